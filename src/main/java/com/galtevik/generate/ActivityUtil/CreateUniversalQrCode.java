/*
 * An Android screen that builds, shows, saves and shares a QR code for one bookmark kind such as
 * email, SMS, telephone, URL, location, YouTube, bookmark or Google Play. onCreate reads the
 * intent extras first, and those extras then decide three things: whether the fields are prefilled
 * from a passed QrObject, whether a location picker replaces the title field, and whether the
 * generate button runs the stored action instead of building a code. When generating, onClick
 * checks the two inputs, getRequiredSchema turns them into a new QrObject and a QRGen Schema, and
 * the bitmap is displayed, saved and inserted through Management. The qrObject field is shared
 * state: it is set from the intent, replaced on each generation, and read by the share and history
 * actions.
 */
package com.galtevik.generate.ActivityUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.EditTextUtil.PrimeRegularEditText;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.scheme.Schema;

/**
 * Helps in creating qr code with different bookmarks..
 */

public class CreateUniversalQrCode extends AppCompatActivity
        implements View.OnClickListener {
    private ImageView imageBack, imageAdd, imageQrType, imageDummyCode, imageQrCode;
    private RelativeLayout layoutQrCode;
    private LinearLayout layoutTitle, layoutQrType, layoutLocation;
    private TextView txtMenu, txtTagline, txtLocation;
    private PrimeRegularEditText editTitle, editTagline;
    private EnsoRegularTextview txtGenerateQr;
    /**
     * qrType holds the bookmark kind's name from the intent and is upper-cased before
     * Constant.BOOKMARK.valueOf everywhere except populateDetail; placeName is written only by the
     * place picker result.
     */
    private String menuText, qrType, placeName;
    /**
     * Holds the last place returned by the place picker.
     */
    private Place place;
    /**
     * isNew prefills the fields from qrObject and shows the share icon; isHistory turns the
     * generate button into a trigger for the stored action; both are false when their extra is
     * absent.
     */
    private boolean isNew, isHistory;
    /**
     * Starts as the object passed in the intent and is replaced by getRequiredSchema each time a
     * new code is generated, so sharing afterwards uses the newest code.
     */
    private QrObject qrObject;
    /**
     * Created in initUI and used only to insert a newly generated code.
     */
    private Management management;

    //region Activity Overrode Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, although the layout holds edit
        // fields.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_universal_qr_code);
        // Must run before initUI, which reads qrType, isNew, isHistory and qrObject; if the
        // QR_TYPE extra is absent, qrType is null and the toUpperCase calls in initUI throw.
        getIntentData();
        initUI();
    }
    //endregion

    //region User Defined Methods

    /**
     * Get data passed from previous screen. via intents.
     */
    private void getIntentData() {
        // Must be the name of a Constant.BOOKMARK constant (any case except in populateDetail), or
        // valueOf throws IllegalArgumentException later.
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false);
        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false);
    }

    /**
     * Mapping ui components and populating data inside views.
     */
    private void initUI() {
        management = new Management(this);
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        imageAdd = (ImageView) findViewById(R.id.image_add);
        imageAdd.setImageResource(R.drawable.light_share_icon);
        // The share icon is made visible only for an existing code; otherwise it keeps its layout
        // default.
        if (isNew) {
            imageAdd.setVisibility(View.VISIBLE);
        }
        // The heading reads "edit" for a prefilled code and "create" for a new one.
        menuText = Utility.getStringFromRes(this, isNew ? R.string.edit_qr_code : R.string.create_qr_code);
        txtMenu = (TextView) findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);
        txtLocation = (TextView) findViewById(R.id.txt_location);

        layoutLocation = (LinearLayout) findViewById(R.id.layout_location);
        layoutTitle = (LinearLayout) findViewById(R.id.layout_title);
        layoutQrType = (LinearLayout) findViewById(R.id.layout_qr_type);
        layoutQrCode = (RelativeLayout) findViewById(R.id.layout_qr_code);
        txtTagline = (TextView) findViewById(R.id.txt_tagline);
        imageQrType = (ImageView) findViewById(R.id.image_qr_type);
        imageDummyCode = (ImageView) findViewById(R.id.image_dummy_code);
        imageQrCode = (ImageView) findViewById(R.id.image_qr_code);
        editTitle = (PrimeRegularEditText) findViewById(R.id.edit_title);
        editTagline = (PrimeRegularEditText) findViewById(R.id.edit_tagline);
        txtGenerateQr = (EnsoRegularTextview) findViewById(R.id.txt_generate_qr);
        // Runs after every view is looked up because it writes into them; it hides the generate
        // button, which the history branch below shows again, so this order matters.
        if (isNew) {
            populateDetail(qrObject);
        }

        // For a location code the title field is hidden and the tappable location text takes its
        // place; the title is later read from txtLocation.
        if (Constant.BOOKMARK.valueOf(qrType.toUpperCase()) == Constant.BOOKMARK.GEOINFO) {
            layoutTitle.setVisibility(View.GONE);
            layoutLocation.setVisibility(View.VISIBLE);
        }

        // In history mode the button gets a per-type label, the share icon and code preview are
        // hidden, and the icon for the type is shown instead.
        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this,
                    qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            imageQrType.setImageResource(Utility.
                    getQrCodeTypeIcons().get(
                    Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline format is filled with the lower-cased button label and the capitalized
            // type name.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline),
                    txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }
        // populateData returns null for a constant it does not list, which leaves the field
        // without a hint.
        editTitle.setHint(populateData(qrType.toUpperCase(), true, false));
        editTagline.setHint(populateData(qrType.toUpperCase(), false, true));

        txtGenerateQr.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
    }

    /**
     * @return hint according to selected qr types.
     */
    private String populateData(String type, boolean isTitle, boolean isTagline) {
        // isTitle is tested first, so if both flags are true the title hint wins; if both are
        // false the method returns null. For example, "SMS" gives the subject hint as title and
        // the phone hint as tagline.
        if (isTitle) {
            if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.EMAIL) {
                return Utility.getStringFromRes(this, R.string.simple_title);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.SMS) {
                return Utility.getStringFromRes(this, R.string.subject);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.TELEPHONE) {
                return Utility.getStringFromRes(this, R.string.simple_title);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.URL) {
                return Utility.getStringFromRes(this, R.string.simple_title);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GEOINFO) {
                return Utility.getStringFromRes(this, R.string.area_name);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.YOUTUBE) {
                return Utility.getStringFromRes(this, R.string.video_title);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.BOOKMARK) {
                return Utility.getStringFromRes(this, R.string.topic_name);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GOOGLEPLAY) {
                return Utility.getStringFromRes(this, R.string.name_of_app);
            }
        } else if (isTagline) {
            if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.EMAIL) {
                return Utility.getStringFromRes(this, R.string.emal);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.SMS) {
                return Utility.getStringFromRes(this, R.string.phone);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.TELEPHONE) {
                return Utility.getStringFromRes(this, R.string.phone);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.URL) {
                return Utility.getStringFromRes(this, R.string.website);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GEOINFO) {
                return Utility.getStringFromRes(this, R.string.coordinates);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.YOUTUBE) {
                return Utility.getStringFromRes(this, R.string.video_id);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.BOOKMARK) {
                return Utility.getStringFromRes(this, R.string.bookmark);
            } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GOOGLEPLAY) {
                return Utility.getStringFromRes(this, R.string.app_package);
            }
        }

        return null;
    }

    /**
     * Populate QR Code data if it is bookmarked.
     *
     * @param obj {@link QrObject} which contains qr data.
     */
    private void populateDetail(QrObject obj) {
        // Swaps the placeholder image for the real code view.
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // Logs the expected path of the saved image: the app's files directory plus the qrCode id
        // and ".jpg".
        Utility.Logger("Image", getFilesDir() + "/" + obj.getQrCode() + ".jpg");
        // In history mode the image is not loaded, since initUI hides the code preview for that
        // mode.
        if (!isHistory) {
            Picasso.with(CreateUniversalQrCode.this).load(Utility.getQRPicture(CreateUniversalQrCode.this,
                    obj)).into(imageQrCode);
        }
        String title = null, description = null;
        // Uses qrType exactly as passed, so here it must already be the upper-case constant name.
        if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.EMAIL) {
            title = obj.getTitle();
            description = obj.getEmail();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.SMS) {
            title = obj.getTitle();
            description = obj.getPhone();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.TELEPHONE) {
            title = obj.getTitle();
            description = obj.getPhone();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.URL) {
            title = obj.getTitle();
            description = obj.getWebsite();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.GEOINFO) {
            title = obj.getTitle();
            description = obj.getCoordinates();
            // The title also goes into txtLocation because the title field is hidden for location
            // codes.
            txtLocation.setText(title);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.YOUTUBE) {
            title = obj.getTitle();
            description = obj.getVideoId();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.BOOKMARK) {
            title = obj.getTitle();
            description = obj.getWebsite();
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.GOOGLEPLAY) {
            title = obj.getTitle();
            description = obj.getPlayStoreLink();
        }

        editTitle.setText(title);
        editTagline.setText(description);
        // Hides the generate button for an existing code; in history mode initUI shows it again
        // right after this call.
        txtGenerateQr.setVisibility(View.GONE);
    }

    /**
     * @return Schema object according to selected qr type.
     */
    private Schema getRequiredSchema(String type) {
        // Builds a fresh QrObject from the current inputs, stores it in the qrObject field and
        // converts it into a QRGen Schema; for an unlisted constant it returns null and leaves
        // qrObject unchanged.
        Schema prop = null;
        Utility.Logger("Schema", type + " " + Constant.BOOKMARK.valueOf(type));
        if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.EMAIL) {
            // The qrCode id is the type name, an underscore and Utility.getCurrentTime(), for
            // example "EMAIL_" followed by the time value; onClick passes this id to
            // Utility.saveQrCode. The type is set to the BOOKMARK operation name.
            qrObject = new QrObject().setEmail(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getEmail(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.SMS) {
            qrObject = new QrObject().setPhone(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getSms(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.TELEPHONE) {
            qrObject = new QrObject().setPhone(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getPhone(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.URL) {
            qrObject = new QrObject().setWebsite(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getUrl(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GEOINFO) {
            // For a location the title comes from the picker text and the coordinates from
            // editTagline, which onActivityResult fills as "latitude,longitude".
            qrObject = new QrObject().setCoordinates(editTagline.getText().toString())
                    .setTitle(txtLocation.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getLocation(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.YOUTUBE) {
            qrObject = new QrObject().setVideoId(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getYoutube(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.BOOKMARK) {
            qrObject = new QrObject().setWebsite(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getBookmark(qrObject);
        } else if (Constant.BOOKMARK.valueOf(type) == Constant.BOOKMARK.GOOGLEPLAY) {
            qrObject = new QrObject().setPlayStoreLink(editTagline.getText().toString())
                    .setTitle(editTitle.getText().toString()).setQrType(type)
                    .setQrCode(type + "_" + Utility.getCurrentTime()).setType(Constant.OPERATION.BOOKMARK.name());
            prop = Utility.getGooglePlay(qrObject);
        }

        return prop;
    }

    /**
     * Opens the Google place picker to choose a location.
     */
    private void openPlacePicker() {
        // The request code used here must match the one checked in onActivityResult.
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        int PLACE_PICKER_REQUEST_CURRENT = Constant.RequestCode.PLACE_PICKER_REQUEST_CURRENT;
        try {
            Utility.Logger("Place Picker", String.valueOf(PLACE_PICKER_REQUEST_CURRENT));
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST_CURRENT);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the place picker's request code; any other code is passed to the superclass and
     * then ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constant.RequestCode.PLACE_PICKER_REQUEST_CURRENT) {

            // A cancelled picker leaves the location and coordinate fields unchanged.
            if (resultCode == RESULT_OK) {
                place = PlacePicker.getPlace(this, data);
                double latitude = place.getLatLng().latitude;
                double longitude = place.getLatLng().longitude;
                // The shown name is resolved from the coordinates through Utility, with its flag
                // set to false.
                placeName = Utility.getCityNameByCoordinates(this, latitude, longitude, false);
                txtLocation.setText(placeName);
                // Java's default double formatting is used, so latitude 59.91 and longitude 10.75
                // become "59.91,10.75"; this text is what getRequiredSchema stores as the
                // coordinates.
                editTagline.setText(latitude + "," + longitude);
            }
        }
    }

    //endregion

    //region View Overrode Methods

    @Override
    public void onClick(View v) {
        // finish() does not return, but each check below compares against a different view, so at
        // most one branch runs per click.
        if (v == imageBack) {
            finish();
        }

        if (v == txtLocation) {
            openPlacePicker();
        }

        // Sharing copies the internal QR picture to an external path only if no file exists there
        // yet, then shares the external path in both branches; it depends on qrObject having a
        // qrCode id.
        if (v == imageAdd) {
            if (!Utility.isQrExist(
                    Utility.getExternalFilePath(CreateUniversalQrCode.this, qrObject))) {
                Utility.saveFileIntoExternalStorage(CreateUniversalQrCode.this,
                        Utility.getQRPicture(this, qrObject).getAbsolutePath(),
                        Utility.getExternalFilePath(CreateUniversalQrCode.this, qrObject));
                Utility.shareQr(this,
                        Utility.getExternalFilePath(this, qrObject));
            } else {
                Utility.shareQr(this,
                        Utility.getExternalFilePath(this, qrObject));
            }
        }

        if (v == txtGenerateQr) {
            // In history mode nothing is generated; the stored object and type are handed to
            // Utility to run their action.
            if (isHistory) {
                Utility.performOperationForUniversal(this, qrObject, qrType);
            } else {
                // An empty tagline stops generation silently; location codes then also need the
                // picked place text, and all other kinds need a title.
                if (Utility.isEmptyString(editTagline.getText().toString()))
                    return;
                if (Constant.BOOKMARK.valueOf(qrType.toUpperCase())
                        == Constant.BOOKMARK.GEOINFO) {
                    if (Utility.isEmptyString(txtLocation.getText().toString()))
                        return;
                } else {
                    if (Utility.isEmptyString(editTitle.getText().toString()))
                        return;
                }

                // getRequiredSchema runs here, before qrObject.getQrCode() below, so the saved
                // file and the database row use the new object's id. The code is encoded in UTF-8
                // as light blue on white at 250 by 250 pixels.
                Bitmap qrCode = QRCode.from(getRequiredSchema(qrType.toUpperCase())).withCharset("UTF-8")
                        .withColor(Utility.getColourFromRes(this, R.color.lightBlue),
                                Utility.getColourFromRes(this, R.color.white))
                        .withSize(250, 250).bitmap();
                imageQrCode.setImageBitmap(qrCode);
                imageDummyCode.setVisibility(View.GONE);
                Utility.saveQrCode(this, qrCode, qrObject.getQrCode());
                // Each successful tap inserts a new row with a new time-based id, even when the
                // inputs have not changed.
                management.saveQrCode(Constant.OPERATION.BOOKMARK,
                        Constant.BOOKMARK.valueOf(qrType.toUpperCase()),
                        Constant.SQL_OPERATION.INSERT, qrObject);
                // The interstitial ad is shown only after the code has been saved and inserted.
                Utility.showInterstitialAd(this);
            }

        }
    }

    //endregion
}
