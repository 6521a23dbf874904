/*
 * Static helpers for a QR code app, with no shared state. They cover two directions. To generate,
 * a QrObject from a form is mapped onto a qrgen scheme object by one of the get* builders. To
 * read, text decoded by scanQRImage is classified by detectQrCodeType, rebuilt into a QrObject by
 * parsingQrResult, then given a button label by getButtonText and acted on by
 * performOperationForUniversal, addContact, addMeCard, addEvent or connectToNetwork. Type strings
 * are Constant.BOOKMARK names resolved with valueOf, so an unknown name throws
 * IllegalArgumentException. Image files are named after the QrObject's qr code plus ".jpg", and
 * the save, lookup, delete and export helpers must keep that naming in step.
 */
package com.galtevik.generate.Utility;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renvevex.datepicker.DatePickerDialog;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.InterfaceUtil.DateAndTime;
import com.galtevik.generate.MyApplication;
import com.galtevik.generate.ObjectUtil.ICal;
import com.galtevik.generate.ObjectUtil.IEvent;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.ObjectUtil.QrTypeObject;
import com.galtevik.generate.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.glxn.qrgen.core.scheme.Bookmark;
import net.glxn.qrgen.core.scheme.EMail;
import net.glxn.qrgen.core.scheme.GeoInfo;
import net.glxn.qrgen.core.scheme.Girocode;
import net.glxn.qrgen.core.scheme.GooglePlay;
import net.glxn.qrgen.core.scheme.MeCard;
import net.glxn.qrgen.core.scheme.SMS;
import net.glxn.qrgen.core.scheme.Telephone;
import net.glxn.qrgen.core.scheme.Url;
import net.glxn.qrgen.core.scheme.VCard;
import net.glxn.qrgen.core.scheme.Wifi;
import net.glxn.qrgen.core.scheme.YouTube;

public class Utility {

    /**
     * The int goes straight to Toast.makeText as the duration, so callers pass Toast.LENGTH_SHORT
     * or Toast.LENGTH_LONG, not a message category.
     */
    public static void Toaster(Context context, String message, int type) {
        Toast.makeText(context, message, type).show();
    }

    /**
     * Every log call in this class comes through here, always at error level because the condition
     * is constant. Changing logging for the whole class therefore means changing only this body.
     */
    public static void Logger(String TAG, String Message) {
        if (true) {
            Log.e(TAG, Message);
        }
    }

    /**
     * Logs a long string in slices of 2000 characters. For example, 4500 characters gives i = 0..2
     * and the slices [0,2000), [2000,4000) and [4000,4500). When the length is an exact multiple,
     * such as 4000, the last pass logs an empty slice. An empty string logs one empty line, and
     * null throws.
     */
    public static void extraData(String TAG,String data)
    {
        int patchingStart = 0,parts=2000;

        for(int i=patchingStart;i<=data.length()/parts;i++)
        {

            int start = parts * i;   int end  = parts * (i + 1);

            // Clamps the final slice so substring never runs past the end of the string.
            if(end > data.length()) end = data.length();



                Logger(TAG,data.substring(start, end));


        }

    }

    /**
     * Shares a text message with a store link built from this app's own package name.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the share target.
     */
    public static void shareApp(Context context) {
        String appPackageName = context.getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getStringFromRes(context, R.string.app_name) + " app at: " + "https://play.google.com/store/apps/details?id=" + appPackageName);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

    public static void shareData(Context context, String data) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

    /**
     * Tries the market: scheme first so a store app opens directly. When no app handles it,
     * ActivityNotFoundException switches to the web page for the same package id. The fallback
     * startActivity sits outside the try, so its own exception reaches the caller.
     */
    public static void rateApp(Context context) {
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }

    }

    /**
     * Shows a chooser with subject and text. Unlike shareData, no FLAG_ACTIVITY_NEW_TASK is added
     * here.
     */
    public static void shareLocation(Context context, String title, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * Returns true only when an active network exists, is connected and is Wi-Fi or mobile. A null
     * active network, or any other transport type, gives false.
     */
    public static boolean checkConnection(Context context) {
        boolean isavailable = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isavailable = true;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isavailable = true;
            }
        } else {
            isavailable = false;
        }

        return isavailable;
    }

    /**
     * Null, blank text and the literal word "null" (after trimming, case-sensitive) all count as
     * empty. This matters because parsingQrResult stores the string "null" as a placeholder qr
     * code. For example, "  null " gives true and " a " gives false.
     */
    public static boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0);
    }


    /**
     * Builds a new interstitial on every call. The show() and isLoaded() check run right after
     * loadAd on that fresh instance. What actually displays the ad is the listener attached at the
     * end, which calls show() once loading finishes.
     */
    public static void showInterstitialAd(Context context) {

        final InterstitialAd mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(Constant.Credentials.ADMOB_INTERSTITIAL_ID);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.show();

        if (!mInterstitial.isLoaded()) {
            AdRequest adRequestOne = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
            mInterstitial.loadAd(adRequestOne);
        }

        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitial.show();
            }
        });


    }

    /**
     * Both compass and accelerometer features must be declared by the device; either one alone
     * gives false.
     */
    public static boolean checkIfSensorsAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean hasCompass = packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        boolean hasAccelerometer = packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        if (hasCompass && hasAccelerometer) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * No scheme check is done here. performOperationForUniversal filters URL and BOOKMARK values
     * through isWebUrl first, but passes YouTube and market links straight in.
     */
    public static void openWebUrl(Context context, String webUrl) {

        Logger("Url", webUrl);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }

    /**
     * Replaces the current primary clip. The clip label is fixed whatever the data is.
     */
    public static void copyData(Context context, String data) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Place Address", data);
        clipboard.setPrimaryClip(clip);
    }



    /**
     * Asks the Geocoder for at most one result. An IOException is only printed and leads to a null
     * return, the same as an empty result. If the feature name is empty by isEmptyString, the
     * result is "subLocality,locality"; otherwise it is "feature , subLocality". A missing part is
     * concatenated as the text "null".
     */
    public static String getCityNameByCoordinates(Context context, double lat, double lon) {
        Geocoder gcd = new Geocoder(context);
        List<Address> addresses = null;
        Logger("Location", "Latitude " + lat + " Longitude " + lon);
        try {
            addresses = gcd.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0)
            if (isEmptyString(addresses.get(0).getFeatureName())) {
                return addresses.get(0).getSubLocality() + "," + addresses.get(0).getLocality();
            } else {
                return addresses.get(0).getFeatureName() + " , " + addresses.get(0).getSubLocality();
            }
        else
            return null;
    }

    /**
     * Returns only the first address line of the single geocoder result, or null when the lookup
     * fails or finds nothing.
     */
    public static String getAddressByCoordinates(Context context, double lat, double lon) {
        Geocoder gcd = new Geocoder(context);
        List<Address> addresses = null;
        Logger("Location", "Latitude " + lat + " Longitude " + lon);
        try {
            addresses = gcd.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0)

            return addresses.get(0).getAddressLine(0);

        else
            return null;
    }


    /**
     * The boolean is never read. The result is the locality alone when the sub-locality is null,
     * otherwise "subLocality,locality", and null when the lookup yields nothing.
     */
    public static String getCityNameByCoordinates(Context context, double lat, double lon, boolean isAddress) {
        Geocoder gcd = new Geocoder(context);
        List<Address> addresses = null;
        Logger("Location", "Latitude " + lat + " Longitude " + lon);
        try {
            addresses = gcd.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0)
            return addresses.get(0).getSubLocality() == null ? addresses.get(0).getLocality() : addresses.get(0).getSubLocality() + "," + addresses.get(0).getLocality();
        else
            return null;
    }


    /**
     * ACTION_DIAL only pre-fills the dialer and leaves placing the call to the user. The number is
     * appended to "tel:" without encoding.
     */
    public static void openDialer(Context context, String no) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialIntent.setData(Uri.parse("tel:" + no));
        context.startActivity(dialIntent);
    }

    /**
     * Premium returns twelve creatable types with their icons, in the order they are added.
     * Non-premium returns only GOOGLEPLAY. This list uses LOCATION and BANK, which are not keys of
     * getQrCodeTypeIcons; scanned results use GEOINFO and GIROCODE for the same kinds.
     */
    public static ArrayList<QrTypeObject> getSheet(boolean isPremium) {
        ArrayList<QrTypeObject> qrTypeObject = new ArrayList<QrTypeObject>();

        if (isPremium) {
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.YOUTUBE.name(), R.drawable.qr_code_youtube));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.EMAIL.name(), R.drawable.qr_code_email));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.BOOKMARK.name(), R.drawable.qr_code_bookmark));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.LOCATION.name(), R.drawable.qr_code_location));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.WIFI.name(), R.drawable.qr_code_wifi));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.MECARD.name(), R.drawable.qr_code_me_card));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.BANK.name(), R.drawable.qr_code_giro));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.ICAL.name(), R.drawable.qr_code_calendar));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.TELEPHONE.name(), R.drawable.qr_code_call));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.SMS.name(), R.drawable.qr_code_sms));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.URL.name(), R.drawable.qr_code_internet));
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.VCARD.name(), R.drawable.qr_code_vcard));

        } else if (!isPremium) {
            qrTypeObject.add(new QrTypeObject(Constant.BOOKMARK.GOOGLEPLAY.name(), R.drawable.qr_code_playstore));
        }

        return qrTypeObject;
    }

    /**
     * Builds a fresh map on each call with thirteen entries. OTHER, LOCATION and BANK have no
     * entry, so get returns null for them.
     */
    public static HashMap<Constant.BOOKMARK, Integer> getQrCodeTypeIcons() {
        HashMap<Constant.BOOKMARK, Integer> arrayMap = new HashMap<Constant.BOOKMARK, Integer>();

        arrayMap.put(Constant.BOOKMARK.YOUTUBE, R.drawable.qr_code_youtube);
        arrayMap.put(Constant.BOOKMARK.EMAIL, R.drawable.qr_code_email);
        arrayMap.put(Constant.BOOKMARK.BOOKMARK, R.drawable.qr_code_bookmark);
        arrayMap.put(Constant.BOOKMARK.GEOINFO, R.drawable.qr_code_location);
        arrayMap.put(Constant.BOOKMARK.GOOGLEPLAY, R.drawable.qr_code_playstore);
        arrayMap.put(Constant.BOOKMARK.MECARD, R.drawable.qr_code_me_card);
        arrayMap.put(Constant.BOOKMARK.GIROCODE, R.drawable.qr_code_giro);
        arrayMap.put(Constant.BOOKMARK.ICAL, R.drawable.qr_code_calendar);
        arrayMap.put(Constant.BOOKMARK.TELEPHONE, R.drawable.qr_code_call);
        arrayMap.put(Constant.BOOKMARK.SMS, R.drawable.qr_code_sms);
        arrayMap.put(Constant.BOOKMARK.URL, R.drawable.qr_code_internet);
        arrayMap.put(Constant.BOOKMARK.VCARD, R.drawable.qr_code_vcard);
        arrayMap.put(Constant.BOOKMARK.WIFI, R.drawable.qr_code_wifi);

        return arrayMap;

    }

    /**
     * Index 0 holds a localized prompt, so a selection at index 1 means WEP and index 2 means WPA.
     * The text comes from MyApplication.getInstance(), so the application object must already
     * exist.
     */
    public static ArrayList<QrObject> getAuthentication() {
        ArrayList<QrObject> arrayList = new ArrayList<QrObject>();
        arrayList.add(new QrObject(getStringFromRes(MyApplication.getInstance(), R.string.select_authentication)));
        arrayList.add(new QrObject(Constant.AUTHENTICATION.WEP.name()));
        arrayList.add(new QrObject(Constant.AUTHENTICATION.WPA.name()));
        return arrayList;
    }

    /**
     * Writes a PNG into the app-private "imageDir" directory and returns the target path. The path
     * is returned even when compressing or writing failed, since exceptions are only printed. PNG
     * is lossless, so the quality argument of 100 has no effect.
     */
    public static String saveToInternalStorage(Context context, Bitmap bitmapImage, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File myPath = new File(directory, fileName);
        Logger("Image Path", myPath.toString());

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return myPath.toString();
    }

    /**
     * Resolves the colour through Resources without a theme.
     */
    public static int getColourFromRes(Context context, int color) {
        return context.getResources().getColor(color);
    }


    public static String getStringFromRes(Context context, int string) {
        return context.getResources().getString(string);
    }


    /**
     * Converts metres to kilometres (rounded to two places), multiplies by the fixed factor and
     * rounds again. For example, 12340 m gives 12.34 km, times 0.089 is 1.09826, which rounds to
     * "1.1".
     */
    public static String calculatePetrol(double distance) {
        return getRoundedValue(convertMeterIntoKm(String.valueOf(distance)) * 0.08900000000000001);
    }

    /**
     * Takes a numeric string; non-numeric text throws NumberFormatException. The kilometre value
     * is rounded to two decimals by going through getRoundedValue's string and parsing it back.
     */
    public static double convertMeterIntoKm(String distance) {
        Logger("Meters", distance);
        return Double.parseDouble(getRoundedValue(Double.parseDouble(distance) / 1000));
    }

    /**
     * Rounds half-up to two decimals with Math.round(value * 100) / 100.0. String.valueOf drops
     * trailing zeros, so 2.5 stays "2.5", not "2.50". Values of 1e7 and above print in E notation,
     * which Double.parseDouble still accepts when callers read the result back.
     */
    public static String getRoundedValue(double value) {
        return String.valueOf(Math.round(value * 100.0) / 100.0);
    }

    /**
     * Double.valueOf throws NumberFormatException on non-numeric or null text.
     */
    public static String getRoundedValue(String value) {
        return getRoundedValue(Double.valueOf(value));
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. If the check throws, only
     * the network flag is forced false; a GPS result already read still counts.
     */
    public static boolean isLocationProviderAvailable(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            network_enabled = false;
        }

        if (!gps_enabled && !network_enabled) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The boolean parameter is never read; only the GPS provider is checked. An exception is
     * logged and leaves the result false.
     */
    public static boolean isLocationProviderAvailable(Context mContext, boolean isOnlyGps) {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnable = false;

        try {
            gpsEnable = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Logger("Error Gps", ex.getMessage());
        }

        Logger("Gps Status", String.valueOf(gpsEnable));
        if (gpsEnable) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Prefers the speed reported by the new fix. Otherwise it falls back to great-circle distance
     * over elapsed time between the two fixes, and the order of the arguments matters for the sign
     * of the time difference.
     */
    public static double getSpeed(Location newLocation, Location oldLocation) {

        double lat1 = newLocation.getLatitude();
        double long1 = newLocation.getLongitude();
        double lat2 = oldLocation.getLatitude();
        double long2 = oldLocation.getLongitude();

        if (newLocation.hasSpeed()) {
            return newLocation.getSpeed();
        } else {

            // Latitude and longitude differences are converted to radians because the haversine
            // terms below need angles in radians.
            double dLat2 = (Math.toRadians(lat1 - lat2));
            double dLong2 = (Math.toRadians(long1 - long2));

            // Haversine distance in metres, divided by the elapsed milliseconds
            double a = (Math.sin(dLat2 / 2) * Math.sin(dLat2 / 2)) +
                    (Math.cos(Math.toRadians(lat1))) * Math.cos(Math.toRadians(lat2)) *
                            Math.sin(dLong2 / 2) * Math.sin(dLong2 / 2);

            // c is the central angle between the fixes; multiplying by 6371000 gives metres.
            double c = 2 * Math.asin(Math.sqrt(a));

            double valueResult = 6371000 * c;

            // Fix times are epoch milliseconds, turned into seconds for metres per second. For
            // example, 100 m over 10000 ms gives 10.0. Equal times make the divisor zero, so the
            // double division yields Infinity or NaN before rounding.
            long timeTakenInMillis = newLocation.getTime() - oldLocation.getTime();

            double MS = (double) Math.round(valueResult) / (timeTakenInMillis / 1000.0);

            return Double.parseDouble(Utility.getRoundedValue(MS));


        }


    }

    /**
     * Pads single digits with a leading zero: 0 gives "00", 7 gives "07" and 42 gives "42". A
     * negative single digit such as -5 also passes the /10 test and becomes "0-5".
     */
    private static String twoDigitString(int number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * getText can return styled text, so toString is needed to get a plain String.
     */
    public static String getTextFromView(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * Only plain spaces become '+', one for one, so "a b  c" turns into "a+b++c". Tabs and other
     * whitespace stay unchanged.
     */
    public static String formatTopPlaceQuery(String query) {
        return query.replaceAll(" ", "+");
    }

    /**
     * Uses underscores throughout so the stamp can be used in a file name. The day is unpadded,
     * the hour is on a 12-hour clock and the AM/PM marker follows the default locale. A new
     * formatter is made per call because SimpleDateFormat is not thread-safe.
     */
    public static String getCurrentTime() {
        SimpleDateFormat df = new SimpleDateFormat("d_MM_yyyy_hh_mm_ss_a");
        String formattedDate = df.format(new Date());
        return formattedDate;
    }

    /**
     * Compresses to JPEG in memory, then writes filesDir/fileName.jpg. An existing file is
     * overwritten, because FileOutputStream truncates it whatever createNewFile returned. Callers
     * must pass the QrObject's qr code as fileName so getQRPicture and deleteInternalQrPicture
     * find the same file.
     */
    public static void saveQrCode(Context context, Bitmap bitmap, String fileName) {
        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            File f = new File(context.getFilesDir() + "/" + fileName + ".jpg");
            f.createNewFile();
            FileOutputStream fileoutputstream = new FileOutputStream(f);
            fileoutputstream.write(bytes.toByteArray());
            fileoutputstream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies each contact field one to one; null fields are handed to the VCard unchanged. The
     * VCARD branch of parsingQrResult reads the same eight fields back.
     */
    public static VCard getVCard(QrObject qrObject) {

        VCard vcard = new VCard();
        vcard.setName(qrObject.getName());
        vcard.setCompany(qrObject.getCompany());
        vcard.setTitle(qrObject.getTitle());
        vcard.setPhoneNumber(qrObject.getPhone());
        vcard.setEmail(qrObject.getEmail());
        vcard.setWebsite(qrObject.getWebsite());
        vcard.setAddress(qrObject.getAddress());
        vcard.setNote(qrObject.getNote());
        return vcard;
    }

    /**
     * Only name, address, email and phone are carried over; company, title, website and note are
     * dropped for this format.
     */
    public static MeCard getMeCard(QrObject qrObject) {

        MeCard meCard = new MeCard();
        meCard.setName(qrObject.getName());
        meCard.setAddress(qrObject.getAddress());
        meCard.setEmail(qrObject.getEmail());
        meCard.setTelephone(qrObject.getPhone());
        return meCard;
    }

    /**
     * The email is stored as the event UID and the date as its stamp; the ICAL branch of
     * parsingQrResult maps them back the same way. The ICal wraps the single IEvent, and its
     * string is generated twice, once for the log and once for the return value.
     */
    public static String getEvent(QrObject qrObject) {
        IEvent event = new IEvent();
        event.setUid(qrObject.getEmail());
        event.setStamp(qrObject.getDate());
        event.setStart(qrObject.getStartTime());
        event.setEnd(qrObject.getEndTime());
        event.setOrganizer(qrObject.getOrganizer());
        event.setSummary(qrObject.getSummary());

        Logger("Event", qrObject.getEmail() + " " + "Stamp : " + qrObject.getDate() + " Start : " + qrObject.getStartTime() + " End : " + qrObject.getEndTime() + " Organizer : " + qrObject.getOrganizer() + " Summary : " + qrObject.getSummary());

        ICal iCal = new ICal(event);

        Logger("ICalendar ", iCal.generateString() + " \n\n Event " + event.generateString());

        return iCal.generateString();
    }

    /**
     * The QrObject fields map onto Girocode fields under different names: bank name to BIC, branch
     * code to purpose code, branch name to reference, account title to text and account number to
     * hint. The GIROCODE branch of parsingQrResult reverses exactly these pairs, so any change
     * must be made in both places.
     */
    public static Girocode getBank(QrObject qrObject) {
        Girocode girocode = new Girocode();
        girocode.setName(qrObject.getName());
        girocode.setIban(qrObject.getIbanNo());
        girocode.setBic(qrObject.getBankName());
        girocode.setPurposeCode(qrObject.getBranchCode());
        girocode.setReference(qrObject.getBranchName());
        girocode.setText(qrObject.getAccountTitle());
        girocode.setHint(qrObject.getAccountNo());
        girocode.setEncoding(Girocode.Encoding.ISO_8859_1);

        return girocode;
    }

    /**
     * Only the address is encoded, with no subject or body.
     */
    public static EMail getEmail(QrObject qrObject) {
        EMail eMail = new EMail();
        eMail.setEmail(qrObject.getEmail());
        return eMail;
    }

    /**
     * The title is used as the SMS text; openSms later sends the same title as the message body.
     */
    public static SMS getSms(QrObject qrObject) {
        SMS sms = new SMS();
        sms.setNumber(qrObject.getPhone());
        sms.setSubject(qrObject.getTitle());

        return sms;
    }

    public static YouTube getYoutube(QrObject qrObject) {
        YouTube youTube = new YouTube();
        youTube.setVideoId(qrObject.getVideoId());
        return youTube;
    }

    public static Telephone getPhone(QrObject qrObject) {
        Telephone telephone = new Telephone();
        telephone.setTelephone(qrObject.getPhone());
        return telephone;
    }

    /**
     * setTitel is the library's own spelling of the setter.
     */
    public static Bookmark getBookmark(QrObject qrObject) {
        Bookmark bookmark = new Bookmark();
        bookmark.setUrl(qrObject.getWebsite());
        bookmark.setTitel(qrObject.getTitle());
        return bookmark;
    }

    public static GooglePlay getGooglePlay(QrObject qrObject) {
        GooglePlay googlePlay = new GooglePlay();
        googlePlay.setAppPackage(qrObject.getPlayStoreLink());
        return googlePlay;
    }

    /**
     * The coordinates go in as one list element, for example "lat,lon". The GEOINFO branch of
     * parsingQrResult rebuilds the same single string from the first two parsed points.
     */
    public static GeoInfo getLocation(QrObject qrObject) {
        List<String> points = new ArrayList<String>();
        points.add(qrObject.getCoordinates());

        GeoInfo geoInfo = new GeoInfo();
        geoInfo.setPoints(points);
        return geoInfo;
    }

    public static Url getUrl(QrObject qrObject) {
        Url url = new Url();
        url.setUrl(qrObject.getWebsite());
        return url;
    }

    /**
     * The SSID comes from the username field and the key from the password field. The WIFI branch
     * of parsingQrResult stores the parsed hidden flag back as the text "true" or "false".
     */
    public static Wifi getWifi(QrObject qrObject) {
        Wifi wifi = new Wifi();
        wifi.setSsid(qrObject.getUsername());
        wifi.setPsk(qrObject.getPassword());
        wifi.setAuthentication(qrObject.getAuthentication());
        wifi.setHidden(qrObject.getIsHidden());
        return wifi;
    }

    /**
     * Haversine with atan2 on an Earth radius given in miles, then multiplied by 1609 to get
     * metres. For example, points one degree of latitude apart give c ≈ 0.017453 rad, about 69.09
     * miles, about 111171 m. Arguments and result are floats, so precision is limited.
     */
    public static float distance(float lat_a, float lng_a, float lat_b, float lng_b) {
        double earthRadius = 3958.75;
        double latDiff = Math.toRadians(lat_b - lat_a);
        double lngDiff = Math.toRadians(lng_b - lng_a);
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(lat_a)) * Math.cos(Math.toRadians(lat_b)) *
                        Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;

        int meterConversion = 1609;

        return (float) (distance * meterConversion);
    }

    /**
     * Converts through the decimal string, which rounds to the nearest float. Values beyond the
     * float range become Infinity.
     */
    public static float DoubleToFloat(double value) {
        return Float.parseFloat(Double.toString(value));
    }

    /**
     * Each run of ASCII letters gets its first letter in upper case and the rest in lower case;
     * other characters are copied unchanged. For example, "hello WORLD-foo" becomes "Hello
     * World-Foo", and an enum name such as "googleplay" becomes "Googleplay". Letters only match
     * the pattern, so appendReplacement never sees '$' or '\'.
     */
    public static String capitalize(String str) {
        StringBuffer buffer = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }

        return matcher.appendTail(buffer).toString();
    }

    /**
     * Only builds the path; the file may not exist. QrObjects from parsingQrResult carry the qr
     * code "null", which maps to "null.jpg".
     */
    public static File getQRPicture(Context context, QrObject qrObject) {
        File f = new File(context.getFilesDir() + "/" + qrObject.getQrCode() + ".jpg");
        return f;
    }

    /**
     * Returns false when the file is missing or cannot be deleted.
     */
    public static boolean deleteInternalQrPicture(Context context, QrObject qrObject) {
        File f = new File(context.getFilesDir() + "/" + qrObject.getQrCode() + ".jpg");
        return f.delete();
    }

    /**
     * Ensures a folder named after the app exists on external storage, then copies source to
     * destination in 1444-byte chunks. destination is expected to lie inside that folder, as
     * getExternalFilePath builds it. The result is true even when source does not exist and
     * nothing was copied; only an exception gives false.
     */
    public static boolean saveFileIntoExternalStorage(Context context, String source, String destination) {

        File exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + Utility.getStringFromRes(context, R.string.app_name));

        Logger("File", "Internal : " + source + " \n  External : " + destination);
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        try {
            File file = new File(source);

            if (file.exists()) {

                try (InputStream in = new FileInputStream(source);
                     OutputStream out = new FileOutputStream(destination)) {

                    byte[] buf = new byte[1444];

                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }

            // Registers the destination with the media scanner as image/jpeg so galleries list it.
            // This runs even when no copy was made.
            MediaScannerConnection.scanFile(context, new String[]{new File(destination)
                    .getAbsolutePath()}, new String[]{"image/jpeg"}, null);


            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the same app-named external folder used by saveFileIntoExternalStorage, with the same
     * qr code based file name as the internal copy.
     */
    public static String getExternalFilePath(Context context, QrObject qrObject) {
        String qrPicture = Environment.getExternalStorageDirectory() + "/" + Utility.getStringFromRes(context, R.string.app_name) + "/" + qrObject.getQrCode() + ".jpg";
        Logger("Destination Url", qrPicture);
        return qrPicture;
    }

    public static boolean isQrExist(String path) {

        return new File(path).exists();
    }

    public static void shareQr(Context context, String path) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(path)));

        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * Opens the time picker starting at the current hour and minute. The selection is rebuilt as
     * "hour:minute" text, for example 14 and 5 give "14:5". That text is parsed with the 12-hour
     * pattern and reformatted with time_format. When parsing fails, null is passed to onGetTime.
     * isEnd is handed back unchanged so the caller can tell the start picker from the end picker.
     * This method takes the platform FragmentManager, while showDatePicker takes the support one.
     */
    public static void showTimePiker(Context context, final DateAndTime dateAndTime, FragmentManager fragmentManager, final boolean isEnd) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                String time = hourOfDay + ":" + minute;
                String format_12 = Constant.DateTimeFormat.time_12_format;
                String format_24 = Constant.DateTimeFormat.time_format;
                SimpleDateFormat sdf = null;
                Logger("Time", "Hour " + hourOfDay + " Min " + minute + " Time Format " + time);
                Date date = null;
                try {
                    sdf = new SimpleDateFormat(format_12);
                    date = sdf.parse(time);
                    sdf = new SimpleDateFormat(format_24);
                    time = sdf.format(date);


                } catch (ParseException e) {
                    e.printStackTrace();
                    time = null;
                }

                if (dateAndTime != null) {
                    dateAndTime.onGetTime(time, isEnd);
                }


            }


        },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );

        timePickerDialog.setThemeDark(false);
        timePickerDialog.show(fragmentManager, "timePicker");


    }

    /**
     * Opens the date picker on today's date and hands the chosen date to onGetDate as date_format
     * text, or null when parsing fails.
     */
    public static void showDatePicker(Context context, final DateAndTime dateAndTime, android.support.v4.app.FragmentManager fragmentManager) {
        Calendar mCal = Calendar.getInstance();
        DatePickerDialog calendarDatePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.date_format);
                Date date = null;
                String formatedDate = null;
                try {
                    // The picker's month is zero-based, like Calendar.MONTH used to start it, so
                    // one is added before the text is parsed with date_format.
                    date = simpleDateFormat.parse(day + " " + (month + 1) + " " + year);
                    simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.date_format);
                    formatedDate = simpleDateFormat.format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (dateAndTime != null) {
                    dateAndTime.onGetDate(formatedDate);
                }

            }

        }, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));

        calendarDatePickerDialog.setVibrate(false);
        calendarDatePickerDialog.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        calendarDatePickerDialog.setDarkColor(context.getResources().getColor(R.color.colorPrimaryDark));
        // Limits which years can be picked; dates outside this range cannot be selected.
        calendarDatePickerDialog.setYearRange(1980, 2100);
        calendarDatePickerDialog.setCloseOnSingleTapDay(false);
        calendarDatePickerDialog.show(fragmentManager, "date_picker");
    }


    /**
     * Parses the text into epoch milliseconds, returned as a decimal string. isDate wins when both
     * flags are set, and neither flag gives "0". Text that does not match the format leaves date
     * null, so getTime throws NullPointerException after the trace is printed. A time-only value
     * counts from the epoch day in the default time zone.
     */
    public static String convertDateTimeIntoStamp(boolean isDate, boolean isTime, String dateTime) {
        long time = 0;

        if (isDate) {
            SimpleDateFormat format = new SimpleDateFormat(Constant.DateTimeFormat.date_format);
            Date date = null;
            try {
                date = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time = date.getTime();

        } else if (isTime) {
            SimpleDateFormat format = new SimpleDateFormat(Constant.DateTimeFormat.time_format);
            Date date = null;
            try {
                date = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time = date.getTime();

        }


        return String.valueOf(time);
    }

    /**
     * The inverse of convertDateTimeIntoStamp: epoch milliseconds in, formatted date or time out.
     * It returns null when neither flag is set and throws NumberFormatException on non-numeric
     * input.
     */
    public static String convertTimeIntoDate(boolean isDate, boolean isTime, String time) {
        String dateTime = null;
        SimpleDateFormat simpleDateFormat = null;
        if (isDate) {
            simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.date_format);
            dateTime = simpleDateFormat.format(new Date(Long.parseLong(time)));
        } else if (isTime) {
            simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.time_format);
            dateTime = simpleDateFormat.format(new Date(Long.parseLong(time)));
        }

        return dateTime;
    }

    /**
     * Takes the date part of one epoch stamp and the time-of-day part of another, joins them as
     * "date time" and parses the result with time_date_format. That pattern must therefore equal
     * date_format, a space, then time_format. A parse failure leaves newDate null and throws at
     * getTime.
     */
    public static String timeStampConversation(String date, String time) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.date_format);
        String actualDate = simpleDateFormat.format(new Date(Long.parseLong(date)));

        simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.time_format);
        String actualTime = simpleDateFormat.format(new Date(Long.parseLong(time)));

        Date newDate = null;
        try {
            simpleDateFormat = new SimpleDateFormat(Constant.DateTimeFormat.time_date_format);
            newDate = simpleDateFormat.parse(actualDate + " " + actualTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger("Date Time", actualDate + " " + actualTime);
        return String.valueOf(newDate.getTime());

    }


    /**
     * QrType must be a Constant.BOOKMARK name, normally from detectQrCodeType; null or unknown
     * names throw inside valueOf. Each branch lets the library parse TextValue, copies its fields
     * into a new QrObject with the placeholder qr code "null" and the HISTORY operation type.
     * Types without a branch, such as OTHER, return null.
     */
    public static QrObject parsingQrResult(String QrType, String TextValue) {

        QrObject qrObject = null;

        if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.EMAIL) {


            EMail eMail = new EMail();
            eMail.parseSchema(TextValue);

            qrObject = new QrObject()
                    .setEmail(eMail.getEmail())
                    .setTitle(capitalize(Constant.BOOKMARK.EMAIL.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.SMS) {

            SMS sms = new SMS();
            sms.parseSchema(TextValue);

            // The subject is replaced by everything after the second colon, as written. For
            // example, "SMSTO:123:Hello" gives "Hello", and "sms:1:a:b" gives "a:b". Text with two
            // parts or fewer keeps whatever parseSchema set.
            if (TextValue.trim().toLowerCase().startsWith(Constant.QrTypeIdentifier.SMS)) {
                String[] smsParts = TextValue.trim().split(":", 3);
                if (smsParts.length > 2) {
                    sms.setSubject(smsParts[2]);
                }
            }


            Logger("Sms Result", sms.generateString());

            qrObject = new QrObject()
                    .setPhone(sms.getNumber())
                    .setTitle(sms.getSubject())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.TELEPHONE) {

            Telephone telephone = new Telephone();
            telephone.parseSchema(TextValue);


            qrObject = new QrObject()
                    .setPhone(telephone.getTelephone())
                    .setTitle(capitalize(Constant.BOOKMARK.TELEPHONE.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());

        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.URL) {

            Url url = new Url();
            url.parseSchema(TextValue);

            qrObject = new QrObject()
                    .setWebsite(url.getUrl())
                    .setTitle(capitalize(Constant.BOOKMARK.URL.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.GEOINFO) {

            GeoInfo geoInfo = new GeoInfo();
            geoInfo.parseSchema(TextValue);

            // Needs at least two parsed points, otherwise get(1) throws. The title uses the
            // LOCATION name while the stored type stays GEOINFO.
            qrObject = new QrObject()
                    .setCoordinates(geoInfo.getPoints().get(0) + "," + geoInfo.getPoints().get(1))
                    .setTitle(capitalize(Constant.BOOKMARK.LOCATION.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.YOUTUBE) {

            YouTube youTube = new YouTube();
            youTube.parseSchema(TextValue);

            qrObject = new QrObject()
                    .setVideoId(youTube.getVideoId())
                    .setTitle(capitalize(Constant.BOOKMARK.YOUTUBE.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.BOOKMARK) {

            Bookmark bookmark = new Bookmark();
            bookmark.parseSchema(TextValue);

            qrObject = new QrObject()
                    .setWebsite(bookmark.getUrl())
                    .setTitle(bookmark.getTitel())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.GOOGLEPLAY) {

            GooglePlay googlePlay = new GooglePlay();
            googlePlay.parseSchema(TextValue);


            qrObject = new QrObject()
                    .setPlayStoreLink(googlePlay.getAppPackage())
                    .setTitle(capitalize(Constant.BOOKMARK.GOOGLEPLAY.name().toLowerCase()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.VCARD) {

            VCard vCard = new VCard();
            vCard.parseSchema(TextValue);

            qrObject = new QrObject()
                    .setName(vCard.getName())
                    .setCompany(vCard.getCompany())
                    .setTitle(vCard.getTitle())
                    .setPhone(vCard.getPhoneNumber())
                    .setAddress(vCard.getAddress())
                    .setEmail(vCard.getEmail())
                    .setWebsite(vCard.getWebsite())
                    .setNote(vCard.getNote())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());

        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.MECARD) {

            MeCard meCard = new MeCard();
            meCard.parseSchema(TextValue);


            qrObject = new QrObject()
                    .setName(meCard.getName())
                    .setPhone(meCard.getTelephone())
                    .setAddress(meCard.getAddress())
                    .setEmail(meCard.getEmail())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.ICAL) {

            // ICal parses statically rather than through parseSchema. Its sub-schema is cast to
            // IEvent, so any other sub-schema throws ClassCastException.
            ICal iCal = ICal.parse(TextValue);

            Logger("Schema", String.valueOf(iCal.getSubSchema()));

            IEvent schemas = (IEvent) iCal.getSubSchema();

            qrObject = new QrObject()
                    .setOrganizer(schemas.getOrganizer())
                    .setDate(schemas.getStamp())
                    .setEndTime(schemas.getEnd())
                    .setStartTime(schemas.getStart())
                    .setEmail(schemas.getUid())
                    .setSummary(schemas.getSummary())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());

        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.GIROCODE) {

            Girocode girocode = new Girocode();
            girocode.parseSchema(TextValue);


            qrObject = new QrObject()
                    .setName(girocode.getName())
                    .setBankName(girocode.getBic())
                    .setBranchName(girocode.getReference())
                    .setBranchCode(girocode.getPurposeCode())
                    .setIbanNo(girocode.getIban())
                    .setAccountNo(girocode.getHint())
                    .setAccountTitle(girocode.getText())
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.WIFI) {

            Wifi wifi = new Wifi();
            wifi.parseSchema(TextValue);


            qrObject = new QrObject()
                    .setUsername(wifi.getSsid())
                    .setPassword(wifi.getPsk())
                    .setAuthentication(wifi.getAuthentication())
                    .setIsHidden(String.valueOf(wifi.isHidden()))
                    .setQrType(QrType)
                    .setQrCode("null")
                    .setType(Constant.OPERATION.HISTORY.name());


        }

        return qrObject;
    }

    /**
     * Maps each scanned type to the label of its action button. OTHER and any name without a
     * branch return null, and an unknown name throws inside valueOf.
     */
    public static String getButtonText(Context context, String qrType) {

        if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.EMAIL) {
            return getStringFromRes(context, R.string.open_email);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.SMS) {
            return getStringFromRes(context, R.string.compose_sms);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.TELEPHONE) {
            return getStringFromRes(context, R.string.compose_telephone);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.URL) {
            return getStringFromRes(context, R.string.open_web);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.GEOINFO) {
            return getStringFromRes(context, R.string.check_location);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.YOUTUBE) {
            return getStringFromRes(context, R.string.open_youtube);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.BOOKMARK) {
            return getStringFromRes(context, R.string.save_bookmark);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.GOOGLEPLAY) {
            return getStringFromRes(context, R.string.open_playstore);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.VCARD) {
            return getStringFromRes(context, R.string.save_vcard);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.MECARD) {
            return getStringFromRes(context, R.string.save_me_card);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.ICAL) {
            return getStringFromRes(context, R.string.save_event);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.GIROCODE) {
            return getStringFromRes(context, R.string.share_it);
        } else if (Constant.BOOKMARK.valueOf(qrType) == Constant.BOOKMARK.WIFI) {
            return getStringFromRes(context, R.string.connect_network);
        } else {
            return null;
        }
    }


    /**
     * Opens the contacts app's insert screen filled from the QrObject; nothing is saved until the
     * user confirms. The title field is used as the job title.
     */
    public static void addContact(Context context, QrObject qrObject) {
        Logger("Adding", "Contact");
        Intent i = new Intent(ContactsContract.Intents.Insert.ACTION);
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        i.putExtra(ContactsContract.Intents.Insert.NAME, qrObject.getName());
        i.putExtra(ContactsContract.Intents.Insert.PHONE, qrObject.getPhone());
        i.putExtra(ContactsContract.Intents.Insert.EMAIL, qrObject.getEmail());
        i.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, qrObject.getTitle());
        i.putExtra(ContactsContract.Intents.Insert.COMPANY, qrObject.getCompany());
        i.putExtra(ContactsContract.Intents.Insert.NOTES, qrObject.getNote());
        i.putExtra(ContactsContract.Intents.Insert.POSTAL, qrObject.getAddress());
        context.startActivity(i);
    }

    /**
     * Same insert screen as addContact, limited to the four fields a MeCard carries.
     */
    public static void addMeCard(Context context, QrObject qrObject) {
        Intent i = new Intent(ContactsContract.Intents.Insert.ACTION);
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        i.putExtra(ContactsContract.Intents.Insert.NAME, qrObject.getName());
        i.putExtra(ContactsContract.Intents.Insert.PHONE, qrObject.getPhone());
        i.putExtra(ContactsContract.Intents.Insert.EMAIL, qrObject.getEmail());
        i.putExtra(ContactsContract.Intents.Insert.POSTAL, qrObject.getAddress());
        context.startActivity(i);
    }


    /**
     * The organizer goes into the event title, the email into the organizer field and the summary
     * into the description. The begin and end extras are read by the calendar app as epoch
     * milliseconds.
     */
    public static void addEvent(Context context, QrObject qrObject) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, qrObject.getOrganizer());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, qrObject.getStartTime());
        intent.putExtra(CalendarContract.Events.ORGANIZER, qrObject.getEmail());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, qrObject.getEndTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, qrObject.getSummary());
        intent.putExtra(CalendarContract.Events.HAS_ALARM, true);
        context.startActivity(intent);
    }


    /**
     * Builds a WPA-PSK configuration when the authentication type starts with WPA (WPA, WPA2), a
     * WEP one for WEP and an open one (key management NONE) otherwise. The key is first quoted,
     * which marks it as ASCII. If addNetwork returns -1, the unquoted key is tried once as a WEP
     * key, and that second result is not checked. The method returns true only when a matching
     * saved network was enabled; an exception gives false.
     */
    public static boolean connectToNetwork(Context context, String SSID, String password, String authentication) {
        try {

            WifiConfiguration wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = String.format("\"%s\"", SSID);
            if (String.valueOf(authentication).toUpperCase().startsWith(Constant.AUTHENTICATION.WPA.name())) {
                wifiConfig.preSharedKey = "\"" + password + "\"";
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else {
                if (Constant.AUTHENTICATION.WEP.name().equalsIgnoreCase(authentication)) {
                    wifiConfig.wepKeys[0] = "\"" + password + "\"";
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                }
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int netId = wifiManager.addNetwork(wifiConfig);
            if (netId == -1) {
                wifiConfig.wepKeys[0] = password;
                wifiManager.addNetwork(wifiConfig);
            }

            // Saved SSIDs are stored with surrounding quotes, so the comparison adds them. The
            // first match is enabled with the others disabled, then the connection is restarted.
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            boolean enabled = false;
            for (WifiConfiguration i : list) {
                if (i.SSID != null && i.SSID.equals("\"" + SSID + "\"")) {
                    wifiManager.disconnect();
                    enabled = wifiManager.enableNetwork(i.networkId, true);
                    wifiManager.reconnect();
                    break;
                }
            }

            return enabled;
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            return false;
        }
    }


    /**
     * Runs the direct action for types that have one. VCARD, MECARD, ICAL, GIROCODE, WIFI and
     * OTHER do nothing here. URL and BOOKMARK open only when isWebUrl accepts the address; YouTube
     * and Google Play links are built and opened without that check.
     */
    public static void performOperationForUniversal(Context context, QrObject qrObject, String QrType) {
        Logger("Universal", QrType);
        if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.EMAIL) {
            openEmail(context, qrObject.getEmail());
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.SMS) {
            openSms(context, qrObject.getPhone(), qrObject.getTitle());
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.TELEPHONE) {
            openDialer(context, qrObject.getPhone());
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.URL) {
            if (isWebUrl(qrObject.getWebsite())) {
                openWebUrl(context, qrObject.getWebsite());
            }
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.GEOINFO) {
            openMap(context, qrObject);
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.YOUTUBE) {
            openWebUrl(context, "https://www.youtube.com/watch?v=" + qrObject.getVideoId());
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.BOOKMARK) {
            if (isWebUrl(qrObject.getWebsite())) {
                openWebUrl(context, qrObject.getWebsite());
            }
        } else if (Constant.BOOKMARK.valueOf(QrType) == Constant.BOOKMARK.GOOGLEPLAY) {
            openWebUrl(context, "market://details?id=" + qrObject.getPlayStoreLink());
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /**
     * Uri.fromParts encodes the address as the scheme-specific part of a mailto Uri. ACTION_SENDTO
     * limits the chooser to apps that handle it.
     */
    public static void openEmail(Context context, String email) {

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        context.startActivity(Intent.createChooser(intent, "Send email..."));

    }

    /**
     * The smsto: Uri selects the recipient and "sms_body" pre-fills the text; the user still sends
     * the message.
     */
    public static void openSms(Context context, String mobile, String msg) {
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);

    }

    /**
     * The stored coordinate string goes into the map query unencoded; the other query parameters
     * are fixed.
     */
    public static void openMap(Context context, QrObject qrObject) {
        String url = "http://maps.google.com/maps?q=" + qrObject.getCoordinates() + "&iwloc=A&hl=es";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }


    public static String detectQrCodeType(String value) {

        if (value.startsWith(Constant.QrTypeIdentifier.BEGIN_VCARD)) {
            return Constant.BOOKMARK.VCARD.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.BEGIN_MECARD)) {
            return Constant.BOOKMARK.MECARD.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.BEGIN_VCALENDAR)) {
            return Constant.BOOKMARK.ICAL.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.https) || value.startsWith(Constant.QrTypeIdentifier.http)) {
            return Constant.BOOKMARK.URL.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.MAILTO)) {
            return Constant.BOOKMARK.EMAIL.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.TEL)) {
            return Constant.BOOKMARK.TELEPHONE.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.YOUTUBE)) {
            return Constant.BOOKMARK.YOUTUBE.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.SMS)) {
            return Constant.BOOKMARK.SMS.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.BEGIN_BOOKMARK)) {
            return Constant.BOOKMARK.BOOKMARK.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.GEO)) {
            return Constant.BOOKMARK.GEOINFO.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.GOOGLE_PLAY)) {
            return Constant.BOOKMARK.GOOGLEPLAY.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.WIFI_PROTOCOL_HEADER)) {
            return Constant.BOOKMARK.WIFI.name();
        } else if (value.startsWith(Constant.QrTypeIdentifier.SERVICE_HEADER)) {
            return Constant.BOOKMARK.GIROCODE.name();

        } else {

            return Constant.BOOKMARK.OTHER.name();

        }

    }


    /**
     * Copies the ARGB pixels into an int array of width × height and builds a luminance source
     * from them. HybridBinarizer turns that into black and white for MultiFormatReader, which
     * accepts any barcode format it supports, not only QR. If nothing decodes, the error is logged
     * and null is returned.
     */
    public static String scanQRImage(Bitmap bMap) {
        String contents = null;

        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array

        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap
                .getHeight());

        LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        Reader reader = new MultiFormatReader();
        try {

            Result result = reader.decode(bitmap);
            contents = result.getText();
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
        }
        return contents;
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or unreadable file, and scanQRImage then
     * fails on that null bitmap.
     */
    public static String getScanDataFromQr(String imagePath) {
        Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
        String scanData = scanQRImage(imageBitmap);
        return scanData;
    }


    public static void vibrate(Context context) {

        // VibrationEffect exists from API 26; older devices use the duration-only call.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    /**
     * Before playing the default notification sound, sets the ringer to normal and sets the ring
     * stream to the notification stream's maximum. The ringer mode and currVolume are put back
     * once the sound is started. Failures while getting or playing the ringtone are only printed.
     */
    public static void playSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int ringerMode = audioManager.getRingerMode();
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);



        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioManager.setRingerMode(ringerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, currVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

    }


}
