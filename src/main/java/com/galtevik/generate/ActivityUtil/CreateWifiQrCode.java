/*
 * Builds a Wi-Fi QR code from a network name, a password, an authentication type chosen in a
 * spinner and a hidden-network switch. It can also show a saved or history record passed in
 * through the intent. onCreate reads the intent extras, and initUI then fills the spinner and uses
 * isNew and isHistory to choose a blank form, a saved code that can be shared, or a history view
 * whose button connects to the network. onItemSelected keeps selectedAuth in step with the
 * spinner. onClick needs that value, plus a non-blank name and password, before it encodes, saves
 * and records a WIFI bookmark.
 */
package com.galtevik.generate.ActivityUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galtevik.generate.AdapterUtil.AuthenticationAdapter;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.EditTextUtil.PrimeRegularEditText;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.glxn.qrgen.android.QRCode;

@SuppressWarnings({"ALL", "SameParameterValue", "SameReturnValue"})
public class CreateWifiQrCode extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    private ImageView imageBack, imageAdd, imageQrType, imageDummyCode, imageQrCode;
    private EnsoRegularTextview txtGenerateQr;
    private RelativeLayout layoutQrCode;
    private LinearLayout layoutQrType;
    private TextView txtMenu, txtTagline;
    private QrObject qrObject;
    private Management management;
    // selectedAuth is null until the spinner picks an entry past position 0. The generate path
    // rejects a blank or missing value.
    private String qrType, menuText, selectedAuth;
    // Backs the spinner adapter. onItemSelected casts its entries at positions 1 and above to
    // QrObject.
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private PrimeRegularEditText editName, editPassword;
    private AppCompatSpinner spinnerAuth;
    private Switch switchHidden;
    private AuthenticationAdapter authenticationAdapter;
    private boolean isNew, isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_wifi_qr_code);
        // Must precede initUI, which branches on the flags and passes qrObject to populateDetail.
        getIntentData();
        initUI();
    }

    private void getIntentData()
    {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false);
        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false);
    }

    private void initUI()
    {
        management = new Management(this);

        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        imageAdd = findViewById(R.id.image_add);
        imageAdd.setImageResource(R.drawable.light_share_icon);

        if (isNew)
            imageAdd.setVisibility(View.VISIBLE);
        // When isNew is true the title shows edit_qr_code, and otherwise create_qr_code.
        menuText = Utility.getStringFromRes(this, !isNew ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);

        // The list is filled before the adapter is created and attached. populateDetail looks up
        // positions in this adapter, so the attach must happen first.
        objectArrayList.addAll(Utility.getAuthentication());
        authenticationAdapter = new AuthenticationAdapter(this, objectArrayList);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editPassword = findViewById(R.id.edit_password);
        switchHidden = findViewById(R.id.switch_hidden);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);
        spinnerAuth = findViewById(R.id.spinner_auth);
        spinnerAuth.setAdapter(authenticationAdapter);

        // populateDetail needs the spinner adapter already set, so this call comes after
        // setAdapter.
        if (isNew)
            populateDetail(qrObject);

        // Placed after populateDetail, so it shows the action button again that populateDetail
        // hid. The uppercased qrType must match a Constant.BOOKMARK name, or valueOf throws.
        if (isHistory)
        {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(),
                    Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }

        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        // This listener is attached after populateDetail has called setSelection. selectedAuth is
        // filled only when the spinner reports its selection to this listener.
        spinnerAuth.setOnItemSelectedListener(this);
    }

    private void populateDetail(QrObject qrObject)
    {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        if (!isHistory)
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);

        editName.setText(qrObject.getUsername());
        editPassword.setText(qrObject.getPassword());
        // The hidden flag is stored as text. Boolean.parseBoolean returns true only for "true",
        // ignoring case, so null or any other value leaves the switch off.
        switchHidden.setChecked(Boolean.parseBoolean(qrObject.getIsHidden()));
        Utility.Logger("Authentication", qrObject.getAuthentication());
        // Finds the spinner index that matches the stored authentication string, so the same entry
        // appears selected again.
        int pos = authenticationAdapter.getPosition(qrObject.getAuthentication());
        spinnerAuth.setSelection(pos);
        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view)
    {
        /*back*/
        if (view == imageBack)
            finish();

        /*share*/
        if (view == imageAdd)
        {
            if (isHistory)
                return;

            // The external copy is made only when it does not exist yet. The file at the external
            // path is then shared in either case.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject)))
            {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(),
                        Utility.getExternalFilePath(this, qrObject));
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            }
            else
            {
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            }
        }

        /*generate qr*/
        if (view == txtGenerateQr)
        {
            // History records try to connect to the stored network with its name, password and
            // authentication, instead of generating a code.
            if (isHistory)
            {
                Utility.connectToNetwork(this, qrObject.getUsername(), qrObject.getPassword(), qrObject.getAuthentication());
                return;
            }

            // A blank name, a blank password, or the spinner placeholder each ends the handler
            // without feedback.
            if (Utility.isEmptyString(editName.getText().toString()))
                return;
            if (Utility.isEmptyString(editPassword.getText().toString()))
                return;
            if (Utility.isEmptyString(selectedAuth))
                return;

            // The switch state becomes "true" or "false" through String.valueOf, which matches the
            // parse done in populateDetail. The code id is qrType, an underscore and the current
            // time.
            QrObject qrObject = new QrObject().setUsername(editName.getText().toString()).setPassword(editPassword.getText().toString())
                    .setAuthentication(selectedAuth).setType(Constant.OPERATION.BOOKMARK.name()).setIsHidden(String.valueOf(switchHidden.isChecked()))
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setQrType(qrType);

            // Encodes the Wi-Fi text as UTF-8 into a 250 by 250 lightBlue-on-white bitmap.
            Bitmap bitmap = QRCode.from(Utility.getWifi(qrObject)).withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250).bitmap();
            imageQrCode.setImageBitmap(bitmap);
            imageDummyCode.setVisibility(View.GONE);
            // The image file is written under the code id before the WIFI bookmark row is
            // inserted.
            Utility.saveQrCode(this, bitmap, qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.WIFI, Constant.SQL_OPERATION.INSERT, qrObject);
            Utility.showInterstitialAd(this);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Position 0 is treated as a placeholder. Choosing it clears selectedAuth, so generation
        // is refused until a real type is picked.
        if (i == 0) {
            selectedAuth = null;
            return;
        }

        QrObject qrObject = (QrObject) objectArrayList.get(i);
        selectedAuth = qrObject.getAuthentication();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
