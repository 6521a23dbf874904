/*
 * Scans QR codes from the live camera or a picked gallery image and sends each decoded text
 * through processQr. Camera frames decode through CodeScanner, which calls onDecoded; gallery
 * picks return in onActivityResult and are decoded by Utility.scanQRImage. processQr may vibrate
 * and play a sound according to saved settings. It then either copies unparsed text or stores the
 * parsed QrObject in history and opens the matching form activity. initUI, run from onViewCreated,
 * must set mCodeScanner before onResume and onPause use it.
 */
package com.galtevik.generate.FragmentUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.galtevik.generate.ActivityUtil.CreateBankQrCode;
import com.galtevik.generate.ActivityUtil.CreateCalendarQrCode;
import com.galtevik.generate.ActivityUtil.CreateMeCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ActivityUtil.CreateVCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateWifiQrCode;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.ObjectUtil.SettingObject;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

import java.io.IOException;

public class ScanFragment extends Fragment implements DecodeCallback, View.OnClickListener {

    private TextView txtMenu;
    private ImageView imageAdd;
    /**
     * Created in initUI; onResume and onPause assume it is already set, so the view must exist
     * before those callbacks run.
     */
    private CodeScanner mCodeScanner;
    private CodeScannerView scannerView;
    /**
     * Built for each view from the host activity; it reads the vibration and sound settings and
     * writes scanned codes to history.
     */
    private Management management;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container; the fragment framework adds the returned view
        // itself.
        return inflater.inflate(R.layout.activity_scan_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {
        //Management loading
        management = new Management(getActivity());
        txtMenu = view.findViewById(R.id.txt_menu);
        imageAdd = view.findViewById(R.id.image_add);

        imageAdd.setImageResource(R.drawable.gallery_icon);
        imageAdd.setVisibility(View.VISIBLE);

        txtMenu.setText(Utility.getStringFromRes(getActivity(), R.string.scan_qr_code));
        //Set scan
        scannerView = view.findViewById(R.id.scanner_view);
        // The decode callback is set before the preview starts, so the first decoded frame already
        // reaches onDecoded.
        mCodeScanner = new CodeScanner(getActivity(), scannerView);
        //Decoding
        mCodeScanner.setDecodeCallback(this);
        //Calling Open camera.
        mCodeScanner.startPreview();

        imageAdd.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera after onPause released it; on the first showing, initUI already
        // started the preview, so it is started twice.
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        // Resources are released before the base call, so the camera is freed whenever the
        // fragment leaves the foreground.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onDecoded(@NonNull Result result) {
        // Posts to the UI thread because processQr shows toasts and starts activities.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processQr(result.getText());
            }
        });
    }

    /**
     * make visible data to user
     *
     * @param activityClass Which activity is going to open
     * @param qrType        QR Code Type
     * @param object        QRCode object data
     */
    private void openQRGeneratorActivity(Class activityClass, String qrType, QrObject object) {

        // Every scan opens the form with IS_NEW and IS_HISTORY both true; the QrObject travels as
        // a Parcelable extra.
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(Constant.IntentKey.QR_TYPE, qrType);
        intent.putExtra(Constant.IntentKey.QR_OBJECT, object);
        intent.putExtra(Constant.IntentKey.IS_NEW, true);
        intent.putExtra(Constant.IntentKey.IS_HISTORY, true);
        startActivity(intent);
    }

    /**
     * Open gallery to choose photo from gallery
     */
    private void openGallery() {
        // The chooser's result comes back to onActivityResult under
        // Constant.RequestCode.PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constant.RequestCode.PICK_IMAGE);
    }

    private void processQr(String scanResult) {
        Utility.Logger("Scan Result", scanResult);
        // A null QrObject from parsingQrResult marks text that did not parse into a known form.
        String qrType = Utility.detectQrCodeType(scanResult);
        QrObject qrCodeObj = Utility.parsingQrResult(qrType, scanResult);

        // SettingObject(true, false) makes getSetting read the vibration key, and (false, true)
        // reads the ringing key; both default to false, so neither happens until a setting is
        // saved.
        if (management.getSetting(new SettingObject(true, false)).isCondition()) {
            Utility.vibrate(getActivity());
        }
        if (management.getSetting(new SettingObject(false, true)).isCondition()) {
            Utility.playSound(getActivity());
        }
        // Unparsed text is only copied and toasted, never saved. Parsed text is inserted into
        // history, and its qrType is upper-cased into Constant.BOOKMARK, e.g. wifi becomes WIFI
        // and opens CreateWifiQrCode. Types other than VCARD, MECARD, GIROCODE, WIFI and ICAL open
        // CreateUniversalQrCode, and valueOf throws IllegalArgumentException for a name with no
        // matching constant.
        if (qrCodeObj == null) {
            Utility.copyData(getActivity(), scanResult);
            Utility.Toaster(getActivity(), Utility.getStringFromRes(getActivity(), R.string.result_copied) + " " + scanResult, Toast.LENGTH_LONG);
        } else {
            //Saving data
            management.saveQrCode(Constant.OPERATION.HISTORY, Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()), Constant.SQL_OPERATION.INSERT, qrCodeObj);
            //open respective activity according to type of qr
            if (Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()) == Constant.BOOKMARK.VCARD) {
                //Vcard Form
                openQRGeneratorActivity(CreateVCardQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            } else if (Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()) == Constant.BOOKMARK.MECARD) {
                //Mecard Form
                openQRGeneratorActivity(CreateMeCardQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            } else if (Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()) == Constant.BOOKMARK.GIROCODE) {
                //Bank Code Form
                openQRGeneratorActivity(CreateBankQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            } else if (Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()) == Constant.BOOKMARK.WIFI) {
                //wifi Form
                openQRGeneratorActivity(CreateWifiQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            } else if (Constant.BOOKMARK.valueOf(qrCodeObj.getQrType().toUpperCase()) == Constant.BOOKMARK.ICAL) {
                //Calender Form
                openQRGeneratorActivity(CreateCalendarQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            } else {
                //Other Forms
                openQRGeneratorActivity(CreateUniversalQrCode.class, qrCodeObj.getQrType(), qrCodeObj);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request is handled; a cancelled pick or any other request code is
        // ignored.
        if (requestCode == Constant.RequestCode.PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Assumes the returned Intent carries the picked image URI.
                Uri selectedImage = data.getData();
                //load the picked image as a bitmap
                Bitmap bitmap = null;
                try {
                    // A read failure is printed and the method returns, so no scan runs for that
                    // image.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // A null result ends here with no message to the user; otherwise the text takes
                // the same path as a camera scan.
                String scanResult = Utility.scanQRImage(bitmap);
                if (scanResult != null) {
                    processQr(scanResult);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imageAdd) {
            openGallery();
        }
    }
}
