/*
 * Forces Roboto Regular from assets onto an AppCompat button in every constructor; no font
 * attribute is read. The field initializer runs before each constructor body, so the typeface is
 * ready when initNQButton applies it.
 */
package com.ixretec.attendance.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MobiButton extends AppCompatButton {

    public transient Typeface defaultTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

    public MobiButton(Context context) {
        super(context);
        initNQButton();
    }

    public MobiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNQButton();
    }

    public MobiButton(Context context, AttributeSet attrs, int styles) {
        super(context, attrs, styles);
        initNQButton();
    }

    /**
     * Inits the nq button.
     */
    private void initNQButton() {
        setTypeface(defaultTypeface);
    }
}
