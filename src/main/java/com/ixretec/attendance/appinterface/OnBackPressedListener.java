/*
 * Back-press callback that passes a text value to its handler.
 */
package com.ixretec.attendance.appinterface;

public interface OnBackPressedListener {
    void doBack(String sampleText);
}
