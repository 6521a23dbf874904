package com.galtevik.generate.ManagementUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.DatabaseUtil.DatabaseHandler;
import com.galtevik.generate.DatabaseUtil.QueryRunner;
import com.galtevik.generate.FactoryUtil.QrCodeFactory;
import com.galtevik.generate.InterfaceUtil.DatabaseQueries;
import com.galtevik.generate.ObjectUtil.ConditionObject;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.ObjectUtil.SettingObject;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

import java.util.ArrayList;

public class Management implements DatabaseQueries {

    private Context context;
    private SQLiteOpenHelper sqLiteOpenHelper;
    private SharedPreferences sharedPreferences;
    private QueryRunner queryRunner;
    private SharedPreferences.Editor editor;
    private long insertedId;

    public Management(Context context) {
        this.context = context;
        sqLiteOpenHelper = new DatabaseHandler(context);
        queryRunner = new QueryRunner();
        sharedPreferences = context.getSharedPreferences(Utility.getStringFromRes(context, R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Main function to call interact with database
     *
     * @param opVariant : To separate between bookmarks or history
     * @param bookmark  : qrType
     * @param sqlOp     : Operation to be performed
     * @param qrCodeObj : QR Object
     * @return : List is returned from this method {if SQL Operation retrieve}
     */
    public ArrayList<Object> saveQrCode(Constant.OPERATION opVariant, Constant.BOOKMARK bookmark, Constant.SQL_OPERATION sqlOp, QrObject qrCodeObj) {
        String qry = QrCodeFactory.getQuery(opVariant, bookmark, sqlOp, qrCodeObj);
        ArrayList list = new ArrayList();
        if (sqlOp == Constant.SQL_OPERATION.RETRIEVE) {
            list.addAll(queryRunner.getAll(bookmark, qry, sqLiteOpenHelper));
        } else {
            queryRunner.getStatus(qry, sqLiteOpenHelper);
            insertedId = queryRunner.getLastInsertID("Select last_insert_rowid()", sqLiteOpenHelper);
            Utility.Logger("Last Inserted ID", String.valueOf(getInsertedId()));
        }
        return list;
    }

    /**
     * Getter method to get last inserted id
     * @return : Last inserted id
     */
    public long getInsertedId() {
        return insertedId;
    }

    /**
     * It will return all values from database
     *
     * @param opVariant : To separate between bookmarks or history
     * @param sqlOp     : Operation to be performed
     * @return : Rows of every bookmark type except the last three
     */
    @Override
    public ArrayList<Object> retrieveDataFromDatabase(Constant.OPERATION opVariant, Constant.SQL_OPERATION sqlOp) {
        String qry = "";
        ArrayList list = new ArrayList();
        for (int i = 0; i < Constant.BOOKMARK.values().length - 3; i++) {
            qry = QrCodeFactory.getQuery(opVariant, Constant.BOOKMARK.values()[i], sqlOp, null);
            list.addAll(queryRunner.getAll(Constant.BOOKMARK.values()[i], qry, sqLiteOpenHelper));
        }
        return list;
    }

    /**
     * It save selected settings of user
     * @param settingObject : Setting to be stored
     */
    public void saveSettings(SettingObject settingObject) {
        editor = sharedPreferences.edit();
        if (settingObject.isRinging()) {
            editor.putBoolean(Constant.SharedPref.RINGING, settingObject.isRingCondition());
        } else if (settingObject.isVibration()) {
            editor.putBoolean(Constant.SharedPref.VIBRATION, settingObject.isVibrationCondition());
        }
        editor.commit();
    }

    /**
     * It return saved settings of user
     * @param settingObject : Object Setting
     * @return : Saved condition of the requested setting
     */
    public ConditionObject getSetting(SettingObject settingObject) {
        ConditionObject conditionObject = new ConditionObject();
        if (settingObject.isVibration()) {
            conditionObject.setCondition(sharedPreferences.getBoolean(Constant.SharedPref.VIBRATION, false));
        } else if (settingObject.isRinging()) {
            conditionObject.setCondition(sharedPreferences.getBoolean(Constant.SharedPref.RINGING, false));
        }
        return conditionObject;
    }
}
