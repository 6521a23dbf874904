/*
 * Creates SQL templates for the vCard table from DatabaseColumn names, covering listing, lookup by
 * type, insertion and deletion by id. Insert is the widest statement, with name, company, title,
 * phone, email, address, website and note ahead of the QR code and two type columns. Values are %s
 * placeholders that the caller fills in.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class VCardDatabase implements SqlQueries {
    String tableName = DatabaseColumn.VCARD_TABLE_NAME;
    String id=DatabaseColumn.VCARD_ID_COLUMN;
    String type=DatabaseColumn.VCARD_TYPE;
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
        // Eleven columns against eleven placeholders; adding a column means adding a %s at the
        // matching position too.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.VCARD_NAME_COLUMN+
                ","+DatabaseColumn.VCARD_COMPANY_COLUMN+","+DatabaseColumn.VCARD_TITLE_COLUMN+","+DatabaseColumn.VCARD_PHONE_COLUMN+","+ DatabaseColumn.VCARD_EMAIL_COLUMN+","+DatabaseColumn.VCARD_ADDRESS_COLUMN+","+DatabaseColumn.VCARD_WEBSITE_COLUMN+","+DatabaseColumn.VCARD_NOTE_COLUMN+
                ","+DatabaseColumn.VCARD_QRCODE_COLUMN+","+DatabaseColumn.VCARD_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        // Deletes the rows whose id equals the substituted value, whatever their type.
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
