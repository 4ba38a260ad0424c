/*
 * Runs with native graphics so a real bitmap is decoded, and checks that getBitmapFromAsset reads
 * a bundled PNG at its stored width of 320.
 */
package com.fenroria.directorvideoeditorguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void decodesAnAssetAndGivesNullForAMissingOne() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        assertEquals(320, BitmapUtils.getBitmapFromAsset(assets, "images/page1.png").getWidth());
        // A path absent from the assets gives null rather than an exception.
        assertNull(BitmapUtils.getBitmapFromAsset(assets, "images/missing.png"));
    }
}
