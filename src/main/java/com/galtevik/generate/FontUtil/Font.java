/*
 * Loads typefaces from fixed paths in the app's assets; each call creates a new Typeface, so
 * callers that want to reuse one must keep the result.
 */
package com.galtevik.generate.FontUtil;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

    public static Typeface prime_regular_font(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Prime-Regular.ttf");
    }

    public static Typeface enso_regular_font(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Enso-Regular.ttf");
    }
}
