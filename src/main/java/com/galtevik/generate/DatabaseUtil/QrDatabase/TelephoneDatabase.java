/*
 * Builds SQL statement strings for the telephone table; every name comes from DatabaseColumn and
 * every value is a %s placeholder left for the caller. The type written on insert is the key that
 * retrieveSpecificType filters by, and delete picks rows by the id column.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class TelephoneDatabase implements SqlQueries {
    /**
     * Set once per instance; the query methods concatenate them afresh on each call.
     */
    String tableName = DatabaseColumn.TELEPHONE_TABLE_NAME;
    String id=DatabaseColumn.TELEPHONE_ID_COLUMN;
    String type=DatabaseColumn.TELEPHONE_TYPE;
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
        // Five columns are matched to five placeholders: title, phone number, QR code, type and
        // QR_TYPE.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.TELEPHONE_TITLE_COLUMN+
                ","+ DatabaseColumn.TELEPHONE_PHONE_COLUMN+","+  DatabaseColumn.TELEPHONE_QRCODE_COLUMN+","+ "" +DatabaseColumn.TELEPHONE_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        // An id that matches no row makes this delete a no-op.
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
