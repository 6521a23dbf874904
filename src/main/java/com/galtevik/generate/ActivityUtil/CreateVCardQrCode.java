/*
 * Builds a vCard QR code from eight text fields, or shows a record passed in through the intent.
 * onCreate reads the intent extras into fields, and initUI then uses the isNew and isHistory flags
 * to choose between a blank form, a filled-in saved code that can be shared, and a history view
 * whose action button adds the contact. When the form is submitted, onClick requires every field
 * to be non-blank. It then builds a QrObject, encodes its vCard text with QRGen, shows the bitmap,
 * saves the image, inserts a BOOKMARK/VCARD row through Management and shows an interstitial ad.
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

@SuppressWarnings({"ALL", "SameParameterValue", "SameReturnValue"})
public class CreateVCardQrCode extends AppCompatActivity implements View.OnClickListener
{
    private ImageView imageBack, imageAdd, imageQrType, imageDummyCode, imageQrCode;
    private RelativeLayout layoutQrCode;
    private LinearLayout layoutQrType;
    private EnsoRegularTextview txtGenerateQr;
    private TextView txtMenu, txtTagline;
    // Record received from the intent. populateDetail, the share path and the history addContact
    // call read it. Generating a new code builds a separate local object instead and leaves this
    // field unchanged.
    private QrObject qrObject;
    private Management management;
    private String qrType, menuText;
    private PrimeRegularEditText editName, editCompany, editTitle, editPhone, editAddress, editEmail, editWebsite, editNotes;
    // isNew marks a saved code that is being reopened. isHistory marks a scanned record opened
    // from history. Both come from intent extras and default to false.
    private boolean isNew, isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens, even though the form is made of
        // edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_qr_code);
        // Must run before initUI, because initUI branches on isNew and isHistory and passes
        // qrObject to populateDetail.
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
        // The title uses the edit_qr_code string when isNew is true and create_qr_code otherwise.
        menuText = Utility.getStringFromRes(this, !isNew ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editCompany = findViewById(R.id.edit_company);
        editTitle = findViewById(R.id.edit_title);
        editPhone = findViewById(R.id.edit_phone);
        editAddress = findViewById(R.id.edit_address);
        editEmail = findViewById(R.id.edit_email);
        editWebsite = findViewById(R.id.edit_website);
        editNotes = findViewById(R.id.edit_notes);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // A reopened record fills the form and hides the generate button. It shows the saved QR
        // image only when the record is not also a history entry.
        if (isNew)
            populateDetail(qrObject);

        // Runs after populateDetail, so it turns the generate button back on that populateDetail
        // just hid. In history mode the QR preview is replaced by a type icon and a tagline.
        if (isHistory)
        {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // qrType upper-cased must equal a Constant.BOOKMARK name, or valueOf throws
            // IllegalArgumentException. A null qrType fails earlier, at toUpperCase.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline format receives the lower-cased button text and the capitalised type
            // name, in that order.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(),
                    Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }

        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject)
    {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // History records skip loading the saved image file, because their QR layout is hidden
        // anyway.
        if (!isHistory)
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);

        editName.setText(qrObject.getName());
        editTitle.setText(qrObject.getTitle());
        editCompany.setText(qrObject.getCompany());
        editNotes.setText(qrObject.getNote());
        editAddress.setText(qrObject.getAddress());
        editPhone.setText(qrObject.getPhone());
        editEmail.setText(qrObject.getEmail());
        editWebsite.setText(qrObject.getWebsite());
        // A reopened code cannot be generated again from this screen unless the history block
        // re-enables the button.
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
            // Sharing does nothing for history records, and their share icon is hidden anyway.
            if (isHistory)
                return;

            // The image is copied from the internal QR picture path to the external path only when
            // no file exists there yet. Both branches then share the external file.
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
            // In history mode the button adds the stored record as a contact instead of generating
            // a code.
            if (isHistory)
            {
                Utility.addContact(this, qrObject);
                return;
            }

            // Every field is required. The first blank field ends the handler silently, with
            // nothing built or saved.
            if (Utility.isEmptyString(editName.getText().toString()))
                return;
            if (Utility.isEmptyString(editCompany.getText().toString()))
                return;
            if (Utility.isEmptyString(editTitle.getText().toString()))
                return;
            if (Utility.isEmptyString(editPhone.getText().toString()))
                return;
            if (Utility.isEmptyString(editAddress.getText().toString()))
                return;
            if (Utility.isEmptyString(editEmail.getText().toString()))
                return;
            if (Utility.isEmptyString(editWebsite.getText().toString()))
                return;
            if (Utility.isEmptyString(editNotes.getText().toString()))
                return;

            // This local variable shadows the field. The code id joins qrType and the current time
            // with an underscore, so each generation gets its own id.
            QrObject qrObject = new QrObject().setName(editName.getText().toString()).setCompany(editCompany.getText().toString())
                    .setTitle(editTitle.getText().toString()).setPhone(editPhone.getText().toString()).setAddress(editAddress.getText().toString())
                    .setEmail(editEmail.getText().toString()).setWebsite(editWebsite.getText().toString()).setNote(editNotes.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name()).setQrCode(qrType + "_" + Utility.getCurrentTime()).setQrType(qrType);

            // Encodes the vCard text as UTF-8 into a 250 by 250 bitmap, with the lightBlue colour
            // on a white background.
            Bitmap bitmap = QRCode.from(Utility.getVCard(qrObject)).withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250).bitmap();
            imageQrCode.setImageBitmap(bitmap);
            imageDummyCode.setVisibility(View.GONE);
            // The bitmap file is stored under the new code id, and the database row is then
            // inserted as a VCARD bookmark.
            Utility.saveQrCode(this, bitmap, qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.VCARD, Constant.SQL_OPERATION.INSERT, qrObject);
            Utility.showInterstitialAd(this);
        }
    }
}
