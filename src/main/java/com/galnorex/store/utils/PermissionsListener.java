/*
 * onGranted when every asked permission is held, onDenied otherwise.
 */
package com.galnorex.store.utils;

/**
 * Answer of PermissionsManager.requestPermissions.
 */
public interface PermissionsListener {
    void onGranted();

    void onDenied();
}
