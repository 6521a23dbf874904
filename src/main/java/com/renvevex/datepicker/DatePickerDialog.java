/*
 * All state is one Calendar: newInstance seeds it, taps in the day view or the year list change
 * it, updateHeader shows it, and done passes its year, month and day to the listener before
 * dismissing. The year range and colours shape the views only if they are set before onCreateView
 * builds them, while vibrate and single-tap closing are read on each tap.
 */
package com.renvevex.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date picker: the header shows the chosen date, the animator switches between the day view and
 * the year list, and Done (or a single tap on a day, when asked) reports the date. Months are
 * zero-based, as Calendar gives them.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callback;
    /**
     * Starts at the current moment; newInstance replaces only the year, month and day, so the time
     * of day stays.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Defaults to the years 1900 through 2100; darkColor is applied only after setColor has set
     * colorSet.
     */
    private int minYear = 1900, maxYear = 2100, color, darkColor;
    private boolean vibrate = true, closeOnSingleTapDay, colorSet;
    private View header;
    private TextView txtMonthAndDay, txtYear;
    private ViewAnimator animator;
    private CalendarView dayView;
    private ListView yearList;

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        // Calendar is lenient by default, so an out-of-range day rolls over; for example, day 31
        // of month 3 (April) becomes day 1 of May.
        dialog.calendar.set(year, monthOfYear, dayOfMonth);
        return dialog;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setColor(int color) {
        this.color = color;
        colorSet = true;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
        this.closeOnSingleTapDay = closeOnSingleTapDay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.renvevex_date_picker_dialog, container, false);
        header = view.findViewById(R.id.day_picker_selected_date_layout);
        txtMonthAndDay = view.findViewById(R.id.date_picker_month_and_day);
        txtYear = view.findViewById(R.id.date_picker_year);
        animator = view.findViewById(R.id.animator);
        // Clamps the seeded date into the year range before the day view reads it.
        setYear(calendar.get(Calendar.YEAR));

        dayView = new CalendarView(getActivity());
        Calendar bound = Calendar.getInstance();
        // The bounds run from January 1 of minYear to December 31 of maxYear, at the current time
        // of day, because bound starts from now.
        bound.set(minYear, Calendar.JANUARY, 1);
        dayView.setMinDate(bound.getTimeInMillis());
        bound.set(maxYear, Calendar.DECEMBER, 31);
        dayView.setMaxDate(bound.getTimeInMillis());
        dayView.setDate(calendar.getTimeInMillis());
        dayView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // A day tap stores the date, vibrates and refreshes the header, then reports the
                // date and closes only when single-tap closing is on.
                calendar.set(year, month, dayOfMonth);
                onChosen();
                if (closeOnSingleTapDay)
                    done();
            }
        });

        yearList = new ListView(getActivity());
        yearList.setAdapter(new ArrayAdapter<Integer>(getActivity(), R.layout.renvevex_year_label_text_view) {
            @Override
            public int getCount() {
                // One row per year with both ends included: 1900 to 2100 gives 201 rows, and row p
                // stands for minYear + p.
                return maxYear - minYear + 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given; the row layout's root must be a
                // TextViewWithCircularIndicator, or the cast fails.
                TextViewWithCircularIndicator label = (TextViewWithCircularIndicator) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.renvevex_year_label_text_view, parent, false));
                int year = minYear + position;
                label.setText(String.valueOf(year));
                if (colorSet)
                    label.setColor(color, darkColor);
                // Marks only the chosen year; the notifyDataSetChanged call in updateHeader
                // re-runs this, so the mark follows the date.
                label.drawIndicator(year == calendar.get(Calendar.YEAR));
                label.setSelected(year == calendar.get(Calendar.YEAR));
                return label;
            }
        });
        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A year tap moves the date, keeps the day view in step, then shows the day view
                // again.
                setYear(minYear + position);
                dayView.setDate(calendar.getTimeInMillis());
                onChosen();
                animator.setDisplayedChild(0);
            }
        });
        // Child 0 is the day view and child 1 is the year list; the click handlers switch views by
        // these indexes.
        animator.addView(dayView);
        animator.addView(yearList);

        txtMonthAndDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animator.setDisplayedChild(0);
            }
        });
        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the chosen year to the top before showing the list.
                yearList.setSelection(calendar.get(Calendar.YEAR) - minYear);
                animator.setDisplayedChild(1);
            }
        });
        view.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        if (colorSet) {
            header.setBackgroundColor(color);
            txtYear.setTextColor(darkColor);
        }
        // Must come after the year adapter is set, because updateHeader notifies that adapter.
        updateHeader();
        return view;
    }

    /** Moves the date to the year, within the year range, keeping the month and (where it exists) the day. */
    private void setYear(int year) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first stops rollover: moving day 29 of February from a leap year to
        // a common year would otherwise land on March 1, whereas here the day then becomes min(29,
        // 28) = 28. A year of 2150 under the default range becomes 2100.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Math.max(minYear, Math.min(maxYear, year)));
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void onChosen() {
        // Vibrates for 5 ms and needs the dialog to be attached to its activity.
        if (vibrate)
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(5);
        updateHeader();
    }

    private void updateHeader() {
        // Shows the weekday, short month and day in the default locale; the year has its own text
        // view.
        txtMonthAndDay.setText(new SimpleDateFormat("EEE, MMM d").format(calendar.getTime()));
        txtYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        ((ArrayAdapter<?>) yearList.getAdapter()).notifyDataSetChanged();
    }

    private void done() {
        // Without a listener the dialog just closes.
        if (callback != null)
            callback.onDateSet(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        dismiss();
    }
}
