/*
 * Decodes a Bitmap from an asset by opening the named asset, decoding its stream and closing the
 * stream. If opening throws, the stack trace is printed, decodeStream is given null, and no close
 * is attempted.
 */
package com.fenroria.directorvideoeditorguide;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap getBitmapFromAsset(AssetManager assetManager, String strName) {
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
