/*
 * Gives SQL strings for the website-link table, joining DatabaseColumn names into templates whose
 * value slots are %s placeholders. Callers choose a template, substitute values in placeholder
 * order and execute it; the class keeps only the three name fields.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant.DatabaseColumn;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class UrlDatabase   implements SqlQueries {
    String tableName = DatabaseColumn.URL_TABLE_NAME;
    String id=DatabaseColumn.URL_ID_COLUMN;
    String type=DatabaseColumn.URL_TYPE;
    @Override
    public String retrieveSingleItem() {
        return null;
    }

    @Override
    public String retrieveSpecificType() {
        // Filters on the type column, the same column that insert fills from its fourth value.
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
        // The website address goes second, after the title, then QR code, type and QR_TYPE.
        return "INSERT INTO "+tableName+"("+DatabaseColumn.URL_TITLE_COLUMN+
                ","+ DatabaseColumn.URL_WEBSITE_COLUMN+","+  DatabaseColumn.URL_QRCODE_COLUMN+","+DatabaseColumn.URL_TYPE+","+DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        // Takes one placeholder: the id of the row to remove.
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
