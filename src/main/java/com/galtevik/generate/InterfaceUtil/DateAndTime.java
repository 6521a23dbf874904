/*
 * Callbacks receiving a date string, and a time string with isStart.
 */
package com.galtevik.generate.InterfaceUtil;

public interface DateAndTime {
    void onGetDate(String date);

    void onGetTime(String time, boolean isStart);
}
