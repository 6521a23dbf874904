/*
 * An AppCompatEditText that sets its own typeface from Font.prime_regular_font as soon as it is
 * constructed.
 */
package com.galtevik.generate.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.galtevik.generate.FontUtil.Font;

public class PrimeRegularEditText extends AppCompatEditText {

    public PrimeRegularEditText(Context context) {
        super(context);
        setFont(context);
    }

    public PrimeRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public PrimeRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    /**
     * Each of the three constructors calls this after super(), so the font is applied whether the
     * view is created in code or inflated from a layout with attributes.
     */
    private void setFont(Context context) {
        this.setTypeface(Font.prime_regular_font(context));
    }
}
