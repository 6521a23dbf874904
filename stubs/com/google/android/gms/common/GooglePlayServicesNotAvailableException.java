/* Stand-in for the Play services place picker (a Google service, not rebuilt); see README. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
