/* Stand-in for the Play services place picker (a Google service, not rebuilt); see README. */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();
}
