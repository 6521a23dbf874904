/*
 * Settings screen with vibration and sound switches stored through Management, plus rate, share
 * and back actions and a banner ad. initUI first reads each saved switch state and only then
 * attaches the listeners. onCheckedChanged writes a SettingObject back to storage whenever a
 * switch is toggled.
 */
package com.galtevik.generate.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.SettingObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.Utility.Utility;

public class Setting extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private ImageView imageBack;
    private TextView txtMenu;
    private EnsoRegularTextview txtShare, txtRate;
    private Switch switchVibration, switchSound;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        initUI();
        initAD();
    }

    private void initUI()
    {
        management = new Management(this);

        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);

        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(this, R.string.setting));

        switchVibration = findViewById(R.id.switch_vibration);
        switchSound = findViewById(R.id.switch_sound);

        txtShare = findViewById(R.id.txt_share);
        txtRate = findViewById(R.id.txt_rate);

        // The two-flag SettingObject picks which setting to read: (true, false) for vibration and
        // (false, true) for sound. The switches are set before their listeners are attached, so
        // loading the saved state does not write it back.
        switchVibration.setChecked(management.getSetting(new SettingObject(true, false)).isCondition());
        switchSound.setChecked(management.getSetting(new SettingObject(false, true)).isCondition());

        txtShare.setOnClickListener(this);
        txtRate.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        switchSound.setOnCheckedChangeListener(this);
        switchVibration.setOnCheckedChangeListener(this);
    }

    private void initAD()
    {
        AdView adView = findViewById(R.id.adView);
        // The banner request marks the device id from Constant.Credentials as a test device.
        adView.loadAd(new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build());
    }

    @Override
    public void onClick(View view)
    {
        /*rate*/
        if (view == txtRate)
            Utility.rateApp(this);

        /*share*/
        if (view == txtShare)
            Utility.shareApp(this);

        /*back*/
        if (view == imageBack)
            finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        /*vibration*/
        if (compoundButton == switchVibration)
        {
            // The first two flags again select vibration. For vibration the new state goes in the
            // fourth flag, so turning it on saves (true, false, false, true).
            if (b)
                management.saveSettings(new SettingObject(true, false, false, true));
            else
                management.saveSettings(new SettingObject(true, false, false, false));
        }

        /*sound*/
        if (compoundButton == switchSound)
        {
            // For sound the new state goes in the third flag, so turning it on saves (false, true,
            // true, false).
            if (b)
                management.saveSettings(new SettingObject(false, true, true, false));
            else
                management.saveSettings(new SettingObject(false, true, false, false));
        }
    }
}
