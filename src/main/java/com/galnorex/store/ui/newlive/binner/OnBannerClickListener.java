package com.galnorex.store.ui.newlive.binner;

/**
 * Told which page of a BannerView was tapped.
 */
public interface OnBannerClickListener {
    void onItemClick(int position);
}
