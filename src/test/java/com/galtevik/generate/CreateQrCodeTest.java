/*
 * Drives each create screen as a user would: fields are filled by id and Generate is clicked. The
 * test then checks that exactly one bookmark was stored, and reads its saved QR picture back
 * through the scanner's decode, detect and parse steps to confirm that every field survives the
 * trip. The calendar test also works the date and time pickers through their dialogs. Native
 * graphics mode gives bitmaps real pixels, which the picture decoding reads.
 */
package com.galtevik.generate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galtevik.generate.ActivityUtil.CreateBankQrCode;
import com.galtevik.generate.ActivityUtil.CreateCalendarQrCode;
import com.galtevik.generate.ActivityUtil.CreateMeCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ActivityUtil.CreateVCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateWifiQrCode;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The create screens, from typing to the stored bookmark and its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQrCodeTest {

    /**
     * JUnit builds a new instance for each test, so the application and the Management reading its
     * stored data are fresh each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Management management = new Management(app);

    private <T extends AppCompatActivity> T open(Class<T> screen, String qrType) {
        // setup runs the screen through create, start and resume; the QR_TYPE extra picks which
        // kind of code the screen builds.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(Constant.IntentKey.QR_TYPE, qrType)).setup().get();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(AppCompatActivity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private ArrayList<Object> bookmarks() {
        // All stored bookmarks, as the untyped list that Management returns.
        return management.retrieveDataFromDatabase(Constant.OPERATION.BOOKMARK, Constant.SQL_OPERATION.RETRIEVE);
    }

    /** Clicks Generate; gives the one bookmark stored, checks that its picture is the one shown. */
    private QrObject generate(AppCompatActivity screen) {
        screen.findViewById(R.id.txt_generate_qr).performClick();
        // A shown QR image with the placeholder hidden means generation went through.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_qr_code).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.image_dummy_code).getVisibility());
        // Exactly one row is expected, so each test must start with an empty database and click
        // Generate only once.
        assertEquals(1, bookmarks().size());
        return (QrObject) bookmarks().get(0);
    }

    /** Reads the bookmark's saved picture as the scanner does: decoded, detected and parsed. */
    private QrObject scanPicture(QrObject bookmark, Constant.BOOKMARK kind) {
        // Decodes the picture file saved for the bookmark and scans it to text; the detected kind
        // must match before the text is parsed into a new QrObject.
        String text = Utility.scanQRImage(BitmapFactory.decodeFile(Utility.getQRPicture(app, bookmark).getPath()));
        assertEquals(kind.name(), Utility.detectQrCodeType(text));
        return Utility.parsingQrResult(kind.name(), text);
    }

    @Test
    public void urlGenerateStoresBookmarkAndPictureThatScansBack() {
        CreateUniversalQrCode screen = open(CreateUniversalQrCode.class, "Url");
        // The link screen uses the website hint on its tagline field.
        assertEquals(app.getString(R.string.website), ((TextView) screen.findViewById(R.id.edit_tagline)).getHint().toString());
        type(screen, R.id.edit_title, "Example");
        // The query string checks that ? and = come back unchanged.
        type(screen, R.id.edit_tagline, "https://example.com/a?b=c");
        QrObject bookmark = generate(screen);
        assertEquals("Example", bookmark.getTitle());
        assertEquals("https://example.com/a?b=c", scanPicture(bookmark, Constant.BOOKMARK.URL).getWebsite());
    }

    @Test
    public void emptyFieldStopsGenerate() {
        CreateMeCardQrCode screen = open(CreateMeCardQrCode.class, "Mecard");
        // The address is left empty, so Generate must store nothing and keep the placeholder
        // image.
        type(screen, R.id.edit_name, "Kari");
        type(screen, R.id.edit_phone, "+4712345678");
        type(screen, R.id.edit_email, "kari@example.com");
        screen.findViewById(R.id.txt_generate_qr).performClick();
        assertTrue(bookmarks().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_dummy_code).getVisibility());
    }

    @Test
    public void wifiGenerateStoresNetworkWithAuthenticationAndHidden() {
        CreateWifiQrCode screen = open(CreateWifiQrCode.class, "Wifi");
        // The name and password carry a semicolon, a colon and a comma, which must all come back
        // unchanged after the scan.
        type(screen, R.id.edit_name, "Home; net");
        type(screen, R.id.edit_password, "pa:ss,word");
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_auth)).setSelection(2);
        // Idling runs the spinner's posted selection callback; position 2 is expected to be stored
        // as WPA.
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) screen.findViewById(R.id.switch_hidden)).setChecked(true);
        QrObject bookmark = generate(screen);
        assertEquals("WPA", bookmark.getAuthentication());
        // Hidden is stored and parsed as the string true, not as a boolean.
        assertEquals("true", bookmark.getIsHidden());
        QrObject scanned = scanPicture(bookmark, Constant.BOOKMARK.WIFI);
        assertEquals("Home; net", scanned.getUsername());
        assertEquals("pa:ss,word", scanned.getPassword());
        assertEquals("WPA", scanned.getAuthentication());
        assertEquals("true", scanned.getIsHidden());
    }

    @Test
    public void vCardGenerateStoresTheEightFields() {
        CreateVCardQrCode screen = open(CreateVCardQrCode.class, "Vcard");
        int[] fields = {R.id.edit_name, R.id.edit_company, R.id.edit_title, R.id.edit_phone, R.id.edit_address,
                R.id.edit_email, R.id.edit_website, R.id.edit_notes};
        // Each field gets its resource entry name plus ", \x; y" (the Java literal holds one
        // backslash), so every value is distinct and carries a comma, a backslash and a semicolon;
        // the name field, for example, holds edit_name, \x; y.
        for (int field : fields)
            type(screen, field, screen.getResources().getResourceEntryName(field) + ", \\x; y");
        QrObject scanned = scanPicture(generate(screen), Constant.BOOKMARK.VCARD);
        assertEquals("edit_name, \\x; y", scanned.getName());
        assertEquals("edit_company, \\x; y", scanned.getCompany());
        assertEquals("edit_title, \\x; y", scanned.getTitle());
        assertEquals("edit_phone, \\x; y", scanned.getPhone());
        assertEquals("edit_address, \\x; y", scanned.getAddress());
        assertEquals("edit_email, \\x; y", scanned.getEmail());
        assertEquals("edit_website, \\x; y", scanned.getWebsite());
        assertEquals("edit_notes, \\x; y", scanned.getNote());
    }

    @Test
    public void meCardGenerateStoresTheFourFields() {
        CreateMeCardQrCode screen = open(CreateMeCardQrCode.class, "Mecard");
        type(screen, R.id.edit_name, "Kari Nordmann");
        type(screen, R.id.edit_phone, "+4712345678");
        // The comma in the address checks escaping.
        type(screen, R.id.edit_address, "Gate 1, Oslo");
        type(screen, R.id.edit_email, "kari@example.com");
        QrObject bookmark = generate(screen);
        assertEquals("Kari Nordmann", bookmark.getName());
        QrObject scanned = scanPicture(bookmark, Constant.BOOKMARK.MECARD);
        assertEquals("Kari Nordmann", scanned.getName());
        assertEquals("+4712345678", scanned.getPhone());
        assertEquals("Gate 1, Oslo", scanned.getAddress());
        assertEquals("kari@example.com", scanned.getEmail());
    }

    @Test
    public void bankGenerateStoresTheSevenFields() {
        // The type extra is the enum name, and the stored qrType must match it.
        CreateBankQrCode screen = open(CreateBankQrCode.class, Constant.BOOKMARK.GIROCODE.name());
        type(screen, R.id.edit_name, "Kari Nordmann");
        type(screen, R.id.edit_bank, "DNBANOKK");
        type(screen, R.id.edit_branch_name, "Sentrum");
        type(screen, R.id.edit_branch_code, "GDDS");
        type(screen, R.id.edit_iban, "NO9386011117947");
        type(screen, R.id.edit_account_no, "86011117947");
        type(screen, R.id.edit_account_title, "Rent");
        QrObject bookmark = generate(screen);
        assertEquals(Constant.BOOKMARK.GIROCODE.name(), bookmark.getQrType());
        QrObject scanned = scanPicture(bookmark, Constant.BOOKMARK.GIROCODE);
        assertEquals("Kari Nordmann", scanned.getName());
        assertEquals("DNBANOKK", scanned.getBankName());
        assertEquals("Sentrum", scanned.getBranchName());
        assertEquals("GDDS", scanned.getBranchCode());
        assertEquals("NO9386011117947", scanned.getIbanNo());
        assertEquals("86011117947", scanned.getAccountNo());
        assertEquals("Rent", scanned.getAccountTitle());
    }

    /**
     * Depth-first search: returns the view itself if it has the type, otherwise the first match
     * among its children in order, otherwise null; a view that is not a ViewGroup skips the loop.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The click opens a platform DialogFragment tagged timePicker, and executePendingTransactions
     * makes it findable at once; the hour and minute are then set in 24-hour form, and the
     * positive button reports them.
     */
    private static void pickTime(CreateCalendarQrCode screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        screen.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("timePicker")).getDialog();
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picked time to the screen's text view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarGenerateEncodesTheEventFromThePickers() {
        CreateCalendarQrCode screen = open(CreateCalendarQrCode.class, "Ical");
        type(screen, R.id.edit_organizer, "Kari");
        type(screen, R.id.edit_email, "kari@example.com");
        type(screen, R.id.edit_notes, "Planning, room 2");

        screen.findViewById(R.id.txt_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a support DialogFragment tagged date_picker; tapping its year text
        // shows the year list.
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date_picker")).getView();
        picker.findViewById(R.id.date_picker_year).performClick();
        ListView years = find(picker.findViewById(R.id.animator), ListView.class);
        Calendar today = Calendar.getInstance();
        // The dialog maps row p to minYear + p, so row (year − 1980) picks this year when the
        // screen's range starts at 1980, and the date stays today.
        years.performItemClick(null, today.get(Calendar.YEAR) - 1980, 0);
        picker.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String date = ((TextView) screen.findViewById(R.id.txt_date)).getText().toString();
        // Done reports the date, and the screen shows it in the app's date format.
        assertEquals(new SimpleDateFormat(Constant.DateTimeFormat.date_format).format(today.getTime()), date);

        pickTime(screen, R.id.txt_start_time, 9, 30);
        pickTime(screen, R.id.txt_end_time, 14, 5);
        // 14:05 shows as 02:05 PM: a 12-hour clock with a zero-padded hour.
        assertEquals("09:30 AM", ((TextView) screen.findViewById(R.id.txt_start_time)).getText().toString());
        assertEquals("02:05 PM", ((TextView) screen.findViewById(R.id.txt_end_time)).getText().toString());

        QrObject bookmark = generate(screen);
        // The stored date is the stamp of the shown date text, made with the flags true, false.
        assertEquals(Utility.convertDateTimeIntoStamp(true, false, date), bookmark.getDate());
        QrObject scanned = scanPicture(bookmark, Constant.BOOKMARK.ICAL);
        assertEquals("Kari", scanned.getOrganizer());
        assertEquals("kari@example.com", scanned.getEmail());
        assertEquals("Planning, room 2", scanned.getSummary());
        assertEquals(bookmark.getDate(), scanned.getDate());
        // The start time is checked against the stamp of 09:30 AM made with the flags false, true;
        // the end time only has to match what was stored.
        assertEquals(Utility.convertDateTimeIntoStamp(false, true, "09:30 AM"), scanned.getStartTime());
        assertEquals(bookmark.getEndTime(), scanned.getEndTime());
    }
}
