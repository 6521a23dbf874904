/*
 * Lets a user enter bank account details, turn them into a QR code, store it, and share either the
 * image or the details as text. Intent extras are read before any view is set up, and they pick
 * one of three modes. isNew fills the fields from a passed QrObject and shows the share icon.
 * isHistory swaps the QR preview for a type icon, a tagline and an action button. With neither
 * flag the form starts empty. The action button then either shares the passed object's details
 * (history) or checks the seven fields, builds a new QrObject, renders and stores its bitmap, and
 * inserts a record through Management.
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

public class CreateBankQrCode extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageBack;
    private ImageView imageAdd;
    private TextView txtMenu;
    private TextView txtTagline;

    private LinearLayout layoutQrType;
    private RelativeLayout layoutQrCode;

    private ImageView imageQrType;
    private ImageView imageDummyCode;
    private ImageView imageQrCode;
    
    private PrimeRegularEditText editName;
    private PrimeRegularEditText editBank;
    private PrimeRegularEditText editBranchName;
    private PrimeRegularEditText editBranchCode;
    private PrimeRegularEditText editIban;
    private PrimeRegularEditText editAccountNo;
    private PrimeRegularEditText editAccountTitle;

    private EnsoRegularTextview txtGenerateQr;

    //Bundle data
    private boolean isHistory;
    private boolean isNew;
    private String qrType;
    private QrObject qrObject;
    private String btnText;
    private String menuText;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_bank_qr_code);

        // getIntentData must run before initUI, because initUI branches on isNew and isHistory and
        // reads qrType and qrObject.
        getIntentData();
        initUI();
    }

    private void getIntentData(){
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        // Both flags default to false when the extra is absent, which gives the blank create form.
        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false);
        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false);
    }

    private void initUI(){
        management = new Management(this);
        imageBack = findViewById(R.id.image_back);

        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);

        imageAdd = findViewById(R.id.image_add);

        imageAdd.setImageResource(R.drawable.light_share_icon);

        // Otherwise the share icon keeps the layout's own visibility. In history mode it is hidden
        // again further down.
        if(isNew){
            imageAdd.setVisibility(View.VISIBLE);
        }

        // isNew selects the edit title, and any other value selects the create title.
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
        editBank = findViewById(R.id.edit_bank);
        editBranchName = findViewById(R.id.edit_branch_name);
        editBranchCode = findViewById(R.id.edit_branch_code);
        editIban = findViewById(R.id.edit_iban);
        editAccountNo = findViewById(R.id.edit_account_no);
        editAccountTitle = findViewById(R.id.edit_account_title);

        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        if(isNew){
            // populateDetail dereferences qrObject, so a launch with isNew set needs the QR_OBJECT
            // extra.
            populateDetail(qrObject);
        }

        if(isHistory){
            txtGenerateQr.setVisibility(View.VISIBLE);
            String buttonType = Utility.getButtonText(this, qrType.toUpperCase());
            txtGenerateQr.setText(buttonType);

            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);

            layoutQrType.setVisibility(View.VISIBLE);
            // Constant.BOOKMARK.valueOf needs the upper-cased qrType to match an enum constant
            // name exactly, otherwise it throws IllegalArgumentException.
            imageQrType.setImageResource(
                    Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // Fills the qr_tagline format with two arguments in this order: the button's text in
            // lower case, then the type name lower-cased and passed through Utility.capitalize.
            String tagline = String.format(Utility.getStringFromRes(this,
                    R.string.qr_tagline),
                    txtGenerateQr.getText().toString().toLowerCase(),
                    Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }


        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject){
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);

        // In history mode the preview area is hidden, so the stored picture is only loaded into it
        // in other modes.
        if(!isHistory) {
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);
        }

        editName.setText(qrObject.getName());
        editBank.setText(qrObject.getBankName());
        editBranchName.setText(qrObject.getBranchName());
        editBranchCode.setText(qrObject.getBranchCode());
        editIban.setText(qrObject.getIbanNo());
        editAccountNo.setText(qrObject.getAccountNo());
        editAccountTitle.setText(qrObject.getAccountTitle());
    }

    @Override
    public void onClick(View v) {
        if(v == imageBack)
            this.finish();
        if(v == imageAdd){
            // Sharing needs the QR image at the external path. When it is not there yet, the
            // internally stored picture is copied there first, and both branches then share from
            // that same path.
            if(!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))){
                Utility.saveFileIntoExternalStorage(this,
                        Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            }
            else{
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            }
        }

        if(v == txtGenerateQr){

            // In history mode the button shares the passed object's details as text and returns
            // before the form is checked, so no new code is made.
            if(isHistory){
                // The seven getters must stay in the order the bank_share_it placeholders expect:
                // name, bank, branch name, branch code, account title, account number, IBAN.
                String data = String.format(
                        Utility.getStringFromRes(this, R.string.bank_share_it),
                        qrObject.getName(),
                        qrObject.getBankName(),
                        qrObject.getBranchName(),
                        qrObject.getBranchCode(),
                        qrObject.getAccountTitle(),
                        qrObject.getAccountNo(),
                        qrObject.getIbanNo());

                Utility.copyData(this, data);
                Utility.shareData(this, data);
                return;
            }

            // Every field is required. The first empty one ends the click silently, with nothing
            // saved and no message shown.
            if(Utility.isEmptyString(editName.getText().toString()))return;
            if(Utility.isEmptyString(editBank.getText().toString()))return;
            if(Utility.isEmptyString(editBranchName.getText().toString()))return;
            if(Utility.isEmptyString(editBranchCode.getText().toString()))return;
            if(Utility.isEmptyString(editIban.getText().toString()))return;
            if(Utility.isEmptyString(editAccountNo.getText().toString()))return;
            if(Utility.isEmptyString(editAccountTitle.getText().toString()))return;


            // The qrCode value joins the type and the current time with an underscore; for
            // example, type "bank" and time value T give "bank_T". That value is later passed to
            // Utility.saveQrCode together with the bitmap.
            QrObject qrObj = new QrObject()
                    .setName(editName.getText().toString())
                    .setBankName(editBank.getText().toString())
                    .setBranchName(editBranchName.getText().toString())
                    .setBranchCode(editBranchCode.getText().toString())
                    .setIbanNo(editIban.getText().toString())
                    .setAccountNo(editAccountNo.getText().toString())
                    .setAccountTitle(editAccountTitle.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType+"_"+Utility.getCurrentTime())
                    .setQrType(qrType);

            // The text from Utility.getBank is encoded as UTF-8 into a 250 by 250 pixel bitmap,
            // with light blue modules on a white background.
            Bitmap myBitmap = QRCode.from(Utility.getBank(qrObj)).withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue),
                            Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250).bitmap();


            imageQrCode.setImageBitmap(myBitmap);
            imageDummyCode.setVisibility(View.GONE);

            Utility.saveQrCode(this, myBitmap, qrObj.getQrCode());

            // The record is stored as a GIROCODE bookmark insert on every run, whatever qrType the
            // activity was started with.
            management.saveQrCode(Constant.OPERATION.BOOKMARK,
                    Constant.BOOKMARK.GIROCODE,
                    Constant.SQL_OPERATION.INSERT, qrObj);

            Utility.showInterstitialAd(this);
        }

    }
}
