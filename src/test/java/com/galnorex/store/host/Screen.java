package com.galnorex.store.host;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What is on the screen: the windows Android shows (activities, dialogs, pop-ups), top-most first,
 * and the visible views in them, found by their id names.
 */
public class Screen {

    /** The windows shown, top-most first, leaving out those of activities other than the top. */
    public static List<View> windows(List<Activity> activities) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> below = new ArrayList<>();
        for (int i = 0; i < activities.size() - 1; i++) {
            below.add(activities.get(i).getWindow().getDecorView());
        }
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && !below.contains(root)) {
                roots.add(0, root);
            }
        }
        return roots;
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** The visible views with that id name, top-most window first, in layout order. */
    public static List<View> find(List<View> windows, String idName) {
        return find(windows, view -> idName.equals(idName(view)));
    }

    /** The visible views that show that text, top-most window first, in layout order. */
    public static List<View> withText(List<View> windows, String text) {
        return find(windows, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The visible views of that type, top-most window first, in layout order. */
    public static List<View> ofType(List<View> windows, Class<? extends View> type) {
        return find(windows, type::isInstance);
    }

    private static List<View> find(List<View> windows, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        for (View root : windows) {
            collect(root, wanted, found);
        }
        return found;
    }

    /**
     * Shown and at least partly on the screen (pages of a pager beside the current one are not);
     * an empty view counts as shown where its parent is, as the search goes down from the windows.
     */
    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE
                && (view.getGlobalVisibleRect(new Rect()) || view.getWidth() == 0 || view.getHeight() == 0);
    }

    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), wanted, found);
            }
        }
    }

    /** The view, or null when fewer than n (from 1) are visible. */
    public static View find(List<View> windows, String idName, int n) {
        List<View> found = find(windows, idName);
        return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    /**
     * Taps the view as a finger would: a touch down and up at the centre of its part on the
     * screen, sent to its window, so the view under the finger (or the clickable view holding it,
     * or the list it is a row of) takes it. An empty view is clicked as it is.
     */
    public static boolean tap(View view) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            return view.performClick();
        }
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        View window = view.getRootView();
        boolean handled = window.dispatchTouchEvent(down);
        handled |= window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return handled;
    }

    /** The view itself when it is a text field, else the first text field inside it. */
    public static EditText field(View view) {
        return inside(view, EditText.class);
    }

    /** The view itself when it is of that type, else the first view of that type inside it. */
    public static <T extends View> T inside(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = inside(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One line per visible view that has an id or text: id name, class, text, state. */
    public static void describe(View view, int depth, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (!id.isEmpty() || (text != null && text.length() > 0) || view instanceof WebView) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                out.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof WebView) {
                out.append(" url ").append(((WebView) view).getUrl());
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                out.append(" [checked]");
            }
            if (view.isSelected()) {
                out.append(" [selected]");
            }
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth, out);
            }
        }
    }
}
