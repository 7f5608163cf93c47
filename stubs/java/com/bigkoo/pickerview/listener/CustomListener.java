package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView, which no registry serves: fills a custom picker layout.
 */
public interface CustomListener {
    void customLayout(View v);
}
