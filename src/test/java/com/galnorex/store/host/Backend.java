package com.galnorex.store.host;

import android.content.Context;
import android.os.Looper;

import com.galnorex.store.http.UrlClass;

import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** For tests: one stub server per test run, and the app's server setting pointed at it. */
public class Backend {

    private static StubServer server;
    /** What the server printed as SMS: the stand-in for the phone's inbox. */
    private static final List<String> sms = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    if (line != null && line.startsWith("[stub sms]")) {
                        sms.add(line);
                    }
                    super.println(line);
                }
            });
            server = StubServer.start(0);
        }
        return server;
    }

    /** The last code the server sent to the phone, or null. */
    public static String smsCode(String phone) {
        String prefix = "[stub sms] code for " + phone + ": ";
        String code = null;
        synchronized (sms) {
            for (String line : sms) {
                if (line.startsWith(prefix)) {
                    code = line.substring(prefix.length());
                }
            }
        }
        return code;
    }

    /** Points the app at the stub server; call before the app sends anything. */
    public static StubServer use() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(UrlClass.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(UrlClass.KEY_SERVER_URL, server().url()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
