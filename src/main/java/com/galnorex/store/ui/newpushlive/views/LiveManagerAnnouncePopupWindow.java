/*
 * A full-screen popup shows one announcement text in a scrollable TextView and closes only through
 * its close button. Callers build it once, pass the text through setmAnnounce and show it
 * themselves.
 */
package com.galnorex.store.ui.newpushlive.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnorex.store.R;

public class LiveManagerAnnouncePopupWindow extends PopupWindow{
    private TextView tv_live_manager_announce;
    public View mView;
    public LiveManagerAnnouncePopupWindow(Context mContext) {
        //窗口布局
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_live_manager_announce, null);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Focusable with outside touches off: taps around the content don't dismiss it, so the
        // close button or back key is the way out.
        this.setOutsideTouchable(false);
        this.update();
        // Color 0 is fully transparent, so only the inflated layout is visible over the screen.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.setBackgroundDrawable(colorDrawable);

        tv_live_manager_announce = (TextView) mView.findViewById(R.id.tv_live_manager_announce);
        // Long announcements scroll inside the TextView instead of growing the popup.
        tv_live_manager_announce.setMovementMethod(ScrollingMovementMethod.getInstance());

        ((TextView) mView.findViewById(R.id.btn_live_manager_announce_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmAnnounce(String mAnnounce) {
        // A null text leaves whatever the view already shows in place.
        if (tv_live_manager_announce != null && mAnnounce != null){
            tv_live_manager_announce.setText(mAnnounce);
        }
    }
}
