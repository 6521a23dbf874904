/*
 * Tests the Home tab of BaseActivity: bookmarks are written straight through Management (links
 * also as a picture file), then a fresh BaseActivity is built and its list rows are read or
 * clicked. Screens started from Home are caught through the activity shadow and built from their
 * intents to check what they show. The tall-screen qualifier keeps every test row laid out, and
 * the Geocoder shadow gives fixed place names.
 */
package com.galtevik.generate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevik.generate.ActivityUtil.BaseActivity;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.FragmentUtil.HomeFragment;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;
import com.google.android.gms.ads.AdView;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import net.glxn.qrgen.android.QRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its bookmarks and the dialog of kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", shadows = HomeTest.OneAddressGeocoder.class)
public class HomeTest {

    /** The device's geocoder: it names one place for any coordinates. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Ignores its arguments and returns one address with a sub-locality and a locality, which
         * the location screen shows joined by a comma as Sentrum,Oslo.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ROOT);
            address.setSubLocality("Sentrum");
            address.setLocality("Oslo");
            return Collections.singletonList(address);
        }
    }

    /**
     * JUnit builds a new instance for each test; Management writes to and reads from this
     * application's database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Management management = new Management(app);

    private BaseActivity openHome() {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Idling runs posted work, so the list is filled before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    private RecyclerView list(BaseActivity base) {
        return base.findViewById(R.id.recycler_view_home);
    }

    private View row(BaseActivity base, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so a row off
        // screen would throw here.
        return list(base).findViewHolderForAdapterPosition(position).itemView;
    }

    private QrObject saveUrlBookmark() {
        // Stores the row and also writes a 250 by 250 picture of the link text under the
        // bookmark's qrCode name, because share and delete act on that file.
        QrObject url = Samples.bookmark(Constant.BOOKMARK.URL).setWebsite("https://example.com");
        management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.URL, Constant.SQL_OPERATION.INSERT, url);
        Bitmap picture = QRCode.from(Utility.getUrl(url)).withSize(250, 250).bitmap();
        Utility.saveQrCode(app, picture, url.getQrCode());
        return url;
    }

    @Test
    public void homeListsEveryKindWithItsIconTitleAndTagline() {
        BaseActivity empty = openHome();
        // With nothing stored, the list shows one placeholder row with the empty-state title and
        // image.
        assertEquals(1, list(empty).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.no_qr_code), ((TextView) row(empty, 0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(R.drawable.no_bookmark, shadowOf(((ImageView) row(empty, 0).findViewById(R.id.image_placeholder)).getDrawable()).getCreatedFromResId());
        // The ad slot is a real AdView.
        assertTrue(empty.findViewById(R.id.adView) instanceof AdView);

        // Stores one sample of each of the first KINDS enum values.
        for (int i = 0; i < Samples.KINDS; i++) {
            Constant.BOOKMARK kind = Constant.BOOKMARK.values()[i];
            management.saveQrCode(Constant.OPERATION.BOOKMARK, kind, Constant.SQL_OPERATION.INSERT, Samples.bookmark(kind));
        }
        BaseActivity base = openHome();
        assertEquals(Samples.KINDS, list(base).getAdapter().getItemCount());
        for (int i = 0; i < Samples.KINDS; i++) {
            // The kind is read from the fragment's own list at the same index, so the check does
            // not depend on list order.
            Constant.BOOKMARK kind = Constant.BOOKMARK.valueOf(((QrObject) ((HomeFragment) base.getSupportFragmentManager()
                    .findFragmentById(R.id.layout_fragment)).qrObjectArrayList.get(i)).getQrType());
            View row = row(base, i);
            // Sample titles and taglines start with the kind name followed by it's.
            assertTrue(((TextView) row.findViewById(R.id.txt_title)).getText().toString().startsWith(kind.name() + " it's"));
            assertTrue(((TextView) row.findViewById(R.id.txt_tagline)).getText().toString().startsWith(kind.name() + " it's"));
            // The type icon must be the resource that the icon map gives for that kind.
            assertEquals(Utility.getQrCodeTypeIcons().get(kind).intValue(),
                    shadowOf(((ImageView) row.findViewById(R.id.image_type)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Opens the "+" dialog and taps the kind of that title; gives the Intent of the screen it opens. */
    private Intent chooseKind(BaseActivity base, String title) {
        // The add icon opens the dialog tagged addon; idling lets it attach.
        base.findViewById(R.id.image_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomDailog dialog = (CustomDailog) base.getSupportFragmentManager().findFragmentByTag("addon");
        ViewPager pager = dialog.getView().findViewById(R.id.view_pager_qr_code);
        // The dialog has a two-page pager; the first page's fragment, held in HomeFragment's
        // static list, shows 12 kinds, all of which must be laid out here.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(dialog.getView().findViewById(R.id.flexibleIndicator) instanceof ExtensiblePageIndicator);
        RecyclerView kinds = HomeFragment.fragmentArrayList.get(0).getView().findViewById(R.id.recycler_view_qr_type);
        assertEquals(12, kinds.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            View item = kinds.findViewHolderForAdapterPosition(i).itemView;
            // Clicks the item whose label equals the title; afterwards the dialog must be removed,
            // and the next started Intent is the chosen screen.
            if (((TextView) item.findViewById(R.id.txt_qr_code)).getText().toString().equals(title))
                item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        return shadowOf(base).getNextStartedActivity();
    }

    @Test
    public void plusDialogOpensTheChosenKindsScreen() {
        Intent opened = chooseKind(openHome(), "Youtube");
        // Youtube opens the shared universal screen, which learns its kind through the QR_TYPE
        // extra.
        assertEquals(CreateUniversalQrCode.class.getName(), opened.getComponent().getClassName());
        assertEquals("Youtube", opened.getStringExtra(Constant.IntentKey.QR_TYPE));
    }

    @Test
    public void locationFromTheDialogTakesAPickedPlaceAndIsListed() {
        Intent opened = chooseKind(openHome(), "Location");
        CreateUniversalQrCode screen = Robolectric.buildActivity(CreateUniversalQrCode.class, opened).setup().get();
        // The location row is shown for this kind.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_location).getVisibility());

        screen.findViewById(R.id.txt_location).performClick();
        // Tapping the location starts a picker; its result is delivered as a geo URI.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("geo:59.91,10.75")));
        // The shadow geocoder names the place, and the tagline holds the bare coordinates without
        // the geo: prefix.
        assertEquals("Sentrum,Oslo", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
        assertEquals("59.91,10.75", ((TextView) screen.findViewById(R.id.edit_tagline)).getText().toString());
        screen.findViewById(R.id.txt_generate_qr).performClick();

        // A fresh Home lists the stored bookmark as GEOINFO, titled with the place name.
        BaseActivity base = openHome();
        QrObject listed = (QrObject) ((HomeFragment) base.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment)).qrObjectArrayList.get(0);
        assertEquals(Constant.BOOKMARK.GEOINFO.name(), listed.getQrType());
        assertEquals("Sentrum,Oslo", listed.getTitle());
        assertEquals("59.91,10.75", listed.getCoordinates());

        // Tapping the row reopens the screen with the place name filled in again.
        row(base, 0).findViewById(R.id.layout_swipe).performClick();
        CreateUniversalQrCode reopened = Robolectric.buildActivity(CreateUniversalQrCode.class,
                shadowOf(base).getNextStartedActivity()).setup().get();
        assertEquals("Sentrum,Oslo", ((TextView) reopened.findViewById(R.id.txt_location)).getText().toString());
    }

    @Test
    public void tappingARowOpensItsScreenFilledWithShareShown() {
        saveUrlBookmark();
        // The link is saved before the telephone sample, and the assertions expect it at row 0.
        management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.TELEPHONE, Constant.SQL_OPERATION.INSERT, Samples.bookmark(Constant.BOOKMARK.TELEPHONE));
        BaseActivity base = openHome();
        row(base, 0).findViewById(R.id.layout_swipe).performClick();
        Intent opened = shadowOf(base).getNextStartedActivity();
        CreateUniversalQrCode screen = Robolectric.buildActivity(CreateUniversalQrCode.class, opened).setup().get();
        // The fields come back from the stored sample, whose title text is the kind name followed
        // by it's title.
        assertEquals("URL it's title", ((TextView) screen.findViewById(R.id.edit_title)).getText().toString());
        assertEquals("https://example.com", ((TextView) screen.findViewById(R.id.edit_tagline)).getText().toString());
        // Opened from a bookmark, the screen shows both the image_add icon and the QR picture.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_add).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_qr_code).getVisibility());

        row(base, 1).findViewById(R.id.layout_swipe).performClick();
        CreateUniversalQrCode telephone = Robolectric.buildActivity(CreateUniversalQrCode.class, shadowOf(base).getNextStartedActivity()).setup().get();
        assertEquals("TELEPHONE it's title", ((TextView) telephone.findViewById(R.id.edit_title)).getText().toString());
        // For a telephone bookmark the tagline holds the phone field.
        assertEquals("TELEPHONE it's phone", ((TextView) telephone.findViewById(R.id.edit_tagline)).getText().toString());
    }

    @Test
    public void shareCopiesThePictureOutAndOffersIt() {
        QrObject url = saveUrlBookmark();
        BaseActivity base = openHome();
        // The detail button copies the picture out and starts a share chooser.
        row(base, 0).findViewById(R.id.detail_btn).performClick();

        // The copy goes to external storage, in a folder named after the app, as the bookmark's
        // qrCode name plus .jpg.
        File copy = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/" + url.getQrCode() + ".jpg");
        assertTrue(copy.exists());
        Intent chooser = shadowOf(base).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send Intent whose stream is the file Uri of that copy.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesRowAndPictureThenShowsEmptyState() {
        QrObject url = saveUrlBookmark();
        BaseActivity base = openHome();
        row(base, 0).findViewById(R.id.delete_btn).performClick();
        // Idling lets the posted list update run.
        shadowOf(Looper.getMainLooper()).idle();

        // Both the picture file and the database row are gone, and row 0 falls back to the
        // placeholder.
        assertFalse(Utility.getQRPicture(app, url).exists());
        assertTrue(management.retrieveDataFromDatabase(Constant.OPERATION.BOOKMARK, Constant.SQL_OPERATION.RETRIEVE).isEmpty());
        assertEquals(app.getString(R.string.no_qr_code), ((TextView) row(base, 0).findViewById(R.id.txt_title)).getText().toString());
    }
}
