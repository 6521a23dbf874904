package com.galtevik.generate;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4 to J10: the create screens, from typing to the stored bookmark and its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQrCodeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void urlGenerateStoresBookmarkAndPictureThatScansBack() {
        Intent intent = new Intent(app, CreateUniversalQrCode.class).putExtra(Constant.IntentKey.QR_TYPE, "Url");
        CreateUniversalQrCode screen = Robolectric.buildActivity(CreateUniversalQrCode.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.edit_title)).setText("Example");
        ((TextView) screen.findViewById(R.id.edit_tagline)).setText("https://example.com/a?b=c");
        screen.findViewById(R.id.txt_generate_qr).performClick();

        ArrayList<Object> saved = new Management(app).retrieveDataFromDatabase(Constant.OPERATION.BOOKMARK, Constant.SQL_OPERATION.RETRIEVE);
        assertEquals(1, saved.size());
        QrObject bookmark = (QrObject) saved.get(0);
        assertEquals("Example", bookmark.getTitle());
        File picture = Utility.getQRPicture(app, bookmark);
        assertTrue(picture.exists());
        assertEquals("https://example.com/a?b=c", Utility.scanQRImage(BitmapFactory.decodeFile(picture.getPath())));
    }
}
