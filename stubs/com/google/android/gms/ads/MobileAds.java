/* Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never has an ad to show; see README. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
