/* Stand-in for the code-scanner library (not served by the registry): the camera preview decoded with zxing; see README. */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** Shows the camera preview on the surface it holds. */
public class CodeScannerView extends FrameLayout {

    final SurfaceView surfaceView;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
