/*
 * Callback for list rows with two click targets: the row and a button.
 */
package com.galnorex.store.ui.newlive.event;

import android.view.View;

public interface RvItemClick
{

    void itemClick(View v, int position);

    void btn1Click(View v, int position);
}
