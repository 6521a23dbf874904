/* Stand-in for the datetimepicker time dialog (not served by the registry): the platform TimePicker; see README. */
package com.android.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/** Holds the TimePicker that the dialog shows. */
public class RadialPickerLayout extends FrameLayout {

    final TimePicker timePicker;

    public RadialPickerLayout(Context context) {
        super(context);
        timePicker = new TimePicker(context);
        addView(timePicker);
    }
}
