/*
 * Builds SQL statement strings for the bank table from names in DatabaseColumn, leaving each value
 * as an unquoted %s placeholder that the caller must replace in order before the statement runs.
 * Rows stored by insert carry a type value that retrieveSpecificType later filters on.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class BankDatabase implements SqlQueries {
    /**
     * These fields are read on every call, so reassigning one changes each statement built
     * afterwards.
     */
    String tableName = DatabaseColumn.BANK_TABLE_NAME;
    String id=DatabaseColumn.BANK_ID_COLUMN;
    String type=DatabaseColumn.BANK_TYPE;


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
        // Ten columns and ten placeholders: the arguments go in column order, with the user first
        // and QR_TYPE last.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.BANK_USER_COLUMN+
                ","+ DatabaseColumn.BANK_ACCOUNT_TITLE_COLUMN+","+DatabaseColumn.BANK_ACCOUNT_NO_COLUMN+"," +DatabaseColumn.BANK_IBAN_NO_COLUMN+","+ DatabaseColumn.BANK_BRANCH_CODE_COLUMN+
                ","+DatabaseColumn.BANK_BRANCH_NAME_COLUMN+","+DatabaseColumn.BANK_NAME_COLUMN+","+ DatabaseColumn.BANK_QRCODE_COLUMN+","+DatabaseColumn.BANK_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        // A value that matches no id deletes nothing.
        return "DELETE FROM "+tableName+" WHERE "+ id+ "=%s";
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
