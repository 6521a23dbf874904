/*
 * Defines the app's SQLite schema as thirteen tables, one per kind of saved QR content. Each table
 * has an integer primary key, some kind-specific text columns, and then QR code, type and QR type
 * columns at the end. SQLiteOpenHelper calls onCreate to run every CREATE statement when the
 * database file is first opened. It calls onUpgrade to drop and rebuild every table when the
 * stored version is below DATABASE_VERSION. QueryRunner reads result columns by position in the
 * same order as these definitions, so the two files must change together.
 */
package com.galtevik.generate.DatabaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.MyApplication;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * The file name comes from the app_name string resource and is resolved once, when the class
     * is loaded, through the application singleton. MyApplication must therefore be set up before
     * DatabaseHandler is first touched. Changing that string makes the helper open a different
     * file, and data already saved under the old name is no longer reached.
     */
    private static String DATABASE_NAME = Utility.getStringFromRes(MyApplication.getInstance(), R.string.app_name);
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on installed copies at the next
     * open. Here that drops every table and discards all saved rows.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Joins all thirteen tables and filters on a type column. The %s placeholder must be filled,
     * for instance with String.format, before the text can be run.
     */
    public static String retrieveDataFromDbQuery = "SELECT " + DATABASE_NAME + " FROM " + Constant.DatabaseColumn.VCARD_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.MECARD_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.URL_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.EMAIL_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.ICAL_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.SMS_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.BOOKMARK_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.WIFI_TABLE_NAME
            + " JOIN " + Constant.DatabaseColumn.BANK_TABLE_NAME
            + " WHERE type = '%s'";
    /**
     * Each CREATE string follows one layout: the integer primary key first, then kind-specific
     * TEXT columns, then the QR code, the type column and the shared QR_TYPE column. SQLite
     * assigns the key when an insert leaves it out, because INTEGER PRIMARY KEY aliases the rowid.
     * For the vCard table this gives twelve columns at positions 0 to 11, and QueryRunner reads
     * positions 0 to 10.
     */
    String VCard = "CREATE TABLE " + Constant.DatabaseColumn.VCARD_TABLE_NAME + "(" +
            Constant.DatabaseColumn.VCARD_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.VCARD_NAME_COLUMN + " TEXT," +
            Constant.DatabaseColumn.VCARD_COMPANY_COLUMN + " TEXT," +
            Constant.DatabaseColumn.VCARD_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.VCARD_PHONE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.VCARD_EMAIL_COLUMN + " TEXT," +
            Constant.DatabaseColumn.VCARD_ADDRESS_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.VCARD_WEBSITE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.VCARD_NOTE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.VCARD_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.VCARD_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * Eight columns, whose positions 0 to 6 match QueryRunner's MECARD branch: id, name, address,
     * phone, email, QR code, type.
     */
    String MeCard = "CREATE TABLE " + Constant.DatabaseColumn.MECARD_TABLE_NAME + "(" +
            Constant.DatabaseColumn.MECARD_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.MECARD_NAME_COLUMN + " TEXT," +
            Constant.DatabaseColumn.MECARD_ADDRESS_COLUMN + " TEXT," +
            Constant.DatabaseColumn.MECARD_PHONE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.MECARD_EMAIL_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.MECARD_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.MECARD_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * Date, start time and end time are stored as TEXT, so any sorting or comparison on them in
     * SQL is textual.
     */
    String ICAL = "CREATE TABLE " + Constant.DatabaseColumn.ICAL_TABLE_NAME + "(" +
            Constant.DatabaseColumn.ICAL_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.ICAL_EMAIL_COLUMN + " TEXT," +
            Constant.DatabaseColumn.ICAL_DATE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.ICAL_ORGANIZER_COLUMN + " TEXT," +
            Constant.DatabaseColumn.ICAL_START_TIME_COLUMN + " TEXT," +
            Constant.DatabaseColumn.ICAL_END_TIME_COLUMN + " TEXT," +
            Constant.DatabaseColumn.ICAL_SUMMARY_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.ICAL_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.ICAL_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * URL, EMAIL, TELEPHONE, YOUTUBE, SMS, BOOKMARK, GEOINFO and GOOGLEPLAY share a six-column
     * shape: id, title, one value column, QR code, type and QR type. This is why QueryRunner's
     * branches for all of them read positions 0 to 4.
     */
    String URL = "CREATE TABLE " + Constant.DatabaseColumn.URL_TABLE_NAME + "(" +
            Constant.DatabaseColumn.URL_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.URL_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.URL_WEBSITE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.URL_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.URL_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String EMAIL = "CREATE TABLE " + Constant.DatabaseColumn.EMAIL_TABLE_NAME + "(" +
            Constant.DatabaseColumn.EMAIL_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.EMAIL_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.EMAIL_EMAIL_COLUMN + " TEXT," +
            Constant.DatabaseColumn.EMAIL_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.EMAIL_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String TELEPHONE = "CREATE TABLE " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME + "(" +
            Constant.DatabaseColumn.TELEPHONE_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.TELEPHONE_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.TELEPHONE_PHONE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.TELEPHONE_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.TELEPHONE_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String YOUTUBE = "CREATE TABLE " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME + "(" +
            Constant.DatabaseColumn.YOUTUBE_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.YOUTUBE_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.YOUTUBE_VIDEO_ID_COLUMN + " TEXT," +
            Constant.DatabaseColumn.YOUTUBE_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.YOUTUBE_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String SMS = "CREATE TABLE " + Constant.DatabaseColumn.SMS_TABLE_NAME + "(" +
            Constant.DatabaseColumn.SMS_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.SMS_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.SMS_PHONE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.SMS_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.SMS_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String BOOKMARK = "CREATE TABLE " + Constant.DatabaseColumn.BOOKMARK_TABLE_NAME + "(" +
            Constant.DatabaseColumn.BOOKMARK_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.BOOKMARK_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BOOKMARK_URL_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BOOKMARK_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.BOOKMARK_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String GEOINFO = "CREATE TABLE " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME + "(" +
            Constant.DatabaseColumn.GEOINFO_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.GEOINFO_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.GEOINFO_COORDINATES_COLUMN + " TEXT," +
            Constant.DatabaseColumn.GEOINFO_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.GEOINFO_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String GOOGLEPLAY = "CREATE TABLE " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME + "(" +
            Constant.DatabaseColumn.GOOGLEPLAY_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.GOOGLEPLAY_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.GOOGLEPLAY_PLAY_COLUMN + " TEXT," +
            Constant.DatabaseColumn.GOOGLEPLAY_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.GOOGLEPLAY_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * Authentication and the hidden flag are TEXT columns at positions 3 and 4. QueryRunner reads
     * them back as strings, so the hidden flag is stored as text rather than as a number.
     */
    String WIFI = "CREATE TABLE " + Constant.DatabaseColumn.WIFI_TABLE_NAME + "(" +
            Constant.DatabaseColumn.WIFI_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.WIFI_USER_COLUMN + " TEXT," +
            Constant.DatabaseColumn.WIFI_PASS_COLUMN + " TEXT," +
            Constant.DatabaseColumn.WIFI_EAP_COLUMN + " TEXT," +
            Constant.DatabaseColumn.WIFI_HIIDEN_COLUMN + " TEXT," +
            Constant.DatabaseColumn.WIFI_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.WIFI_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * QueryRunner's GIROCODE branch reads this table. Its positions 1 to 9 follow this column
     * order, from the user column through the type column.
     */
    String BANK = "CREATE TABLE " + Constant.DatabaseColumn.BANK_TABLE_NAME + "(" +
            Constant.DatabaseColumn.BANK_ID_COLUMN + " INTEGER PRIMARY KEY," +
            Constant.DatabaseColumn.BANK_USER_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BANK_ACCOUNT_TITLE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BANK_ACCOUNT_NO_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BANK_IBAN_NO_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BANK_BRANCH_CODE_COLUMN + " TEXT," +
            Constant.DatabaseColumn.BANK_BRANCH_NAME_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.BANK_NAME_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.BANK_QRCODE_COLUMN + " TEXT ," +
            Constant.DatabaseColumn.BANK_TYPE + " TEXT ," +
            Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The null factory selects the default cursor factory. Nothing is opened here; the file is
     * created or upgraded on the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this only when the database file does not exist yet, inside a
     * transaction. If any statement throws, none of the tables are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // No table refers to another, so the order of these statements does not matter. A new
        // table needs its CREATE string executed here and a matching DROP in onUpgrade.
        sqLiteDatabase.execSQL(VCard);
        sqLiteDatabase.execSQL(MeCard);
        sqLiteDatabase.execSQL(ICAL);
        sqLiteDatabase.execSQL(URL);
        sqLiteDatabase.execSQL(EMAIL);
        sqLiteDatabase.execSQL(TELEPHONE);
        sqLiteDatabase.execSQL(YOUTUBE);
        sqLiteDatabase.execSQL(SMS);
        sqLiteDatabase.execSQL(BOOKMARK);
        sqLiteDatabase.execSQL(GEOINFO);
        sqLiteDatabase.execSQL(GOOGLEPLAY);
        sqLiteDatabase.execSQL(WIFI);
        sqLiteDatabase.execSQL(BANK);
    }

    /**
     * Both version arguments are ignored, so an upgrade from any older version is handled the same
     * way, by a full rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // IF EXISTS stops a drop from failing when a table was never created under the older
        // schema. Every table created in onCreate must be dropped here: the CREATE statements have
        // no IF NOT EXISTS and would fail on a table left in place.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.VCARD_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.MECARD_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.ICAL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.URL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.EMAIL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.SMS_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.BOOKMARK_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.WIFI_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.BANK_TABLE_NAME);
        // Rebuilds the now empty schema through the same path as a fresh install.
        onCreate(sqLiteDatabase);
    }
}
