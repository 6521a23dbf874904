/*
 * Collects app-wide values in one holder: a single shared slot for a dialog callback, plus nested
 * groups of strings, request codes, table and column names, QR payload prefixes, date patterns and
 * enums. The callback slot is the only shared state with behaviour; it stays null until
 * setDialogCallback stores a value, and each later call replaces that value. Most fields are
 * public static but not final, so any code can reassign them at runtime. The final ones (the QR
 * prefixes, PERMISSION_REQUEST_CODE, the database TAG and CONNECTION_ERROR) cannot be reassigned.
 */
package com.galtevik.generate.ConstantUtil;

import com.galtevik.generate.InterfaceUtil.DialogCallback;

public class Constant {
    /**
     * One slot for the whole process, so it holds at most one callback; whoever sets it last wins.
     */
    static DialogCallback dialogCallback;

    /**
     * Returns whatever was stored last, or null if nothing has been stored yet.
     */
    public static DialogCallback getDialogCallback() {
        return dialogCallback;
    }

    /**
     * The class-name qualifier is required because the parameter shadows the field; passing null
     * empties the slot.
     */
    public static void setDialogCallback(DialogCallback dialogCallback) {
        Constant.dialogCallback = dialogCallback;
    }

    public static class ServerInformation{
        /**
         * The value ends with an empty id query parameter, so concatenating a file id straight
         * onto it completes the address.
         */
        public static String GOOGLE_DRIVE_LINK="https://docs.google.com/uc?id=";
    }

    public static class Credentials{
        public static String ADMOB_TEST_DEVICE_ID="ADMOB_TEST_DEVICE_ID";
        public static String ADMOB_INTERSTITIAL_ID="YOUR_ADMOB_INTERSTITIAL_ID";
        public static String ADMOB_APP_ID="YOUR_ADMOB_APP_ID";
    }

    public static class ToastMessage{
        public static String NO_INTERNET_MESSAGE="No Internet Connection";
        public static String NO_DATA="No Result";
        public static String EMPTY_BOX="Kindly write any word";
    }

    public static class MenuText{
        public static String HOME_MENU_TEXT="ProQrCode";

    }

    public static class SharedPref{
        /**
         * Each preference key string equals its field name, so the stored key does not depend on
         * the field's position.
         */
        public static String RINGING="RINGING";
        public static String VIBRATION="VIBRATION";

    }

    /**
     * The three codes are distinct (1, 2, 0), so a result handler can tell which request returned.
     * Only PERMISSION_REQUEST_CODE is final, so it alone can serve as a switch case label.
     */
    public static class RequestCode{
        public static int PICK_IMAGE=1;
        public static final int PERMISSION_REQUEST_CODE=2;
        public static int PLACE_PICKER_REQUEST_CURRENT=0;

    }

    /**
     * Intent extra keys whose values equal their field names; the sender and the receiver must use
     * the same field.
     */
    public static class IntentKey{
        public static String QR_TYPE ="QR_TYPE";
        public static String QR_OBJECT ="QR_OBJECT";
        public static String IS_HISTORY="IS_HISTORY";
        public static String IS_NEW="IS_NEW";
        public static String BOTTOM_SHEET_1="BOTTOM_SHEET_1";
        public static String BOTTOM_SHEET_2="BOTTOM_SHEET_2";


    }

    /**
     * Every table here has an id, a qr_code_url and a type column, with its own data columns in
     * between. Because strings like "id" repeat across tables, a query must pair each column with
     * its matching TABLE_NAME field.
     */
    public static class DatabaseColumn{
        public final static String TAG="Database";

        /**
         * Same string as IntentKey.QR_TYPE, but a separate field, so reassigning one does not
         * change the other.
         */
        public static String QR_TYPE ="QR_TYPE";

        public static String SMS_TABLE_NAME="Sms";
        public static String SMS_ID_COLUMN="id";
        public static String SMS_QRCODE_COLUMN="qr_code_url";
        /**
         * The field is named title, but the column it names is "subject".
         */
        public static String SMS_TITLE_COLUMN="subject";
        public static String SMS_PHONE_COLUMN="phone";
        public static String SMS_TYPE="type";

        public static String ICAL_TABLE_NAME="ICal";
        public static String ICAL_ID_COLUMN="id";
        public static String ICAL_QRCODE_COLUMN="qr_code_url";
        public static String ICAL_SUMMARY_COLUMN="summary";
        public static String ICAL_EMAIL_COLUMN="email";
        public static String ICAL_ORGANIZER_COLUMN="organizer";
        public static String ICAL_DATE_COLUMN="date";
        public static String ICAL_END_TIME_COLUMN="end_time";
        public static String ICAL_START_TIME_COLUMN="start_time";
        public static String ICAL_TYPE="type";


        public static String BANK_TABLE_NAME="Bank";
        public static String BANK_ID_COLUMN="id";
        public static String BANK_QRCODE_COLUMN="qr_code_url";
        public static String BANK_ACCOUNT_NO_COLUMN="account_no";
        public static String BANK_ACCOUNT_TITLE_COLUMN="account_title";
        public static String BANK_BRANCH_CODE_COLUMN="branch_code";
        public static String BANK_BRANCH_NAME_COLUMN="branch_name";
        public static String BANK_IBAN_NO_COLUMN="iban_no";
        public static String BANK_NAME_COLUMN="bank_name";
        public static String BANK_USER_COLUMN="user";
        public static String BANK_TYPE="type";

        public static String VCARD_TABLE_NAME="VCard";
        public static String VCARD_ID_COLUMN="id";
        public static String VCARD_QRCODE_COLUMN="qr_code_url";
        public static String VCARD_TITLE_COLUMN="title";
        public static String VCARD_NAME_COLUMN="name";
        public static String VCARD_EMAIL_COLUMN="email";
        public static String VCARD_PHONE_COLUMN="phone";
        public static String VCARD_ADDRESS_COLUMN="address";
        public static String VCARD_COMPANY_COLUMN="company";
        public static String VCARD_NOTE_COLUMN="note";
        public static String VCARD_WEBSITE_COLUMN="website";
        public static String VCARD_TYPE="type";

        public static String MECARD_TABLE_NAME="MeCard";
        public static String MECARD_ID_COLUMN="id";
        public static String MECARD_QRCODE_COLUMN="qr_code_url";
        public static String MECARD_NAME_COLUMN="name";
        public static String MECARD_PHONE_COLUMN="phone";
        public static String MECARD_EMAIL_COLUMN="email";
        public static String MECARD_ADDRESS_COLUMN="address";
        public static String MECARD_TYPE="type";

        public static String WIFI_TABLE_NAME="Wifi";
        public static String WIFI_ID_COLUMN="id";
        public static String WIFI_QRCODE_COLUMN="qr_code_url";
        public static String WIFI_USER_COLUMN="user";
        public static String WIFI_PASS_COLUMN="pass";
        public static String WIFI_EAP_COLUMN="eap";
        public static String WIFI_HIIDEN_COLUMN="hidden";
        public static String WIFI_TYPE="type";

        public static String GOOGLEPLAY_TABLE_NAME="GooglePlay";
        public static String GOOGLEPLAY_ID_COLUMN="id";
        public static String GOOGLEPLAY_QRCODE_COLUMN="qr_code_url";
        public static String GOOGLEPLAY_PLAY_COLUMN="google_play";
        public static String GOOGLEPLAY_TITLE_COLUMN="title";
        public static String GOOGLEPLAY_TYPE="type";

        public static String GEOINFO_TABLE_NAME="GeoInfo";
        public static String GEOINFO_ID_COLUMN="id";
        public static String GEOINFO_QRCODE_COLUMN="qr_code_url";
        public static String GEOINFO_COORDINATES_COLUMN="coordinates";
        public static String GEOINFO_TITLE_COLUMN="title";
        public static String GEOINFO_TYPE="type";

        public static String EMAIL_TABLE_NAME="Email";
        public static String EMAIL_ID_COLUMN="id";
        public static String EMAIL_QRCODE_COLUMN="qr_code_url";
        public static String EMAIL_TITLE_COLUMN="title";
        public static String EMAIL_EMAIL_COLUMN="email";
        public static String EMAIL_TYPE="type";


        public static String BOOKMARK_TABLE_NAME="Bookmark";
        public static String BOOKMARK_ID_COLUMN="id";
        public static String BOOKMARK_QRCODE_COLUMN="qr_code_url";
        public static String BOOKMARK_TITLE_COLUMN="title";
        public static String BOOKMARK_URL_COLUMN="url";
        public static String BOOKMARK_TYPE="type";

        public static String YOUTUBE_TABLE_NAME="Youtube";
        public static String YOUTUBE_ID_COLUMN="id";
        public static String YOUTUBE_QRCODE_COLUMN="qr_code_url";
        public static String YOUTUBE_TITLE_COLUMN="title";
        public static String YOUTUBE_VIDEO_ID_COLUMN="video_id";
        public static String YOUTUBE_TYPE="type";

        public static String TELEPHONE_TABLE_NAME="Telephone";
        public static String TELEPHONE_ID_COLUMN="id";
        public static String TELEPHONE_QRCODE_COLUMN="qr_code_url";
        public static String TELEPHONE_TITLE_COLUMN="title";
        public static String TELEPHONE_PHONE_COLUMN="phone";
        public static String TELEPHONE_TYPE="type";

        public static String URL_TABLE_NAME="Url";
        public static String URL_ID_COLUMN="id";
        public static String URL_QRCODE_COLUMN="qr_code_url";
        public static String URL_TITLE_COLUMN="title";
        public static String URL_WEBSITE_COLUMN="website";
        public static String URL_TYPE="type";

    }

    /**
     * Covers the 13 kinds that have tables above, plus GIROCODE, LOCATION and OTHER, which have no
     * table. Constant names differ in case from the table strings (VCARD against "VCard"), so
     * name() cannot be used as a table name.
     */
    public enum BOOKMARK{
        VCARD,
        URL,
        EMAIL,
        TELEPHONE,
        YOUTUBE,
        SMS,
        WIFI,
        ICAL,
        MECARD,
        BOOKMARK,
        GEOINFO,
        GOOGLEPLAY,
        GIROCODE,
        LOCATION,
        BANK,
        OTHER
    }

    /**
     * Its BOOKMARK constant is a different value from BOOKMARK.BOOKMARK, even though the two share
     * a name.
     */
    public enum OPERATION{
        BOOKMARK,
        HISTORY
    }

    public enum AUTHENTICATION{
        WEP,
        WPA
    }

    public enum SQL_OPERATION{
        RETRIEVE,
        INSERT,
        DELETE,
        UPDATE
    }

    /**
     * Markers that scanned text is compared against to pick a QR kind. "https" begins with "http",
     * so a startsWith check on http also accepts every https text. A YouTube link also starts with
     * http, so the order of the checks decides which kind it gets.
     */
    public static class QrTypeIdentifier{
        public static final String BEGIN_VCALENDAR="BEGIN:VCALENDAR";
        public static final String BEGIN_VCARD="BEGIN:VCARD";
        public static final String BEGIN_BOOKMARK="MEBKM";
        public static final String BEGIN_MECARD="MECARD";
        public static final String SERVICE_HEADER="BCD";
        public static final String WIFI_PROTOCOL_HEADER="WIFI:";
        public static final String http="http";
        public static final String https="https";
        public static final String YOUTUBE="youtube";
        public static final String MAILTO="mailto";
        public static final String TEL="tel";
        public static final String SMS="sms";
        public static final String GEO="geo";
        /**
         * The marker begins with three opening braces followed by "market:", so it matches only
         * text carrying that exact prefix.
         */
        public static final String GOOGLE_PLAY="{{{market:";
    }

    public static class ImportantMessages{
        public static final String CONNECTION_ERROR="Connection Error";

    }

    /**
     * As Java date patterns, date_format prints the fifth day of the third month as 5 03 followed
     * by the four-digit year. The day is not padded; the month is a two-digit number.
     */
    public static class DateTimeFormat{
        public static String date_format="d MM yyyy";
        /**
         * A 12-hour clock with an AM/PM marker, so 14:05 prints as 02:05 PM.
         */
        public static String time_format="hh:mm a";
        /**
         * Equals date_format, a space and time_format joined, so changing one of those without
         * this one makes the outputs disagree.
         */
        public static String time_date_format="d MM yyyy hh:mm a";
        /**
         * Drops the AM/PM marker, so 02:05 is printed the same for morning and afternoon.
         */
        public static String time_12_format="hh:mm";
    }

    /**
     * Tab identifiers in the order HOME, HISTORY, SCAN; code that uses ordinal() as a position
     * depends on this order.
     */
    public enum TABS{
        HOME,
        HISTORY,
        SCAN
    }


}
