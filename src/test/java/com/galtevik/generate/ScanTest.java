/*
 * Drives the real screens under Robolectric to check scanning. A shadow records the camera the
 * scan tab opens, so a test can feed it a preview frame drawn from a QR code. Another shadow
 * decodes gallery picks from their files. Each test then checks the history table through
 * Management, and the intents, clipboard, toasts or Wi-Fi networks the scan and its screen
 * produced. The tests expect history to start empty.
 */
package com.galtevik.generate;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevik.generate.ActivityUtil.BaseActivity;
import com.galtevik.generate.ActivityUtil.CreateBankQrCode;
import com.galtevik.generate.ActivityUtil.CreateCalendarQrCode;
import com.galtevik.generate.ActivityUtil.CreateMeCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ActivityUtil.CreateVCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateWifiQrCode;
import com.galtevik.generate.ActivityUtil.Setting;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.ObjectUtil.SettingObject;
import com.galtevik.generate.Utility.Utility;

import net.glxn.qrgen.android.QRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning into the history and acting on what was scanned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp", shadows = {ScanTest.LastOpenedCamera.class, ScanTest.DecodingMedia.class})
public class ScanTest {

    /** The device's camera, remembering the one the scanner opened. */
    @Implements(Camera.class)
    public static class LastOpenedCamera extends ShadowCamera {
        /**
         * Static so that scanWithCamera can reach the camera after the activity opened it. Every
         * open overwrites it.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            // Keeps Robolectric's own camera behaviour and only records the instance it returns.
            return opened = ShadowCamera.open();
        }
    }

    /** The platform's getBitmap, which decodes the picked image (Robolectric's own gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Reads the picked file through the content resolver. A missing file makes
            // openInputStream throw, and bytes that are not an image make decodeStream return
            // null; the gallery test relies on both failing without a history row.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    // Maps each create screen's class name to its class, because a started intent names only its
    // component. This lets act build whichever screen a scan opened.
    private static final java.util.Map<String, Class<? extends Activity>> screens = new java.util.HashMap<>();

    static {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(CreateUniversalQrCode.class, CreateVCardQrCode.class, CreateMeCardQrCode.class,
                CreateBankQrCode.class, CreateWifiQrCode.class, CreateCalendarQrCode.class))
            screens.put(screen.getName(), screen);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Management management = new Management(app);

    private BaseActivity openTab(int tab) {
        // Runs the full lifecycle of a new BaseActivity, then switches tabs by clicking the tab
        // view.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        base.findViewById(tab).performClick();
        // Idling the main looper runs the work the click posted before the test reads views or
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    /** A camera preview frame (NV21) of the QR code of that text. */
    private static byte[] frameOf(String text, Camera.Size size) {
        // The frame must have the camera's preview size, so the QR bitmap is rendered at exactly
        // that width and height.
        int[] pixels = new int[size.width * size.height];
        QRCode.from(text).withSize(size.width, size.height).bitmap().getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        // An NV21 frame is the full-size luminance plane followed by a chroma plane half its size:
        // for a 640 by 480 preview, 307,200 plus 153,600 bytes. The chroma half stays zero.
        byte[] frame = new byte[pixels.length * 3 / 2];
        for (int i = 0; i < pixels.length; i++)
            frame[i] = (byte) (pixels[i] & 0xFF);
        return frame;
    }

    private BaseActivity scanWithCamera(String text) {
        BaseActivity base = openTab(R.id.layout_scan);
        Camera camera = LastOpenedCamera.opened;
        // Delivers the frame to the preview callback the scanner registered, as the camera would.
        shadowOf(camera).invokePreviewCallback(frameOf(text, camera.getParameters().getPreviewSize()));
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    private ArrayList<Object> history() {
        return management.retrieveDataFromDatabase(Constant.OPERATION.HISTORY, Constant.SQL_OPERATION.RETRIEVE);
    }

    @Test
    public void cameraScanSavesToHistoryAndOpensTheCode() {
        // Two settings objects are saved before scanning. The assertions below expect the scan to
        // vibrate, and the ringer mode and ring volume set here to be the same after the scan.
        management.saveSettings(new SettingObject(true, false, false, true));
        management.saveSettings(new SettingObject(false, true, true, false));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        BaseActivity base = scanWithCamera("https://example.com/page");

        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        // The test expects exactly one history row, which needs the database to start empty.
        assertEquals(1, history().size());
        assertEquals("https://example.com/page", ((QrObject) history().get(0)).getWebsite());
        Intent opened = shadowOf(base).getNextStartedActivity();
        assertEquals(CreateUniversalQrCode.class.getName(), opened.getComponent().getClassName());
        // The scan opens the matching create screen, marked as coming from history and carrying
        // the detected kind's name.
        assertTrue(opened.getBooleanExtra(Constant.IntentKey.IS_HISTORY, false));
        assertEquals("URL", opened.getStringExtra(Constant.IntentKey.QR_TYPE));
    }

    @Test
    public void plainTextScanIsCopiedWithAToast() {
        scanWithCamera("just some words");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("just some words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A plain-text result is copied, announced by a toast made of the copied string resource,
        // a space and the text, and is not stored.
        assertEquals(app.getString(R.string.result_copied) + " just some words", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
    }

    @Test
    public void galleryImageIsDecodedIntoHistory() throws IOException {
        BaseActivity base = openTab(R.id.layout_scan);
        // On the scan tab the add image starts a chooser. Its intent must be fetched, because
        // receiveResult answers a specific started intent.
        base.findViewById(R.id.image_add).performClick();
        Intent chooser = shadowOf(base).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File image = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            QRCode.from("tel:+4712345678").withSize(250, 250).bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a file URI, which DecodingMedia opens and decodes.
        shadowOf(base).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();

        // The tel: prefix is gone from the stored phone.
        assertEquals("+4712345678", ((QrObject) history().get(0)).getPhone());
        assertEquals("TELEPHONE", shadowOf(base).getNextStartedActivity().getStringExtra(Constant.IntentKey.QR_TYPE));

        File blank = new File(app.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Neither the missing file nor the blank image may add a row or start a screen.
        // getNextStartedActivity removes what it returns, so null means nothing new was started.
        for (File picked : new File[]{new File(app.getCacheDir(), "missing.png"), blank}) {
            base.findViewById(R.id.image_add).performClick();
            shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, history().size());
            assertNull(shadowOf(base).getNextStartedActivity());
        }
    }

    @Test
    public void historyListsScansDeletesThemAndOpensSettings() {
        // With no history the list still shows one row, whose title is the no-history text.
        BaseActivity empty = openTab(R.id.layout_history);
        RecyclerView list = empty.findViewById(R.id.recycler_view_home);
        assertEquals(app.getString(R.string.no_history_code), ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txt_title)).getText().toString());
        // On the history tab the same add image opens settings instead.
        empty.findViewById(R.id.image_add).performClick();
        assertEquals(Setting.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        scanWithCamera("mailto:kari@example.com");
        // A new BaseActivity is opened so that its list is built from the row just scanned.
        BaseActivity base = openTab(R.id.layout_history);
        list = base.findViewById(R.id.recycler_view_home);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("kari@example.com", ((TextView) row.findViewById(R.id.txt_tagline)).getText().toString());
        // The delete button removes the row from the database. The list then still counts one row,
        // the same count the empty list showed.
        row.findViewById(R.id.delete_btn).performClick();
        assertTrue(history().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void historyRowOpensItsScreenWhoseButtonActs() {
        scanWithCamera("https://example.com/page");
        BaseActivity base = openTab(R.id.layout_history);
        ((RecyclerView) base.findViewById(R.id.recycler_view_home)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.layout_swipe).performClick();
        Intent opened = shadowOf(base).getNextStartedActivity();
        CreateUniversalQrCode screen = Robolectric.buildActivity(CreateUniversalQrCode.class, opened).setup().get();
        TextView button = screen.findViewById(R.id.txt_generate_qr);
        // For a URL the screen's generate button is labelled as opening the web page.
        assertEquals(app.getString(R.string.open_web), button.getText().toString());

        button.performClick();
        Intent action = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, action.getAction());
        assertEquals(Uri.parse("https://example.com/page"), action.getData());
    }
    /** Scans the text with the camera, opens the screen the scan opened and clicks its button. */
    private Intent act(String text) {
        // The screen is built from the intent the scan started. If a scan opens no screen, this
        // line fails.
        Intent opened = shadowOf(scanWithCamera(text)).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(screens.get(opened.getComponent().getClassName()), opened).setup().get();
        screen.findViewById(R.id.txt_generate_qr).performClick();
        // Returns null when the button starts nothing, which is how the javascript and Wi-Fi cases
        // show up.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void everyScannedKindsButtonDoesItsAction() {
        // Mail goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT.
        Intent mail = act("mailto:kari@example.com").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kari@example.com", mail.getData().getSchemeSpecificPart());
        // Only the colon after the number splits the text, so the colon in "10:30" stays in the
        // body.
        Intent sms = act("smsto:+4712345678:See you at 10:30");
        assertEquals(Uri.parse("smsto:+4712345678"), sms.getData());
        assertEquals("See you at 10:30", sms.getStringExtra("sms_body"));
        assertEquals(Intent.ACTION_DIAL, act("tel:+4712345678").getAction());
        assertEquals(Uri.parse("http://maps.google.com/maps?q=59.91,10.75&iwloc=A&hl=es"), act("geo:59.91,10.75").getData());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc123"), act("youtube://abc123").getData());
        // The backslash escapes the colon inside the MEBKM field, and the button opens the
        // unescaped address.
        assertEquals(Uri.parse("https://example.com"), act("MEBKM:TITLE:Example;URL:https\\://example.com;;").getData());
        // A javascript address in a bookmark starts no activity.
        assertNull(act("MEBKM:TITLE:Script;URL:javascript\\:alert(1);;"));
        assertEquals(Uri.parse("market://details?id=com.example.app"), act("{{{market://details?id=com.example.app}}}").getData());
        QrObject contact = Samples.bookmark(Constant.BOOKMARK.VCARD);
        // A vCard and a MeCard both end in the contacts insert screen, with the name or the phone
        // placed in the insert extras.
        assertEquals(contact.getName(), act(Utility.getVCard(contact).generateString()).getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals(contact.getPhone(), act(Utility.getMeCard(contact).generateString()).getStringExtra(ContactsContract.Intents.Insert.PHONE));
        Intent event = act(Utility.getEvent(new QrObject().setOrganizer("Kari").setEmail("kari@example.com").setDate("1576627200000")
                .setStartTime("30600000").setEndTime("47100000").setSummary("Planning")));
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Kari", event.getStringExtra(CalendarContract.Events.TITLE));

        // The button copies the bank details to the clipboard and shares the same text as
        // EXTRA_TEXT.
        Intent bank = act("BCD\n001\n2\nSCT\nDNBANOKK\nKari Nordmann\nNO9386011117947\n\nGDDS\nSentrum\nRent\n86011117947");
        String details = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(details, bank.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(details.contains("DNBANOKK") && details.contains("NO9386011117947") && details.contains("Rent"));

        // Wi-Fi starts no activity. The button adds a configured network instead.
        assertNull(act("WIFI:S:Home;T:WPA;P:secret;H:false;;"));
        boolean joined = false;
        // The WifiManager stores the SSID and key wrapped in double quotes, and a WPA code must
        // set WPA_PSK key management.
        for (WifiConfiguration network : ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks())
            joined |= network.SSID.equals("\"Home\"") && network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                    && "\"secret\"".equals(network.preSharedKey);
        assertTrue(joined);
    }

    @Test
    public void codesMadeElsewhereThatLeaveOutFieldsAreSavedAndOpen() {
        // Codes that leave out fields or order them differently. Each must still add exactly one
        // history row and open its screen, since act needs the started intent.
        String[] codes = {"smsto:+4740000000", "MECARD:N:Liv Berg;TEL:+4790011223;;", "BEGIN:VCARD\nVERSION:3.0\nN:Per\nTEL:+4799\nEND:VCARD",
                "WIFI:T:nopass;S:Guest;;", "MEBKM:URL:https\\://example.org;;", "BCD\n001\n1\nSCT\nDNBANOKK\nKari\nNO9386011117947"};
        for (int i = 0; i < codes.length; i++) {
            Intent action = act(codes[i]);
            assertEquals(i + 1, history().size());
            // Only the Wi-Fi code starts nothing when its button is pressed.
            assertEquals(codes[i].startsWith("WIFI"), action == null);
        }
    }
}
