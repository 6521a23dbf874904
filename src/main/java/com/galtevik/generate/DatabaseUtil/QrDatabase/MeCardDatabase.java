/*
 * Turns the MeCard table's DatabaseColumn names into SQL templates for listing, filtering by type,
 * inserting and deleting by id. Each value slot is a %s placeholder, so the returned string is
 * incomplete until the caller fills it with the right number of values.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class MeCardDatabase implements SqlQueries {
    String tableName = DatabaseColumn.MECARD_TABLE_NAME;
    String id=DatabaseColumn.MECARD_ID_COLUMN;
    String type=DatabaseColumn.MECARD_TYPE;
    @Override
    public String retrieveSingleItem() {
        return null;
    }

    @Override
    public String retrieveSpecificType() {
        // Needs one value; the statement returns all columns of the matching rows.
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
        // Seven placeholders stand for name, address, phone, email, QR code, type and QR_TYPE;
        // supplying fewer than seven values leaves the statement incomplete.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.MECARD_NAME_COLUMN+
                ","+DatabaseColumn.MECARD_ADDRESS_COLUMN+","+ DatabaseColumn.MECARD_PHONE_COLUMN+","+ DatabaseColumn.MECARD_EMAIL_COLUMN+","+  DatabaseColumn.MECARD_QRCODE_COLUMN+","+DatabaseColumn.MECARD_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s)";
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
