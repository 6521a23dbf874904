/*
 * Splash screen that initialises Mobile Ads and then opens BaseActivity. On Android M and later it
 * first asks for the storage and camera permissions if either is missing. When permissions are
 * already in place, or the version is older, a Handler starts BaseActivity after
 * SPLASH_DISPLAY_LENGTH milliseconds. After a permission request, onRequestPermissionsResult
 * starts it at once if both are now granted. onStop finishes the splash, and onDestroy removes any
 * pending launch.
 */
package com.galtevik.generate.ActivityUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

@SuppressWarnings("ALL")
public class Splash extends AppCompatActivity
{
    /**
     * The delay is in milliseconds, because it is passed to Handler.postDelayed.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1000;
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI();
    }

    private void initUI()
    {
        MobileAds.initialize(this, Constant.Credentials.ADMOB_APP_ID);

        /*check for the permission*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Only write storage and camera are checked, but read storage is requested along with
            // them.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
            {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        Constant.RequestCode.PERMISSION_REQUEST_CODE);
            }
            else
            {
                handler = new Handler();
                runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                    }
                };
                // The launch waits 1000 ms. If the user leaves during that time, onStop finishes
                // the activity and onDestroy removes this runnable, so BaseActivity is not opened.
                handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
            }
        }
        else
        {
            // Before Android M, permissions are granted at install, so only the delayed launch is
            // needed.
            handler = new Handler();
            runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                }
            };
            handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case Constant.RequestCode.PERMISSION_REQUEST_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // The live permission state is checked again instead of reading grantResults.
                    // If storage or camera is still denied, a toast is shown and the splash stays
                    // put without navigating.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                            || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                    {
                        Utility.Toaster(getApplicationContext(), Utility.getStringFromRes(this, R.string.permission), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // Once permissions are granted, the launch happens immediately, with no splash
                // delay.
                startActivity(new Intent(this, BaseActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (handler != null)
        {
            handler.removeCallbacks(runnable);
            // Passing null clears every callback and message still queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing in onStop keeps the splash out of the back stack once BaseActivity covers it.
        // It also triggers onDestroy, which removes any launch still pending.
        finish();
    }
}
