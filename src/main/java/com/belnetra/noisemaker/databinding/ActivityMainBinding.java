/*
 * Inflates activity_main with no parent and keeps the resulting root view. inflate is the only way
 * to build a binding, and getRoot hands that view back.
 */
package com.belnetra.noisemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.belnetra.noisemaker.R;

/**
 * View binding of R.layout.activity_main.
 */
public final class ActivityMainBinding {

    private final View rootView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
