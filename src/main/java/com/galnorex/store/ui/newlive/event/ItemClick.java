/*
 * Callback for a list item click, given the clicked view and its position.
 */
package com.galnorex.store.ui.newlive.event;

import android.view.View;

public interface ItemClick
{
    void itemClick(View v, int position);
}
