/*
 * A text view that sets the Prime asset typeface in each of its three constructors, after the
 * superclass constructor has run, so views made in code and views inflated from layouts both get
 * it; every instance loads the font file again.
 */
package com.galtevik.generate.TextviewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galtevik.generate.FontUtil.Font;

public class PrimeRegularTextview extends AppCompatTextView {

    public PrimeRegularTextview(Context context) {
        super(context);
        setFont(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(Context context) {
        this.setTypeface(Font.prime_regular_font(context));
    }
}
