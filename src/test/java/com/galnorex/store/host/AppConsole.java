/*
 * Runs the app under Robolectric as an interactive console. main hands the class to JUnit so that
 * RobolectricTestRunner builds the Android environment before run() executes. run() starts the
 * stub server and points the app's server setting at it, then creates the ActivityHost and
 * installs PhoneApps, all before the first activity starts. It then reads one command per line and
 * dispatches each through command() to the host and Screen helpers. After every non-empty command,
 * report() prints the host's log and any window not seen before, using dialogsSeen as its memory
 * between calls.
 */
package com.galnorex.store.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.galnorex.store.MLApplication;
import com.galnorex.store.http.UrlClass;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stub server, then the app under Robolectric (its host), and reads commands
 * from standard input:
 * show | tap ID|TEXT [N] | type ID [N] TEXT | open ACTIVITY|FRAGMENT [key=value ...] |
 * page METHOD [ARG ...] | back | quit.
 * Run it with scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppConsole {

    /**
     * Exits with status 0 only when the JUnit run succeeded, so a script can tell whether the
     * session ended normally.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Windows that report() has already printed; after each report it holds only windows that were
     * shown at that moment.
     */
    private final List<View> dialogsSeen = new ArrayList<>();
    private ActivityHost host;

    @Test
    public void run() throws Exception {
        // Robolectric's resource tables print a line for every lookup of id 0; not the app's output
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8") {
            @Override
            public PrintStream format(String format, Object... args) {
                // Only format calls whose pattern starts with "Invalid ID 0x" are dropped; all
                // other error output passes through unchanged.
                return format.startsWith("Invalid ID 0x") ? this : super.format(format, args);
            }
        });
        // Port 0 lets the system pick a free port, and url() then gives the address actually
        // bound.
        StubServer server = StubServer.start(0);
        System.out.println("stub server at " + server.url());
        // commit() writes the setting synchronously, so the stub server's address is stored before
        // any activity starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(UrlClass.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(UrlClass.KEY_SERVER_URL, server.url()).commit();
        // The ActivityHost constructor clears FileProvider's static cache and hooks the soft
        // keyboard, so it must run before anything is started.
        host = new ActivityHost();
        // Must come before the launcher starts, so that camera and crop requests find an app. Each
        // colour becomes one gallery picture, and the last colour listed is the first row the
        // gallery returns.
        PhoneApps.install(0xffd9534f, 0xff5b8def, 0xfff0ad4e);
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = host.launcherIntent();
        // launcherIntent() is null when the manifest names no launcher or its class cannot be
        // loaded.
        if (launcher == null) {
            System.out.println("(the launcher activity is not in the build: use open)");
        } else {
            host.start(launcher);
        }
        // Prints what the launcher start logged before the first prompt.
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        // End of input ends the loop just as quit does, and both lead to server.stop().
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (!line.isEmpty()) {
                // Only runtime exceptions are caught here; any other exception from a command ends
                // run().
                try {
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                    e.printStackTrace(System.out);
                }
                // Reports even after a failed command, so screens the command started or closed
                // are still shown.
                report();
            }
            System.out.print("> ");
            System.out.flush();
        }
        server.stop();
    }

    private void command(String line) throws Exception {
        // The limit of 3 keeps the rest of the line in the third word, spaces included: "type
        // te_ps 2 my secret" gives ["type", "te_ps", "2 my secret"].
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "show":
                show();
                break;
            case "tap": {
                // A non-numeric N throws NumberFormatException, which run() prints as an error.
                View view = need(words.length > 1 ? words[1] : "", words.length > 2 ? Integer.parseInt(words[2].trim()) : 1);
                if (view != null) {
                    Screen.tap(view);
                    host.settle();
                }
                break;
            }
            case "type": {
                // type ID [N] TEXT: N only where more text follows it
                String text = words.length > 2 ? words[2] : "";
                String[] numbered = text.split("\\s+", 2);
                int n = 1;
                // "type te_phone 2 123" types "123" into the second match, but "type te_phone 2"
                // types "2" into the first, because no text follows the number.
                if (numbered.length == 2 && numbered[0].matches("\\d+")) {
                    n = Integer.parseInt(numbered[0]);
                    text = numbered[1];
                }
                View view = need(words.length > 1 ? words[1] : "", n);
                EditText field = view == null ? null : Screen.field(view);
                if (view != null && field == null) {
                    System.out.println(words[1] + " is no text field");
                } else if (field != null) {
                    field.setText(text);
                    host.settle();
                }
                break;
            }
            case "open":
                // substring(4) drops the four-letter command word; both "open" and "page" are four
                // letters long.
                open(line.substring(4).trim().split("\\s+"));
                break;
            case "page":
                page(line.substring(4).trim().split("\\s+"));
                break;
            case "back":
                host.back();
                break;
            default:
                System.out.println("commands: show | tap ID|TEXT [N] | type ID [N] TEXT | open ACTIVITY|FRAGMENT [key=value ...]"
                        + " | page METHOD [ARG ...] | back | quit");
        }
    }

    /** The n-th visible view with that id name, else with that text. */
    private View need(String id, int n) {
        View view = host.view(id, n);
        // The text search is used only when no window has any view with that id name; if the id
        // exists but has fewer than n matches, the result stays null.
        if (view == null && Screen.find(host.windows(), id).isEmpty()) {
            List<View> shown = Screen.withText(host.windows(), id);
            // n counts from 1, so any n outside 1..size gives null.
            view = n >= 1 && n <= shown.size() ? shown.get(n - 1) : null;
        }
        if (view == null) {
            System.out.println("no visible view " + id + (n > 1 ? " #" + n : ""));
        }
        return view;
    }

    private void open(String[] words) throws Exception {
        ComponentName component = host.declared(words[0]);
        // A declared activity takes priority, so fragments are searched only when no activity
        // matches the name.
        String fragment = component == null ? fragmentClass(words[0]) : null;
        if (component == null && fragment == null) {
            System.out.println("no declared activity or fragment " + words[0]);
            return;
        }
        // A fragment is shown inside FragmentScreen, and the extras set below become that
        // fragment's arguments.
        Intent intent = fragment == null ? new Intent().setComponent(component)
                : new Intent(RuntimeEnvironment.getApplication(), FragmentScreen.class).putExtra(FragmentScreen.FRAGMENT, fragment);
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            // Words with no '=' or starting with '=' are skipped; every value is put as a String
            // extra.
            if (eq > 0) {
                intent.putExtra(words[i].substring(0, eq), words[i].substring(eq + 1));
            }
        }
        host.start(intent);
    }

    /**
     * Calls window.android.METHOD of the web page shown, with the arguments, as the page's
     * script would (the host runs no JavaScript).
     */
    private void page(String[] words) throws Exception {
        List<View> pages = Screen.ofType(host.windows(), WebView.class);
        // Only the first WebView listed, and only an interface registered under the name
        // "android", is used.
        Object android = pages.isEmpty() ? null : shadowOf((WebView) pages.get(0)).getJavascriptInterface("android");
        if (android == null) {
            System.out.println("no web page with window.android is shown");
            return;
        }
        for (Method method : android.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The first public method matching the name, the argument count and
            // @JavascriptInterface is called; overloads with a different number of arguments are
            // skipped.
            if (method.getName().equals(words[0]) && types.length == words.length - 1
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Only double parameters are converted; every other argument is passed as the
                    // raw String.
                    args[i] = types[i] == double.class ? (Object) Double.parseDouble(words[i + 1]) : words[i + 1];
                }
                method.invoke(android, args);
                host.settle();
                return;
            }
        }
        System.out.println("window.android has no " + words[0] + " of " + (words.length - 1) + " arguments");
    }

    /** The app's Fragment class whose name is, or ends with, the given name, or null. */
    private static String fragmentClass(String name) throws Exception {
        // Finds the folder holding MLApplication.class, which works only when the app's classes
        // are loaded from a directory.
        Path app = Paths.get(MLApplication.class.getResource("MLApplication.class").toURI()).getParent();
        // Three getParent() calls climb from com/galnorex/store to the class root, so relativize
        // yields names such as com.galnorex.store.X.class.
        Path classes = app.getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(app)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String className = classes.relativize(file).toString().replace(File.separatorChar, '.');
                // The leading dot blocks partial matches: "CartFragment" matches
                // a.CartFragment.class but not a.MyCartFragment.class.
                if (className.equals(name + ".class") || className.endsWith("." + name + ".class")) {
                    Class<?> type = Class.forName(className.substring(0, className.length() - ".class".length()));
                    // A class that matches by name but is not a Fragment is skipped, and the walk
                    // continues.
                    if (Fragment.class.isAssignableFrom(type)) {
                        return type.getName();
                    }
                }
            }
        }
        return null;
    }

    private void show() {
        Activity top = host.top();
        System.out.println(top == null ? "(no activity)" : top.getClass().getName());
        for (View window : host.windows()) {
            StringBuilder out = new StringBuilder();
            Screen.describe(window, 1, out);
            System.out.print(out);
        }
    }

    /** Prints what the host logged, and each dialog or pop-up that appeared since the last time. */
    private void report() {
        for (String entry : host.log) {
            System.out.println(entry);
        }
        host.log.clear();
        Activity top = host.top();
        List<View> windows = host.windows();
        for (View window : windows) {
            // The top activity's decor view is never reported as a new window; every other window
            // is reported once until it disappears.
            boolean isActivity = top != null && window == top.getWindow().getDecorView();
            if (!isActivity && !dialogsSeen.contains(window)) {
                StringBuilder out = new StringBuilder("[window]\n");
                Screen.describe(window, 1, out);
                System.out.print(out);
            }
        }
        // Forgets closed windows, so a window object shown again later is reported again.
        dialogsSeen.retainAll(windows);
        dialogsSeen.addAll(windows);
    }
}
