/*
 * Checks the settings screen. Switch changes are saved through Management at once, so a newly
 * opened screen and Management.getSetting both see them. The share, rate and back actions start or
 * finish the expected activities. With the store absent, rate falls back to the store's web page.
 */
package com.galtevik.generate;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Switch;

import com.galtevik.generate.ActivityUtil.Setting;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.SettingObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, and the settings rules that scanning reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void switchesAreSavedAndShownAgain() {
        Setting setting = open();
        ((Switch) setting.findViewById(R.id.switch_vibration)).setChecked(true);
        Setting again = open();
        assertTrue(((Switch) again.findViewById(R.id.switch_vibration)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_sound)).isChecked());

        ((Switch) again.findViewById(R.id.switch_sound)).setChecked(true);
        ((Switch) again.findViewById(R.id.switch_vibration)).setChecked(false);
        Management management = new Management(app);
        // With sound on and vibration off, only the query object (false, true) reports true.
        assertTrue(management.getSetting(new SettingObject(false, true)).isCondition());
        assertFalse(management.getSetting(new SettingObject(true, false)).isCondition());
        assertFalse(management.getSetting(new SettingObject(false, false)).isCondition());
    }

    @Test
    public void shareRateAndBack() {
        Setting setting = open();
        setting.findViewById(R.id.txt_share).performClick();
        Intent share = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.galtevik.generate"));

        setting.findViewById(R.id.txt_rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.galtevik.generate"), shadowOf(setting).getNextStartedActivity().getData());

        // The back image closes the screen.
        setting.findViewById(R.id.image_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreIsThere() {
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.galtevik.generate");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered that resolves only the web page address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // market intent fails and the screen must start the web page instead.
        shadowOf(app).checkActivities(true);

        Setting setting = open();
        setting.findViewById(R.id.txt_rate).performClick();
        assertEquals(page, shadowOf(setting).getNextStartedActivity().getData());
    }
}
