/* Stand-in for the datetimepicker time dialog (not served by the registry): the platform TimePicker; see README. */
package com.android.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/** Shows the platform TimePicker at the given time; OK reports the chosen hour and minute. */
public class TimePickerDialog extends DialogFragment {

    /**
     * These values live only in fields, and the stub saves no instance state, so a dialog the
     * system recreates starts at 0:00, light, in 12-hour mode; the library's dialog saves and
     * restores hour, minute, mode and theme.
     */
    private OnTimeSetListener listener;
    private int hourOfDay, minute;
    private boolean is24HourMode, themeDark;

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout layout = new RadialPickerLayout(getActivity());
        layout.timePicker.setIs24HourView(is24HourMode);
        layout.timePicker.setCurrentHour(hourOfDay);
        layout.timePicker.setCurrentMinute(minute);
        return new AlertDialog.Builder(getActivity(), themeDark ? AlertDialog.THEME_DEVICE_DEFAULT_DARK
                : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onTimeSet(layout, layout.timePicker.getCurrentHour(), layout.timePicker.getCurrentMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
