/*
 * Gives empty beforeTextChanged and onTextChanged bodies; afterTextChanged stays abstract, so
 * every subclass must write it.
 */
package com.galnorex.store.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher whose users only override afterTextChanged.
 */
public abstract class MLTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
