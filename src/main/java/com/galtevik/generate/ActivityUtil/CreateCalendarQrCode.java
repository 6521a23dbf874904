/*
 * Screen for building a calendar-event QR code from an organizer, a date, an email, start and end
 * times and notes, or for showing one passed in from elsewhere. onCreate reads the intent extras
 * first. initUI then binds the views and picks a mode from isNew and isHistory: isNew fills the
 * form from the passed QrObject, and isHistory turns the button into adding that event instead of
 * generating a code. In normal creation, onClick checks the form, encodes the event into a bitmap,
 * shows it, writes it to a file and inserts a record through Management. The date and time pickers
 * report back through the DateAndTime callbacks, which fill the text views that generation later
 * parses.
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
import com.galtevik.generate.InterfaceUtil.DateAndTime;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.TextviewUtil.PrimeRegularTextview;
import com.galtevik.generate.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;

public class CreateCalendarQrCode extends AppCompatActivity implements View.OnClickListener, DateAndTime {

    /**
     * Panel with the type icon and tagline; it is shown in place of the QR code panel only in
     * history mode.
     */
    private LinearLayout layoutQrType;

    private RelativeLayout layoutQrCode;

    private TextView txtMenu, txtTagline;

    private ImageView imageBack, imageAdd, imageQrType, imageQrCode, imageDummyCode;

    /**
     * Record taken from the intent and read by populateDetail, sharing and the history add action;
     * generation builds its own local object and never replaces this one.
     */
    private QrObject qrObject;

    private Management management;

    private PrimeRegularEditText editOrganizer, editEmail, editNotes;

    private PrimeRegularTextview txtStartTime, txtEndTime, txtDate;

    private EnsoRegularTextview txtGenerateQr;

    /**
     * selectedTime and selectedDate are written by the picker callbacks, but generation reads the
     * text views instead of these fields.
     */
    private String menuText, qrType, selectedTime, selectedDate;

    /**
     * Both flags default to false when the extra is absent; isNew prefills the form and isHistory
     * switches the button to adding the event.
     */
    private boolean isNew, isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_calendar_qr_code);

        // Extras must be read before initUI, because it branches on isNew and isHistory and uses
        // qrObject and qrType.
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
        // The share icon is made visible here only when isNew is set, the case where qrObject was
        // passed in.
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
        editOrganizer = findViewById(R.id.edit_organizer);
        txtDate = findViewById(R.id.txt_date);
        editEmail = findViewById(R.id.edit_email);
        txtStartTime = findViewById(R.id.txt_start_time);
        txtEndTime = findViewById(R.id.txt_end_time);
        editNotes = findViewById(R.id.edit_notes);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // When IS_NEW is true a non-null QR_OBJECT extra is required, since populateDetail calls
        // its getters directly. This runs before the history block, so the generate button that
        // populateDetail hides is shown again in history mode.
        if(isNew)
            populateDetail(qrObject);

        if(isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // qrType must match a Constant.BOOKMARK constant name once upper-cased, or valueOf
            // throws IllegalArgumentException; a null qrType fails even earlier, at toUpperCase.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline is built from the button text set just above, so it must come after that
            // setText call.
            String s = String.format(Utility.getStringFromRes(this, R.string.qr_tagline
            ), txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(s);

        }

        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        txtStartTime.setOnClickListener(this);
        txtEndTime.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);

        // No stored picture is loaded in history mode, because the QR panel is hidden there.
        if (!isHistory)
            Picasso.with(this)
                    .load(Utility.getQRPicture(this, qrObject))
                    .into(imageQrCode);

        editOrganizer.setText(qrObject.getOrganizer());
        editNotes.setText(qrObject.getSummary());
        // The date uses the flag pair (true, false) and the times use (false, true); generation
        // converts them back with the same pairs.
        txtDate.setText(Utility.convertTimeIntoDate(true, false, qrObject.getDate()));
        txtStartTime.setText(Utility.convertTimeIntoDate(false, true, qrObject.getStartTime()));
        txtEndTime.setText(Utility.convertTimeIntoDate(false, true, qrObject.getEndTime()));
        editEmail.setText(qrObject.getEmail());

        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch tests a different view, so at most one runs per click even though they are
        // not chained with else.
        if (v == imageBack)
            this.finish();

        // The last argument tells onGetTime which field to fill: false means the start time and
        // true means the end time.
        if (v == txtStartTime)
            Utility.showTimePiker(this, this, this.getFragmentManager(), false);

        if (v == txtEndTime)
            Utility.showTimePiker(this, this, this.getFragmentManager(), true);

        if (v == txtDate)
            Utility.showDatePicker(this, this, getSupportFragmentManager());

        if (v == imageAdd) {
            // Sharing does nothing in history mode, where initUI also hides the icon.
            if(isHistory)
                return;
            // The stored QR picture is copied to the external path only on the first share; later
            // shares reuse the copy that already exists.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))) {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
            } else
                Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
        }

        if (v == txtGenerateQr) {

            // In history mode the button adds the passed event and never reads the form.
            if(isHistory) {
                Utility.addEvent(this, qrObject);
                return;
            }

            // Every field must be non-empty, checked in this order; any failure returns silently
            // with no message, so nothing is generated or saved.
            if (Utility.isEmptyString(editOrganizer.getText().toString()))
                return;

            if (Utility.isEmptyString(txtDate.getText().toString()))
                return;

            if (Utility.isEmptyString(editEmail.getText().toString()))
                return;

            if (Utility.isEmptyString(txtStartTime.getText().toString()))
                return;

            if (Utility.isEmptyString(txtEndTime.getText().toString()))
                return;

            if (Utility.isEmptyString(editNotes.getText().toString()))
                return;

            // This local object shadows the field, so a later share still uses the intent's
            // object. Its id joins qrType and the current time; for example, qrType ICAL and time
            // T give ICAL_T.
            QrObject qrObject = new QrObject()
                    .setOrganizer(editOrganizer.getText().toString())
                    .setDate(Utility.convertDateTimeIntoStamp(true, false, this.txtDate.getText().toString()))
                    .setEndTime(Utility.convertDateTimeIntoStamp(false, true, this.txtEndTime.getText().toString()))
                    .setStartTime(Utility.convertDateTimeIntoStamp(false, true, txtStartTime.getText().toString()))
                    .setEmail(editEmail.getText().toString())
                    .setSummary(editNotes.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);

            // Encodes the event text from Utility.getEvent as a 250 by 250 pixel bitmap, lightBlue
            // on white; the UTF-8 charset lets non-ASCII notes be encoded.
            Bitmap bitmap = QRCode.from(Utility.getEvent(qrObject))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250)
                    .bitmap();

            imageQrCode.setImageBitmap(bitmap);

            imageDummyCode.setVisibility(View.GONE);

            // The image file is named with the same id stored in the record, and the database
            // insert is tagged as a bookmark of kind ICAL.
            Utility.saveQrCode(this, bitmap, qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.ICAL, Constant.SQL_OPERATION.INSERT, qrObject);

            Utility.showInterstitialAd(this);

        }
    }

    @Override
    public void onGetTime(String hours, boolean check) {
        selectedTime = hours;

        if (!check)
            txtStartTime.setText(hours);
        else
            txtEndTime.setText(hours);
    }

    @Override
    public void onGetDate(String date) {
        // The date text shown here is what generation later parses with convertDateTimeIntoStamp.
        selectedDate = date;
        txtDate.setText(date);
    }
}
