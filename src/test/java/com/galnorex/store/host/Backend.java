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

/**
 * For tests: a stub server with its seeded state for each test, always on the same port (some of
 * the app's addresses are fixed once read), and the app's server setting pointed at it.
 */
public class Backend {

    private static StubServer server;
    /** What the server printed as SMS: the stand-in for the phone's inbox. */
    private static final List<String> sms = Collections.synchronizedList(new ArrayList<String>());

    private static synchronized StubServer server() throws Exception {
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

    /** A fresh stub server, the app pointed at it; call before the app sends anything. */
    public static StubServer use() throws Exception {
        StubServer old = server();
        old.stop();
        server = StubServer.start(Integer.parseInt(old.url().replaceAll(".*:", "")));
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
