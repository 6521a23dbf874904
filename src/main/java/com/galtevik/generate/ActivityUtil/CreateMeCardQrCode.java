/*
 * Screen for building a contact QR code in MeCard form from a name, phone, address and email, or
 * for showing a contact passed in from elsewhere. Intent extras are read first, then initUI binds
 * the views. isNew fills the form from the passed QrObject, and isHistory turns the button into
 * adding that contact instead of generating a code. In normal creation, onClick checks that all
 * four fields are filled, encodes the text from Utility.getMeCard into a bitmap, shows it, saves
 * the image under a new id and inserts a MECARD bookmark record through Management.
 */
package com.galtevik.generate.ActivityUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.EditTextUtil.PrimeRegularEditText;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;

public class CreateMeCardQrCode extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout layoutQrType;

    private RelativeLayout layoutQrCode;

    private TextView txtMenu, txtTagline;

    private ImageView imageBack, imageAdd, imageQrType, imageQrCode, imageDummyCode;

    /**
     * Contact record from the intent, used to prefill the form, to share and to add the contact in
     * history mode; generation never overwrites it.
     */
    private QrObject qrObject;

    private Management management;

    private PrimeRegularEditText editEmail, editName, editPhone, editAddress;

    private EnsoRegularTextview txtGenerateQr;

    private String menuText, qrType;

    /**
     * Both default to false when missing; isNew prefills the form and isHistory turns the button
     * into an add-contact action.
     */
    private boolean isNew, isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the keyboard from popping up over the form when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_me_card);

        // initUI depends on qrType, qrObject and both flags, so the extras are loaded first.
        getIntentData();
        initUI();
    }

    private void getIntentData() {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);

        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);

        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false);

        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false);
    }

    private void initUI() {
        management = new Management(this);
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);

        imageAdd = findViewById(R.id.image_add);
        imageAdd.setImageResource(R.drawable.light_share_icon);
        // The share icon is only made visible here for isNew, when a record was passed to share.
        if (isNew)
            imageAdd.setVisibility(View.VISIBLE);

        menuText = Utility.getStringFromRes(this, isNew ? R.string.edit_qr_code : R.string.create_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editEmail = findViewById(R.id.edit_email);
        editPhone = findViewById(R.id.edit_phone);
        editAddress = findViewById(R.id.edit_address);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // IS_NEW needs a non-null QR_OBJECT, since populateDetail calls its getters directly. The
        // history block runs afterwards and shows the button again after populateDetail hides it.
        if(isNew)
            populateDetail(qrObject);

        if(isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // An upper-cased qrType that matches no Constant.BOOKMARK name makes valueOf throw
            // IllegalArgumentException.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline reads the button label set a few lines above, so that setText must come
            // first.
            String s = String.format(Utility.getStringFromRes(this, R.string.qr_tagline
            ), txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(s);

        }

        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);

        // The saved picture is skipped in history mode, because the QR panel is hidden there.
        if (!isHistory)
            Picasso.with(this)
                    .load(Utility.getQRPicture(this, qrObject))
                    .into(imageQrCode);

        editName.setText(qrObject.getName());
        editAddress.setText(qrObject.getAddress());
        editPhone.setText(qrObject.getPhone());
        editEmail.setText(qrObject.getEmail());

        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only one of these independent branches can match a given view.
        if (v == imageBack)
            this.finish();

        if (v == imageAdd) {
            // Sharing is ignored in history mode.
            if(isHistory)
                return;
            // The first share copies the stored picture to external storage; after that the
            // existing copy is shared directly.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))) {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            } else
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
        }

        if (v == txtGenerateQr) {

            // In history mode the button adds the passed contact and skips the form.
            if(isHistory) {
                Utility.addMeCard(this, qrObject);
                return;
            }

            // All four fields must be non-empty; the first empty one ends the click silently, with
            // nothing generated or stored.
            if (Utility.isEmptyString(editName.getText().toString()))
                return;

            if (Utility.isEmptyString(editPhone.getText().toString()))
                return;

            if (Utility.isEmptyString(editAddress.getText().toString()))
                return;

            if (Utility.isEmptyString(editEmail.getText().toString()))
                return;

            // Shadows the field, so the intent's object is still the one used for sharing. The id
            // is qrType, an underscore and the current time, so MECARD at time T gives MECARD_T.
            QrObject qrObject = new QrObject()
                    .setName(editName.getText().toString())
                    .setPhone(editPhone.getText().toString())
                    .setAddress(editAddress.getText().toString())
                    .setEmail(editEmail.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);

            // Produces a 250 by 250 pixel, lightBlue-on-white bitmap of the MeCard text, encoded
            // as UTF-8 so non-ASCII names and addresses survive.
            Bitmap bitmap = QRCode.from(Utility.getMeCard(qrObject))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250)
                    .bitmap();

            imageQrCode.setImageBitmap(bitmap);

            imageDummyCode.setVisibility(View.GONE);

            // The image file and the inserted MECARD record share the same id, which ties the
            // stored picture to its record.
            Utility.saveQrCode(this, bitmap, qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.MECARD, Constant.SQL_OPERATION.INSERT, qrObject);

            Utility.showInterstitialAd(this);

        }
    }
}
