/*
 * Robolectric tests of how the app starts. The first test grants storage and camera permissions,
 * then follows the activity that Splash starts into BaseActivity, which must show HomeFragment.
 * The second test answers Splash's own permission request with denials and expects the permission
 * toast and no other started activity. Both tests advance the main looper one second before
 * checking.
 */
package com.galtevik.generate;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galtevik.generate.ActivityUtil.BaseActivity;
import com.galtevik.generate.ActivityUtil.Splash;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.FragmentUtil.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher activity Splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * JUnit builds a new instance for each test, and Robolectric gives each test a fresh
     * application, so grants and started intents do not leak between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withPermissionsGrantedSplashOpensHomeTab() {
        // These are granted before setup, so Splash already holds all three when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(Splash.class).setup();
        // Robolectric's main looper is paused, so advancing it one second runs anything Splash
        // posted with a delay of at most one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // This is null if Splash started nothing, and the next line then fails with a
        // NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        assertTrue(base.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof HomeFragment);
    }

    @Test
    public void withPermissionsRefusedSplashShowsToastAndOpensNothing() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing was granted, so setup must have made Splash ask for permissions, or this lookup
        // is null.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(Constant.RequestCode.PERMISSION_REQUEST_CODE, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(app.getString(R.string.permission), ShadowToast.getTextOfLatestToast());
        // Robolectric records the permission request itself as a started activity, so only that
        // action may appear among the intents drained here.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; )
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
    }
}
