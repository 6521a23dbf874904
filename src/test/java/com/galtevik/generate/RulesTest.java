/*
 * Checks the app's rules without any screen. Each kind's generator in Utility must make a text
 * that detectQrCodeType recognises and parsingQrResult turns back into the same fields. Management
 * must insert, read back and delete rows of every kind, also when the values contain quotes. The
 * speed, emptiness and date and time helpers must give the asserted values. Only the Robolectric
 * application is shared between tests; roundTrip and assertStoredFieldsMatch are the checking
 * steps the tests reuse.
 */
package com.galtevik.generate;

import android.app.Application;
import android.location.Location;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;

import net.glxn.qrgen.core.scheme.Schema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: code texts, the database, the empty check and the date and time texts. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric's application context, which Management needs in order to reach its database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes the text of a kind as the create screens do, then detects and parses it as a scan does. */
    private static QrObject roundTrip(Constant.BOOKMARK kind, Object code) {
        // A generator returns either a Schema, which is rendered with generateString, or a ready
        // text; any other type would fail this cast.
        String text = code instanceof Schema ? ((Schema) code).generateString() : (String) code;
        // The generated text is the failure message, so a wrong detection shows exactly what was
        // produced.
        assertEquals(text, kind.name(), Utility.detectQrCodeType(text));
        QrObject scanned = Utility.parsingQrResult(kind.name(), text);
        // A parsed scan is always stamped as a HISTORY object, whatever its kind.
        assertEquals(Constant.OPERATION.HISTORY.name(), scanned.getType());
        return scanned;
    }

    @Test
    public void everyKindsTextIsDetectedAndParsedBackToItsFields() {
        // The Java literal holds two backslashes, next to a semicolon, a comma and a colon. These
        // are the separators and escapes of the MECARD, vCard and WIFI texts, so each field must
        // survive escaping on the way out and unescaping on the way back.
        String tricky = "a;b,c:d\\\\e";
        // One object carries the fields of every kind; each generator reads only its own, and each
        // check compares only those.
        QrObject in = new QrObject().setName("N " + tricky).setCompany("C " + tricky).setTitle("T " + tricky)
                .setPhone("+4712345678").setEmail("kari@example.com").setAddress("A " + tricky).setWebsite("https://example.com/?q=1")
                .setNote("Note " + tricky + "\nline").setVideoId("abc123").setPlayStoreLink("com.example.app")
                .setCoordinates("59.91,10.75").setUsername("S " + tricky).setPassword("P " + tricky).setAuthentication("WEP")
                .setIsHidden("true").setBankName("DNBANOKK").setIbanNo("NO9386011117947").setBranchCode("GDDS")
                .setBranchName("Sentrum").setAccountTitle("Rent, May").setAccountNo("86011117947")
                .setOrganizer("O " + tricky).setDate("1576627200000").setStartTime("30600000").setEndTime("47100000")
                .setSummary("S " + tricky + "\nline");

        QrObject v = roundTrip(Constant.BOOKMARK.VCARD, Utility.getVCard(in));
        // Concatenating the fields gives one assertion per kind whose message shows every field at
        // once.
        assertEquals(in.getName() + in.getCompany() + in.getTitle() + in.getPhone() + in.getEmail() + in.getAddress() + in.getWebsite() + in.getNote(),
                v.getName() + v.getCompany() + v.getTitle() + v.getPhone() + v.getEmail() + v.getAddress() + v.getWebsite() + v.getNote());
        QrObject m = roundTrip(Constant.BOOKMARK.MECARD, Utility.getMeCard(in));
        assertEquals(in.getName() + in.getPhone() + in.getEmail() + in.getAddress(), m.getName() + m.getPhone() + m.getEmail() + m.getAddress());
        QrObject e = roundTrip(Constant.BOOKMARK.ICAL, Utility.getEvent(in));
        assertEquals(in.getOrganizer() + in.getEmail() + in.getDate() + in.getStartTime() + in.getEndTime() + in.getSummary(),
                e.getOrganizer() + e.getEmail() + e.getDate() + e.getStartTime() + e.getEndTime() + e.getSummary());
        QrObject g = roundTrip(Constant.BOOKMARK.GIROCODE, Utility.getBank(in));
        assertEquals(in.getName() + in.getBankName() + in.getIbanNo() + in.getBranchCode() + in.getBranchName() + in.getAccountTitle() + in.getAccountNo(),
                g.getName() + g.getBankName() + g.getIbanNo() + g.getBranchCode() + g.getBranchName() + g.getAccountTitle() + g.getAccountNo());
        QrObject w = roundTrip(Constant.BOOKMARK.WIFI, Utility.getWifi(in));
        assertEquals(in.getUsername() + in.getPassword() + in.getAuthentication() + in.getIsHidden(),
                w.getUsername() + w.getPassword() + w.getAuthentication() + w.getIsHidden());
        QrObject b = roundTrip(Constant.BOOKMARK.BOOKMARK, Utility.getBookmark(in));
        assertEquals(in.getTitle() + in.getWebsite(), b.getTitle() + b.getWebsite());

        // These kinds carry a single field, so one value is compared.
        assertEquals(in.getEmail(), roundTrip(Constant.BOOKMARK.EMAIL, Utility.getEmail(in)).getEmail());
        assertEquals(in.getPhone(), roundTrip(Constant.BOOKMARK.TELEPHONE, Utility.getPhone(in)).getPhone());
        assertEquals(in.getWebsite(), roundTrip(Constant.BOOKMARK.URL, Utility.getUrl(in)).getWebsite());
        assertEquals(in.getCoordinates(), roundTrip(Constant.BOOKMARK.GEOINFO, Utility.getLocation(in)).getCoordinates());
        assertEquals(in.getVideoId(), roundTrip(Constant.BOOKMARK.YOUTUBE, Utility.getYoutube(in)).getVideoId());
        assertEquals(in.getPlayStoreLink(), roundTrip(Constant.BOOKMARK.GOOGLEPLAY, Utility.getGooglePlay(in)).getPlayStoreLink());
        // For SMS the message travels in the title field, and the parsed object gives it back
        // there beside the phone.
        QrObject s = roundTrip(Constant.BOOKMARK.SMS, Utility.getSms(new QrObject().setPhone("+4712345678").setTitle("see you")));
        assertEquals("+4712345678 see you", s.getPhone() + " " + s.getTitle());
    }

    @Test
    public void plainTextIsOtherAndGivesNoObject() {
        assertEquals(Constant.BOOKMARK.OTHER.name(), Utility.detectQrCodeType("www.example.com"));
        // Text with no recognised scheme is OTHER, and parsing it yields null rather than an
        // object, so callers must handle null.
        assertNull(Utility.parsingQrResult(Constant.BOOKMARK.OTHER.name(), "www.example.com"));
    }

    /** Every field the database gave back must be the same-named field that went in. */
    private static void assertStoredFieldsMatch(QrObject in, QrObject out) throws Exception {
        // Walks every public String getter except getId through reflection; non-String getters
        // such as getClass are filtered out by the return type check. Fields the table did not
        // keep come back null and are skipped; each non-null one must equal the input and is
        // counted.
        int fields = 0;
        for (Method getter : QrObject.class.getMethods()) {
            if (!getter.getName().startsWith("get") || getter.getName().equals("getId") || getter.getReturnType() != String.class)
                continue;
            Object value = getter.invoke(out);
            if (value != null) {
                assertEquals(getter.getName(), getter.invoke(in), value);
                fields++;
            }
        }
        // At least five fields must have made the round trip, so a kind whose row kept almost
        // nothing still fails even though it mismatched nothing.
        assertTrue(in.getQrType() + " kept " + fields, fields >= 5);
    }

    @Test
    public void everyKindIsInsertedReadBackAndDeletedWithQuotes() throws Exception {
        Management management = new Management(app);
        // Covers the first KINDS constants of BOOKMARK in declaration order. Each pass leaves no
        // bookmark behind, so the later size checks see only the current kind.
        for (int i = 0; i < Samples.KINDS; i++) {
            Constant.BOOKMARK kind = Constant.BOOKMARK.values()[i];
            QrObject in = Samples.bookmark(kind);
            management.saveQrCode(Constant.OPERATION.BOOKMARK, kind, Constant.SQL_OPERATION.INSERT, in);
            // A separate sample object is built for the history row, so setType does not alter the
            // object compared below.
            management.saveQrCode(Constant.OPERATION.HISTORY, kind, Constant.SQL_OPERATION.INSERT, Samples.bookmark(kind).setType("HISTORY"));

            ArrayList<Object> rows = management.saveQrCode(Constant.OPERATION.BOOKMARK, kind, Constant.SQL_OPERATION.RETRIEVE, null);
            // Exactly one bookmark row is expected, which also shows the history insert went to a
            // different table.
            assertEquals(kind.name(), 1, rows.size());
            QrObject out = (QrObject) rows.get(0);
            assertEquals(kind.name(), out.getQrType());
            assertStoredFieldsMatch(in, out);

            // The row read back is passed to the delete, because it is the object that came from
            // the database.
            management.saveQrCode(Constant.OPERATION.BOOKMARK, kind, Constant.SQL_OPERATION.DELETE, out);
            assertTrue(management.saveQrCode(Constant.OPERATION.BOOKMARK, kind, Constant.SQL_OPERATION.RETRIEVE, null).isEmpty());
        }
        // Deleting bookmarks must leave the history untouched, so all 13 history rows remain while
        // the bookmark table is empty.
        assertEquals(Samples.KINDS, management.retrieveDataFromDatabase(Constant.OPERATION.HISTORY, Constant.SQL_OPERATION.RETRIEVE).size());
        assertTrue(management.retrieveDataFromDatabase(Constant.OPERATION.BOOKMARK, Constant.SQL_OPERATION.RETRIEVE).isEmpty());
    }

    @Test
    public void speedWithoutAReportedOneIsMetresPerSecond() {
        Location from = new Location("gps");
        from.setLatitude(59.91);
        from.setLongitude(10.75);
        from.setTime(1_000_000);
        Location to = new Location("gps");
        // The fix moves 100/111195 degree north, roughly 100 m along a meridian.
        to.setLatitude(59.91 + 100 / 111195.0);
        to.setLongitude(10.75);
        to.setTime(1_010_000);
        // The times are 10,000 ms apart, so getSpeed computes 100 m over 10 s as 10.0. The
        // tolerance of 0.0 requires exactly that value.
        assertEquals(10.0, Utility.getSpeed(to, from), 0.0);
    }

    @Test
    public void emptyMeansNullBlankOrTheWordNull() {
        assertTrue(Utility.isEmptyString(null));
        assertTrue(Utility.isEmptyString("   "));
        assertTrue(Utility.isEmptyString("  null "));
        assertFalse(Utility.isEmptyString(" a "));
        // The word null counts as empty only in lowercase after trimming, so "  null " is empty
        // and "NULL" is not.
        assertFalse(Utility.isEmptyString("NULL"));
    }

    @Test
    public void dateAndTimeTextsConvertToStampsAndBack() {
        // With the date flag the text "18 12 2019" (day, month, year) becomes a millisecond stamp
        // in the default time zone. It is checked through Calendar and then converted back to the
        // same text.
        String date = Utility.convertDateTimeIntoStamp(true, false, "18 12 2019");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(date));
        assertEquals(2019, day.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, day.get(Calendar.MONTH));
        assertEquals(18, day.get(Calendar.DAY_OF_MONTH));
        assertEquals("18 12 2019", Utility.convertTimeIntoDate(true, false, date));

        String time = Utility.convertDateTimeIntoStamp(false, true, "02:05 PM");
        assertEquals("02:05 PM", Utility.convertTimeIntoDate(false, true, time));
        // With neither flag set, the stamp conversion gives "0" and the reverse conversion gives
        // null.
        assertEquals("0", Utility.convertDateTimeIntoStamp(false, false, "18 12 2019"));
        assertNull(Utility.convertTimeIntoDate(false, false, time));

        // Joins the date stamp and the "02:05 PM" time stamp into one instant: the 18th at 14:05.
        day.setTimeInMillis(Long.parseLong(Utility.timeStampConversation(date, time)));
        assertEquals(18, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, day.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, day.get(Calendar.MINUTE));
    }
}
