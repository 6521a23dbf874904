/*
 * A TextView whose onDraw paints a filled, anti-aliased circle after its text while the flag set
 * by drawIndicator is true. setColor chooses the circle colour at low opacity, plus a pressed and
 * normal text color list. The flag is only read while drawing, so a drawIndicator call shows up on
 * the view's next redraw.
 */
package com.renvevex.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view which, when its indicator is enabled, draws a semi-transparent circle behind the
 * text.
 *
 */
public class TextViewWithCircularIndicator extends TextView {

    private Paint mCirclePaint = new Paint();
    private boolean mDrawCircle;

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int pressedCircleColor, int selectedTextColor) {
        mCirclePaint.setColor(pressedCircleColor);
        // setAlpha comes after setColor because setColor also replaces the alpha. A value of 60
        // out of 255 is about 24 percent opacity.
        mCirclePaint.setAlpha(60);
        // Pressed uses selectedTextColor, and neither pressed nor selected uses the normal picker
        // color.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed },
                new int[] { -android.R.attr.state_pressed, -android.R.attr.state_selected }
        };
        int[] colors = new int[] {
                selectedTextColor,
                getResources().getColor(R.color.date_picker_text_normal)
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        setTextColor(colorList);
    }

    public void drawIndicator(boolean drawCircle) {
        mDrawCircle = drawCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawCircle) {
            int width = getWidth();
            int height = getHeight();
            // This uses integer division. A 40 by 30 view gets radius 15 centred at (20, 15), so
            // the circle fits the shorter side.
            int radius = Math.min(width, height) / 2;
            canvas.drawCircle(width / 2, height / 2, radius, mCirclePaint);
        }
    }
}
