package com.galnorex.store.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;

import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.ui.newpushlive.util.service.PoolingHttpClients;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: a task of activities as Android keeps
 * one. Activities the app starts are created and resumed on top, finished ones are destroyed and
 * their results handed down, CLEAR_TOP returns to an instance below; the phone's apps answer their
 * requests (PhoneApps). The main looper runs in step with the real clock, so replies from the
 * server and timers arrive.
 */
public class ActivityHost {

    private final Application app = RuntimeEnvironment.getApplication();
    /** One activity of the task: its controller, the request code it was started with, its state. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean resumed;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private long clock = System.currentTimeMillis();
    private int toastsSeen;
    /** Receives what the host reports: toasts and started or finished screens. */
    public final List<String> log = new ArrayList<>();

    public ActivityHost() {
        // FileProvider keeps the folders of its roots in a static cache: drop those of an earlier test
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the soft keyboard shown or hidden changes the windows' visible frames (ShadowSoftKeyboard)
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setSoftInputVisibilityHandler(visible -> {
                    for (View window : windows()) {
                        window.requestLayout();
                    }
                });
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry entry : stack) {
            list.add(entry.controller.get());
        }
        return list;
    }

    /** The windows on the screen, top-most first. */
    public List<View> windows() {
        return Screen.windows(activities());
    }

    /** The n-th (from 1) visible view with that id name. */
    public View view(String idName, int n) {
        return Screen.find(windows(), idName, n);
    }

    /** The activity the manifest names for MAIN/LAUNCHER, or null when it is not in the build. */
    public Intent launcherIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return intent != null && loadable(intent.getComponent().getClassName()) ? intent : null;
    }

    /** The declared activity whose class name is, or ends with, the given name. */
    public ComponentName declared(String name) throws PackageManager.NameNotFoundException {
        ActivityInfo[] infos = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        if (infos != null) {
            for (ActivityInfo info : infos) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return new ComponentName(app, info.name);
                }
            }
        }
        return null;
    }

    private static boolean loadable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher and logs in as a user would: the cart tab's login gate, the password
     * form, then its login button.
     */
    public void startLoggedIn(String phone, String password) {
        start(launcherIntent());
        tap("btn_cart");
        tap("tv_password");
        Screen.field(view("te_phone", 1)).setText(phone);
        Screen.field(view("te_ps", 1)).setText(password);
        tap("btn_login");
    }

    private void tap(String idName) {
        Screen.tap(view(idName, 1));
        settle();
    }

    /** Starts an activity as the app would, then lets the app settle. */
    public Activity start(Intent intent) {
        launch(intent, -1);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        String className = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (className == null) {
            try {
                if (requestCode >= 0 && PhoneApps.answer(top(), intent)) {
                    log.add("[the phone's app answered " + intent.getAction() + "]");
                    return;
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            log.add("[not started: no activity for " + intent + "]");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass().getName().equals(className)) {
                    while (stack.size() > i + 1) {
                        destroy(stack.size() - 1);
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        Entry below = stack.get(i);
                        below.controller.newIntent(intent);
                        resume(below);
                        log.add("[back to " + below.controller.get().getClass().getSimpleName() + "]");
                        return;
                    }
                    destroy(i);
                    break;
                }
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.size() - 1);
            }
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            log.add("[not started: " + className + " is not in the build]");
            return;
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), requestCode);
        stack.add(entry);
        try {
            entry.controller.setup();
            entry.resumed = true;
        } catch (RuntimeException e) {
            stack.remove(entry);
            if (below != null && below.resumed) {
                below.controller.resume();
            }
            throw e;
        }
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
        log.add("[started " + type.getSimpleName() + "]");
    }

    private static void resume(Entry entry) {
        if (!entry.resumed) {
            entry.controller.restart().resume().visible();
            entry.resumed = true;
        }
    }

    /**
     * Destroys the activity at that place of the task (stopping it first if it is the one
     * showing) and hands its result to the one below. As on a device, the windows it left open
     * (pop-ups on its window, dialogs) close with it.
     */
    private void destroy(int index) {
        Entry entry = stack.remove(index);
        Activity finished = entry.controller.get();
        if (entry.resumed) {
            entry.controller.pause().stop();
        }
        IBinder window = finished.getWindow().getDecorView().getWindowToken();
        entry.controller.destroy();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            IBinder token = root == null ? null : ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token != null && (token == window || token == finished.getActivityToken())) {
                global.removeView(root, true);
            }
        }
        log.add("[closed " + finished.getClass().getSimpleName() + "]");
        if (index > 0 && entry.requestCode >= 0) {
            ShadowActivity shadow = shadowOf(finished);
            shadowOf(stack.get(index - 1).controller.get())
                    .receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** Closes every activity left, top first (tests end with it). */
    public void finishAll() {
        while (!stack.isEmpty()) {
            destroy(stack.size() - 1);
        }
    }

    /** Back, as the device's key gives it to the top-most window: a dialog or pop-up, else the activity. */
    public void back() {
        List<View> windows = windows();
        if (!windows.isEmpty()) {
            View window = windows.get(0);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Runs the main looper with the real clock until the app is quiet: nothing due on the looper,
     * no HTTP call waiting for its answer and no screen to start or close, for quietMs in a row
     * (at most maxMs in all).
     */
    public void settle(long quietMs, long maxMs) {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - start < maxMs) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Math.max(0, now - clock), TimeUnit.MILLISECONDS);
            clock = now;
            for (View window : windows()) {
                frame(window);
            }
            boolean changed = followActivities();
            reportToasts();
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle() || callsInFlight() > 0) {
                quietSince = now;
            }
            if (now - quietSince >= quietMs) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The app's HTTP calls not answered yet: those of its OkHttp clients. */
    private static int callsInFlight() {
        int calls = 0;
        for (OkHttpClient client : new OkHttpClient[]{
                field(OKHttpUtils.class, OKHttpUtils.getInstance()), field(PoolingHttpClients.class, null)}) {
            calls += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        }
        return calls;
    }

    private static OkHttpClient field(Class<?> owner, Object instance) {
        try {
            Field client = owner.getDeclaredField("client");
            client.setAccessible(true);
            return (OkHttpClient) client.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The scroll step of a drawn frame: scrolling views (a pager turning) move on with the clock. */
    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                frame(group.getChildAt(i));
            }
        }
    }

    public void settle() {
        settle(700, 15000);
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            launch(next, requestCodeOf(next));
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) {
                destroy(i);
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            resume(stack.get(stack.size() - 1));
        }
        return changed;
    }

    private int requestCodeOf(Intent intent) {
        Activity top = top();
        if (top == null) {
            return -1;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            if (next.intent == intent) {
                return next.requestCode;
            }
        }
        return -1;
    }

    private void reportToasts() {
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsSeen) {
            log.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = shown;
    }
}
