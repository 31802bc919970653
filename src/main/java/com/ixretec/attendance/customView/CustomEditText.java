/*
 * Sets the typeface of an AppCompat edit text from a font file named by XML attribute, falling
 * back to Roboto Regular from assets. The fallback is built in each constructor after the super
 * call, so it exists before setTypeFaceFromAttributes needs it. The one-argument constructor has
 * no attributes and always applies the fallback.
 */
package com.ixretec.attendance.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixretec.attendance.R;

public class CustomEditText extends AppCompatEditText {

    public transient Typeface defaultTypeface;

    public CustomEditText(Context context) {
        super(context);
        defaultTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        setTypeface(defaultTypeface);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        setTypeFaceFromAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        setTypeFaceFromAttributes(context, attrs);
    }

    /**
     * Index 0 of the CustomEditTExt styleable names a file under assets "fonts/". A null value
     * means the attribute was not set and selects the default.
     */
    private void setTypeFaceFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomEditTExt,
                0, 0);
        String fontNameFromAttr = a.getString(0);
        a.recycle();
        if (fontNameFromAttr == null)
            setTypeface(defaultTypeface);
        else
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontNameFromAttr));

    }
}
