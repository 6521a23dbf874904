/* Stand-in for the Play services place picker (a Google service, not rebuilt); see README. */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * build gives the Intent that asks a picker for a place; the picker answers with a result Intent
 * whose data is the place as a geo:latitude,longitude Uri, which getPlace reads.
 */
public class PlacePicker {

    public static Place getPlace(Context context, Intent data) {
        String[] point = data.getData().getSchemeSpecificPart().split("\\?")[0].split(",");
        final LatLng latLng = new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException,
                GooglePlayServicesNotAvailableException {
            return new Intent(Intent.ACTION_PICK, Uri.parse("geo:0,0"));
        }
    }
}
