/*
 * Turns raw SQL results from the DatabaseHandler tables into QrObject lists. getCursor opens the
 * helper's writable database and runs the query text as given. getAll walks the resulting rows and
 * maps each one by fixed column positions chosen by the content type. getStatus runs a query only
 * for its effect, and getLastInsertID returns a single long value. Each of them closes its cursor
 * before a normal return. getAll fills one list held by the instance, so successive calls on the
 * same QueryRunner share that list.
 */
package com.galtevik.generate.DatabaseUtil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;

import java.util.ArrayList;

/**
 * Runs raw queries and maps the result rows to QrObject lists by bookmark type
 */

public class QueryRunner {
    /**
     * The one list that every getAll call clears, refills and returns. A reference kept from an
     * earlier call changes with the next call, so a caller that needs a stable result must copy
     * it.
     */
    ArrayList<QrObject> objectArrayList = new ArrayList<>();

    public QueryRunner() {
    }

    /**
     * The query must return columns in table order, because each branch reads fixed positions. A
     * query that selects fewer columns, or a different order, puts values into the wrong fields or
     * fails with an index error.
     */
    public ArrayList<QrObject> getAll(Constant.BOOKMARK type, String queryString, SQLiteOpenHelper layer) {
        Utility.Logger("Query 1", queryString);
        Cursor objectCursor = getCursor(queryString, layer);

        // The list is cleared before reading, so an empty result gives an empty list rather than
        // the previous call's rows.
        objectArrayList.clear();
        Utility.Logger("Size of Cursor", "" + objectCursor.getCount());
        // moveToFirst returns false on an empty cursor, which skips the loop entirely.
        if (objectCursor.moveToFirst()) {
            do {
                // Only the types listed in this chain produce objects; rows for any other type are
                // skipped without error. The QR type is taken from the enum name, and the stored
                // QR_TYPE column is never read.
                if (type == Constant.BOOKMARK.VCARD) {
                    // For a vCard row the id is at position 0 and the type at position 10.
                    // Position 11, the table's QR_TYPE column, is left unread.
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setName(objectCursor.getString(1))
                            .setCompany(objectCursor.getString(2))
                            .setTitle(objectCursor.getString(3))
                            .setPhone(objectCursor.getString(4))
                            .setEmail(objectCursor.getString(5))
                            .setAddress(objectCursor.getString(6))
                            .setWebsite(objectCursor.getString(7))
                            .setNote(objectCursor.getString(8))
                            .setQrCode(objectCursor.getString(9))
                            .setType(objectCursor.getString(10))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.MECARD) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setName(objectCursor.getString(1))
                            .setAddress(objectCursor.getString(2))
                            .setPhone(objectCursor.getString(3))
                            .setEmail(objectCursor.getString(4))
                            .setQrCode(objectCursor.getString(5))
                            .setType(objectCursor.getString(6))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.ICAL) {
                    // iCal values are read as plain strings; no date or time parsing happens here.
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setEmail(objectCursor.getString(1))
                            .setDate(objectCursor.getString(2))
                            .setOrganizer(objectCursor.getString(3))
                            .setStartTime(objectCursor.getString(4))
                            .setEndTime(objectCursor.getString(5))
                            .setSummary(objectCursor.getString(6))
                            .setQrCode(objectCursor.getString(7))
                            .setType(objectCursor.getString(8))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.GIROCODE) {
                    // Reads the bank table layout. Position 1, the table's user column, goes to
                    // name; positions 2 to 7 go to the account and branch fields; 8 goes to the QR
                    // code and 9 to type.
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setName(objectCursor.getString(1))
                            .setAccountTitle(objectCursor.getString(2))
                            .setAccountNo(objectCursor.getString(3))
                            .setIbanNo(objectCursor.getString(4))
                            .setBranchCode(objectCursor.getString(5))
                            .setBranchName(objectCursor.getString(6))
                            .setBankName(objectCursor.getString(7))
                            .setQrCode(objectCursor.getString(8))
                            .setType(objectCursor.getString(9))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.URL) {
                    // From here on the six-column tables share one layout. Only the setter for
                    // position 2 changes: website, email, phone, video id, phone, website,
                    // coordinates or Play Store link.
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setWebsite(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.EMAIL) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setEmail(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.TELEPHONE) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setPhone(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.YOUTUBE) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setVideoId(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.SMS) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setPhone(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.BOOKMARK) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setWebsite(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.GEOINFO) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setCoordinates(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.GOOGLEPLAY) {
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setTitle(objectCursor.getString(1))
                            .setPlayStoreLink(objectCursor.getString(2))
                            .setQrCode(objectCursor.getString(3))
                            .setType(objectCursor.getString(4))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                } else if (type == Constant.BOOKMARK.WIFI) {
                    // Reads the authentication value from position 3 and the hidden flag from
                    // position 4, both as strings.
                    QrObject object = new QrObject()
                            .setId(objectCursor.getString(0))
                            .setUsername(objectCursor.getString(1))
                            .setPassword(objectCursor.getString(2))
                            .setAuthentication(objectCursor.getString(3))
                            .setIsHidden(objectCursor.getString(4))
                            .setQrCode(objectCursor.getString(5))
                            .setType(objectCursor.getString(6))
                            .setQrType(type.name());
                    objectArrayList.add(object);
                }
            } while (objectCursor.moveToNext());
        }
        // Closing here is fine because every value has already been read into the QrObjects.
        objectCursor.close();
        return objectArrayList;
    }

    /**
     * Runs a statement only for its effect. rawQuery only prepares the statement; the cursor steps
     * it when it fills its window, and moveToFirst triggers that. The method returns true whenever
     * no exception is thrown, so the result says nothing about rows matched or changed.
     */
    public boolean getStatus(String queryString, SQLiteOpenHelper layer) {
        Cursor objectCursor = getCursor(queryString, layer);
        objectCursor.moveToFirst();
        objectCursor.close();
        return true;
    }

    /**
     * Reads the first column of the first row as a long; for a one-row result holding 42 it
     * returns 42. On an empty result the cursor stays before the first row, so getLong throws
     * instead of returning.
     */
    public long getLastInsertID(String queryString, SQLiteOpenHelper layer) {
        Cursor objectCursor = getCursor(queryString, layer);
        objectCursor.moveToFirst();
        long i = objectCursor.getLong(0);
        objectCursor.close();
        return i;
    }

    /**
     * Each call asks the helper for its writable database, which the helper opens once and then
     * caches. The first call is what triggers onCreate or onUpgrade. Selection arguments are null,
     * so any values must already be written into the query text. The caller owns the returned
     * cursor and must close it.
     */
    private Cursor getCursor(String query, SQLiteOpenHelper layer) {
        Utility.Logger("Query", query);
        SQLiteDatabase db = layer.getWritableDatabase();
        Cursor objectCursor = db.rawQuery(query, null);
        return objectCursor;
    }
}
