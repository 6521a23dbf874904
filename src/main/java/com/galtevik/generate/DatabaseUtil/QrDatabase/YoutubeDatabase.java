/*
 * Builds SQL statement templates for the YouTube table as plain strings and runs nothing itself.
 * Only retrieving, retrieveSpecificType, insert and delete return SQL text here.
 * QrCodeFactory.getQuery fills their %s slots with String.format, so the slot count and order here
 * must agree with the arguments it passes.
 */
package com.galtevik.generate.DatabaseUtil.QrDatabase;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.InterfaceUtil.SqlQueries;

public class YoutubeDatabase implements SqlQueries {

    String tableName = Constant.DatabaseColumn.YOUTUBE_TABLE_NAME;
    String id = Constant.DatabaseColumn.YOUTUBE_ID_COLUMN;
    String type = Constant.DatabaseColumn.YOUTUBE_TYPE;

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
        // QrCodeFactory fills %s with the quoted name of OPERATION.BOOKMARK or OPERATION.HISTORY,
        // for example WHERE <type column>='HISTORY'.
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
        // The five positional slots take title, video id, QR code, type and QR type in that order;
        // moving a column here without changing the factory's argument order would store values in
        // the wrong columns.
        return "INSERT INTO " + tableName +
                "(" + Constant.DatabaseColumn.YOUTUBE_TITLE_COLUMN + "," + Constant.DatabaseColumn.YOUTUBE_VIDEO_ID_COLUMN + "," + Constant.DatabaseColumn.YOUTUBE_QRCODE_COLUMN + "," + Constant.DatabaseColumn.YOUTUBE_TYPE + "," + Constant.DatabaseColumn.QR_TYPE + ") " +
                "VALUES (%s,%s,%s,%s,%s)";
    }

    @Override
    public String update() {
        return null;
    }

    @Override
    public String delete() {
        // The id is inserted unquoted, so an id of 7 gives DELETE FROM <table> WHERE <id
        // column>=7.
        return "DELETE FROM " + tableName + " WHERE " + id + "=%s";
    }

    @Override
    public String searchFromData() {
        return null;
    }
}
