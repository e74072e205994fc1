package com.galnorex.store.host;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The device's soft keyboard, as a phone has one: while the app has it shown (toggleSoftInput,
 * showSoftInput; hideSoftInputFromWindow or another toggle hides it) it covers the bottom of the
 * screen, so a window's visible frame ends above it. Robolectric answers a view's
 * getWindowVisibleDisplayFrame with the display's Display.getRectSize, so the keyboard's part is
 * taken off there; ActivityHost lays the windows out again when it shows or hides.
 */
@Implements(Display.class)
public class ShadowSoftKeyboard extends ShadowDisplay {

    /** The keyboard's height, in dp. */
    private static final int HEIGHT_DP = 260;

    @RealObject
    private Display display;

    @ForType(Display.class)
    interface DisplayRect {
        @Direct
        void getRectSize(Rect outSize);
    }

    @Implementation
    protected void getRectSize(Rect outSize) {
        reflector(DisplayRect.class, display).getRectSize(outSize);
        Context app = RuntimeEnvironment.getApplication();
        if (shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible()) {
            DisplayMetrics screen = app.getResources().getDisplayMetrics();
            outSize.bottom -= Math.round(HEIGHT_DP * screen.density);
        }
    }
}
