/* Stand-in for the code-scanner library (not served by the registry): the camera preview decoded with zxing; see README. */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
