/*
 * Stand-in for the SuperPlayer demo module's bottom-control listener: told when the player's
 * control bar shows or hides, and when its full-screen control is tapped.
 */
package com.tencent.liteav.demo.play.listener;

public interface IBottomControlListener {
    void onViewState(boolean isShow);

    void onFullScreen();
}
