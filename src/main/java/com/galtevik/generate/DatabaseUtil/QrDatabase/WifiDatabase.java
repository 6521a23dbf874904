/*
 * Builds SQL statement templates for the Wi-Fi table as plain strings and never touches a database
 * itself. Only retrieving, retrieveSpecificType, insert and delete return SQL text here. Their %s
 * slots are filled later by QrCodeFactory.getQuery with String.format, so each template's slot
 * count and order must match the arguments passed there.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class WifiDatabase implements SqlQueries {

    String tableName = Constant.DatabaseColumn.WIFI_TABLE_NAME;
    String id = Constant.DatabaseColumn.WIFI_ID_COLUMN;
    String type = Constant.DatabaseColumn.WIFI_TYPE;

    @Override
    public String retrieving() {
        return "SELECT * FROM " + tableName;
    }

    @Override
    public String retrieveSpecificData() {
        return null;
    }

    @Override
    public String retrieveFavourite() {
        return null;
    }

    @Override
    public String retrieveSpecificType() {
        // The %s must receive an already quoted literal; QrCodeFactory passes the escaped enum
        // name, so BOOKMARK yields WHERE <type column>='BOOKMARK'.
        return "SELECT * FROM " + tableName + " WHERE " + type + "=%s";
    }

    @Override
    public String retrieveSingleItem() {
        return null;
    }

    @Override
    public String getLAstInsertedId() {
        return null;
    }

    @Override
    public String dataBetweenTwoDate() {
        return null;
    }

    @Override
    public String insert() {
        // The seven %s slots are positional, so QrCodeFactory must pass username, password,
        // authentication, hidden flag, QR code, type and QR type in exactly this column order,
        // each already quoted by sqlEscapeString.
        return "INSERT INTO " + tableName +
                "(" + Constant.DatabaseColumn.WIFI_USER_COLUMN + "," + Constant.DatabaseColumn.WIFI_PASS_COLUMN + "," + Constant.DatabaseColumn.WIFI_EAP_COLUMN + "," + Constant.DatabaseColumn.WIFI_HIIDEN_COLUMN + "," + Constant.DatabaseColumn.WIFI_QRCODE_COLUMN + "," + Constant.DatabaseColumn.WIFI_TYPE + "," + Constant.DatabaseColumn.QR_TYPE + ") " +
                "VALUES (%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String update() {
        return null;
    }

    @Override
    public String delete() {
        // The id is substituted without quotes, so an id of 5 yields DELETE FROM <table> WHERE <id
        // column>=5.
        return "DELETE FROM " + tableName + " WHERE " + id + "=%s";
    }

    @Override
    public String searchFromData() {
        return null;
    }
}
