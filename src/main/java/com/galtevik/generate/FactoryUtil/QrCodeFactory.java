/*
 * Turns a QR record kind, an SQL operation and a QrObject into one SQL statement string for the
 * caller to run. getQuery picks the SqlQueries class matching the BOOKMARK kind and asks it for
 * the template of the requested operation. Inserts are completed inside each branch by filling
 * every %s with the object's fields escaped by DatabaseUtils.sqlEscapeString. Deletes and
 * retrieves are completed afterwards in one shared step, so those branches only choose a template.
 * The factory keeps no state and creates a fresh SqlQueries object on every call.
 */
package com.galtevik.generate.FactoryUtil;

import android.database.DatabaseUtils;

import com.galtevik.generate.ConstantUtil.Constant.BOOKMARK;
import com.galtevik.generate.ConstantUtil.Constant.OPERATION;
import com.galtevik.generate.ConstantUtil.Constant.SQL_OPERATION;
import com.galtevik.generate.DatabaseUtil.QrDatabase.BankDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.BookmarkDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.EmailDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.GeoInfoDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.GooglePlayDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.ICalDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.MeCardDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.SmsDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.TelephoneDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.UrlDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.VCardDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.WifiDatabase;
import com.galtevik.generate.DatabaseUtil.QrDatabase.YoutubeDatabase;
import com.galtevik.generate.InterfaceUtil.SqlQueries;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;

public class QrCodeFactory {

    /**
     * qr_type selects the table class and sql_operation selects its method, while operation only
     * matters for RETRIEVE. INSERT and DELETE read fields of qrObject, so those calls need a
     * non-null object; RETRIEVE reads none of its fields.
     */
    public static String getQuery(OPERATION operation, BOOKMARK qr_type, SQL_OPERATION sql_operation, QrObject qrObject) {
        // Stays null when no branch below matches qr_type or sql_operation.
        String query = null;

        // The null check lets RETRIEVE calls, which read no field of qrObject, pass null without
        // failing here.
        if (qrObject != null) {
            Utility.Logger("Qr Object", qrObject.toString());
        }

        // Every branch below has the same shape: RETRIEVE maps to retrieveSpecificType, INSERT to
        // a fully formatted insert, UPDATE to update and DELETE to the delete template; only
        // INSERT is finished inside the branch.
        if (qr_type == BOOKMARK.VCARD) {
            SqlQueries vCard = new VCardDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = vCard.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Eleven values fill the insert in order: name, company, title, phone, email,
                // address, website, note, QR code, type, QR type; this order must match the column
                // order of that insert. sqlEscapeString wraps each value in single quotes and
                // doubles inner quotes, so O'Neil becomes 'O''Neil' and cannot end the literal
                // early.
                query = String.format(vCard.insert(), DatabaseUtils.sqlEscapeString(qrObject.getName()), DatabaseUtils.sqlEscapeString(qrObject.getCompany()), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getPhone()),
                        DatabaseUtils.sqlEscapeString(qrObject.getEmail()), DatabaseUtils.sqlEscapeString(qrObject.getAddress()), DatabaseUtils.sqlEscapeString(qrObject.getWebsite()), DatabaseUtils.sqlEscapeString(qrObject.getNote()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                // UPDATE returns the class's update() text as it is; the final step below does not
                // format it either.
                query = vCard.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = vCard.delete();
            }
        } else if (qr_type == BOOKMARK.MECARD) {
            SqlQueries meCard = new MeCardDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = meCard.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Seven values in column order: name, address, phone, email, QR code, type, QR
                // type.
                query = String.format(meCard.insert(), DatabaseUtils.sqlEscapeString(qrObject.getName()), DatabaseUtils.sqlEscapeString(qrObject.getAddress()), DatabaseUtils.sqlEscapeString(qrObject.getPhone()), DatabaseUtils.sqlEscapeString(qrObject.getEmail()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = meCard.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = meCard.delete();
            }
        } else if (qr_type == BOOKMARK.URL) {
            SqlQueries url = new UrlDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = url.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Five values in order: title, website, QR code, type, QR type.
                query = String.format(url.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getWebsite()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = url.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = url.delete();
            }
        } else if (qr_type == BOOKMARK.EMAIL) {
            SqlQueries email = new EmailDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = email.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Five values in order: title, email, QR code, type, QR type.
                query = String.format(email.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getEmail()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = email.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = email.delete();
            }
        } else if (qr_type == BOOKMARK.TELEPHONE) {
            SqlQueries telephone = new TelephoneDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = telephone.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Five values in order: title, phone, QR code, type, QR type.
                query = String.format(telephone.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getPhone()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = telephone.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = telephone.delete();
            }
        } else if (qr_type == BOOKMARK.YOUTUBE) {
            SqlQueries youtube = new YoutubeDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = youtube.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Matches YoutubeDatabase.insert column for column: title, video id, QR code,
                // type, QR type.
                query = String.format(youtube.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getVideoId()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = youtube.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = youtube.delete();
            }
        } else if (qr_type == BOOKMARK.SMS) {
            SqlQueries sms = new SmsDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = sms.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Same fields as the telephone branch (title, phone, QR code, type, QR type) but
                // written to the SMS table.
                query = String.format(sms.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getPhone()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = sms.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = sms.delete();
            }
        } else if (qr_type == BOOKMARK.WIFI) {
            SqlQueries wifi = new WifiDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = wifi.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Matches WifiDatabase.insert: username, password, authentication into the EAP
                // column, hidden flag into the hidden column, then QR code, type and QR type.
                query = String.format(wifi.insert(), DatabaseUtils.sqlEscapeString(qrObject.getUsername()), DatabaseUtils.sqlEscapeString(qrObject.getPassword()), DatabaseUtils.sqlEscapeString(qrObject.getAuthentication()), DatabaseUtils.sqlEscapeString(qrObject.getIsHidden()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = wifi.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = wifi.delete();
            }
        } else if (qr_type == BOOKMARK.ICAL) {
            SqlQueries iCalendar = new ICalDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = iCalendar.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Nine values in order: email, date, organizer, start time, end time, summary, QR
                // code, type, QR type.
                query = String.format(iCalendar.insert(), DatabaseUtils.sqlEscapeString(qrObject.getEmail()), DatabaseUtils.sqlEscapeString(qrObject.getDate()), DatabaseUtils.sqlEscapeString(qrObject.getOrganizer()), DatabaseUtils.sqlEscapeString(qrObject.getStartTime()), DatabaseUtils.sqlEscapeString(qrObject.getEndTime()), DatabaseUtils.sqlEscapeString(qrObject.getSummary()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = iCalendar.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = iCalendar.delete();
            }
        } else if (qr_type == BOOKMARK.BOOKMARK) {
            SqlQueries bookmark = new BookmarkDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = bookmark.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Same fields as the URL branch, written through BookmarkDatabase instead.
                query = String.format(bookmark.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getWebsite()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = bookmark.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = bookmark.delete();
            }
        } else if (qr_type == BOOKMARK.GEOINFO) {
            SqlQueries geoInfo = new GeoInfoDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = geoInfo.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Five values in order: title, coordinates, QR code, type, QR type.
                query = String.format(geoInfo.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getCoordinates()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = geoInfo.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = geoInfo.delete();
            }
        } else if (qr_type == BOOKMARK.GOOGLEPLAY) {
            SqlQueries googlePlay = new GooglePlayDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = googlePlay.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Five values in order: title, Play Store link, QR code, type, QR type.
                query = String.format(googlePlay.insert(), DatabaseUtils.sqlEscapeString(qrObject.getTitle()), DatabaseUtils.sqlEscapeString(qrObject.getPlayStoreLink()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = googlePlay.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = googlePlay.delete();
            }
        }else if (qr_type == BOOKMARK.GIROCODE) {
            SqlQueries googlePlay = new BankDatabase();
            if (sql_operation == SQL_OPERATION.RETRIEVE) {
                query = googlePlay.retrieveSpecificType();
            } else if (sql_operation == SQL_OPERATION.INSERT) {
                // Ten values in order: name, account title, account number, Iban number, branch
                // code, branch name, bank name, QR code, type, QR type.
                query = String.format(googlePlay.insert(), DatabaseUtils.sqlEscapeString(qrObject.getName()), DatabaseUtils.sqlEscapeString(qrObject.getAccountTitle()), DatabaseUtils.sqlEscapeString(qrObject.getAccountNo()), DatabaseUtils.sqlEscapeString(qrObject.getIbanNo()), DatabaseUtils.sqlEscapeString(qrObject.getBranchCode()), DatabaseUtils.sqlEscapeString(qrObject.getBranchName()), DatabaseUtils.sqlEscapeString(qrObject.getBankName()), DatabaseUtils.sqlEscapeString(qrObject.getQrCode()), DatabaseUtils.sqlEscapeString(qrObject.getType()), DatabaseUtils.sqlEscapeString(qrObject.getQrType()));
            } else if (sql_operation == SQL_OPERATION.UPDATE) {
                query = googlePlay.update();
            } else if (sql_operation == SQL_OPERATION.DELETE) {
                query = googlePlay.delete();
            }
        }

        // The branches above only chose templates for DELETE and RETRIEVE, so their single
        // remaining %s is filled here once for every QR kind.
        if (sql_operation == SQL_OPERATION.DELETE) {
            // getId() goes in without sqlEscapeString, matching the unquoted id=%s templates; an
            // id of 12 gives DELETE FROM <table> WHERE <id column>=12.
            query = String.format(query, qrObject.getId());
        } else if (sql_operation == SQL_OPERATION.RETRIEVE) {
            // The type column is compared with the quoted enum name, so BOOKMARK selects rows
            // whose type column holds 'BOOKMARK' and HISTORY selects rows holding 'HISTORY'.
            if (operation == OPERATION.BOOKMARK) {
                query = String.format(query, DatabaseUtils.sqlEscapeString(OPERATION.BOOKMARK.name()));
            } else if (operation == OPERATION.HISTORY) {
                query = String.format(query, DatabaseUtils.sqlEscapeString(OPERATION.HISTORY.name()));
            }
        }

        // Values are embedded in the SQL as literals rather than bound as parameters, which is why
        // every inserted field passes through sqlEscapeString before formatting.
        return query;
    }
}
