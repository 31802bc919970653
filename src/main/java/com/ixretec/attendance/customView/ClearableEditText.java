/*
 * Extends the AppCompat edit text with a clear icon at the right end and a font chosen from
 * assets. The touch, focus and text listeners set in init() keep the icon shown only while the
 * field has focus and holds text. A touch released over the icon calls the current clear listener,
 * which by default empties the text. The icon is hidden until those listeners show it.
 */
package com.ixretec.attendance.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixretec.attendance.R;

/**
 * A custom EditText that draws an X button in its compound drawable. When the button is clicked, its text is cleared
 */
public class ClearableEditText extends AppCompatEditText {
    /**
     * The default action sets empty text, which fires the text watcher and so hides the icon
     * again.
     */
    private OnClearListener defaultClearListener = new OnClearListener() {
        @Override
        public void onClear() {
            ClearableEditText.this.setText("");
        }
    };
    private OnClearListener onClearListener = defaultClearListener;
    /**
     * Field initializers run before each constructor body, so this typeface and the icon drawable
     * exist by the time the constructors use them.
     */
    public transient Typeface defaultTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

    public Drawable imgClearButton = getResources().getDrawable(R.drawable.cancel_icon);

    public ClearableEditText(Context context) {
        super(context);
        setTypeface(defaultTypeface);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFaceFromAttributes(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFaceFromAttributes(context, attrs);
        init();
    }

    /**
     * Index 0 of the CustomEditTExt styleable holds a file name under the assets "fonts/" folder,
     * so a value of "Roboto-Bold.ttf" loads "fonts/Roboto-Bold.ttf". With no value the Roboto
     * Regular default is kept.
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

    public void hideClearButton() {
        // Removes every compound drawable, which makes the index-2 check in the touch listener see
        // no icon.
        setCompoundDrawables(null, null, null, null);
    }

    public void showClearButton() {
        // The intrinsic-bounds variant is used because the drawable has no bounds of its own set.
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
    }

    void init() {

        // if the clear button is pressed, fire up the listener
        setCompoundDrawables(null, null, null, null);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearableEditText et = ClearableEditText.this;

                // is there an X showing?
                if (et.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // only do this for up touches
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // is touch on our clear button?
                if (event.getX() > et.getWidth() - et.getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
                    onClearListener.onClear();
                }
                // Returning false lets the edit text handle the same touch as usual, so focus and
                // cursor placement still happen.
                return false;
            }
        });

        // if the EditText is focused, show the clear button
        // else hide the clear button
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the icon, even when text remains.
                if (hasFocus && ClearableEditText.this.getText().length() > 0) {
                    showClearButton();
                } else {
                    hideClearButton();
                }
            }
        });

        // if text changes, show the clear button
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Sees the text before the change, but onTextChanged and afterTextChanged run
                // afterwards and decide the final state from the new text and focus.
                if (s.length() > 0)
                    showClearButton();
                else
                    hideClearButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && ClearableEditText.this.hasFocus())
                    showClearButton();
                else
                    hideClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && ClearableEditText.this.hasFocus())
                    showClearButton();
                else
                    hideClearButton();
            }
        });
    }

    public interface OnClearListener {
        void onClear();
    }


}
