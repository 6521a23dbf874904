/*
 * Produces SQL strings for the calendar-event table, built from DatabaseColumn names. Insert
 * records an event's email, date, organizer, start and end times, summary and QR code along with
 * two type columns. Reads return whole rows, either all of them or those of one type, and delete
 * removes by id. Every value position is a %s that the caller must fill.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class ICalDatabase  implements SqlQueries {
    String tableName = DatabaseColumn.ICAL_TABLE_NAME;
    String id=DatabaseColumn.ICAL_ID_COLUMN;
    String type=DatabaseColumn.ICAL_TYPE;
    @Override
    public String retrieveSingleItem() {
        return null;
    }

    @Override
    public String retrieveSpecificType() {
        return "SELECT * FROM "+tableName+" WHERE "+type+"=%s";
    }

    @Override
    public String retrieving() {
        return "SELECT * FROM "+tableName;
    }

    @Override
    public String retrieveFavourite() {
        return null;
    }

    @Override
    public String insert() {
        // Nine columns and nine placeholders; the date and the two times are substituted as text,
        // so their format is whatever the caller supplies.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.ICAL_EMAIL_COLUMN+
                ","+DatabaseColumn.ICAL_DATE_COLUMN+","+DatabaseColumn.ICAL_ORGANIZER_COLUMN+","+DatabaseColumn.ICAL_START_TIME_COLUMN+","+DatabaseColumn.ICAL_END_TIME_COLUMN+","+DatabaseColumn.ICAL_SUMMARY_COLUMN+","+DatabaseColumn.ICAL_QRCODE_COLUMN+","+DatabaseColumn.ICAL_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        return "DELETE FROM "+tableName+" WHERE "+id+ "=%s";
    }

    @Override
    public String update() {
        return null;
    }

    @Override
    public String getLAstInsertedId() {
        return null;
    }

    @Override
    public String searchFromData() {
        return null;
    }

    @Override
    public String retrieveSpecificData() {
        return null;
    }

    @Override
    public String dataBetweenTwoDate() {
        return null;
    }
}
