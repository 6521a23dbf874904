/* Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never has an ad to show; see README. */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
