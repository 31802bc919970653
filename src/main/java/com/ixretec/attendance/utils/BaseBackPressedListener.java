package com.ixretec.attendance.utils;

import androidx.fragment.app.FragmentActivity;

import com.ixretec.attendance.appinterface.OnBackPressedListener;

/**
 * Default back handling for a fragment screen: goes back to the previous fragment on the
 * activity's back stack.
 */
public class BaseBackPressedListener implements OnBackPressedListener {

    private final FragmentActivity activity;

    public BaseBackPressedListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBack(String sampleText) {
        activity.getSupportFragmentManager().popBackStack();
    }
}
