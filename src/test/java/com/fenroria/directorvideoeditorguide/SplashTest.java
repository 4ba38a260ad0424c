/*
 * SplashAct is polled with real sleeps, up to about five seconds, until it starts MainActivity.
 * SplashExit must stay open past nine seconds and finish within about five more, finish on its
 * button, and on back open a confirmation dialog, staying open on the negative answer and
 * finishing on the positive one.
 */
package com.fenroria.directorvideoeditorguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash on the way in, and the exit screen on the way out. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensTheMainScreenAndFinishes() throws InterruptedException {
        SplashAct splash = Robolectric.setupActivity(SplashAct.class);
        Intent next = null;
        // 50 checks 100 ms apart; if none finds an intent, next stays null and the assertion below
        // throws.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitScreenClosesAfterItsTimer() throws InterruptedException {
        SplashExit exit = Robolectric.setupActivity(SplashExit.class);
        // Real sleep: the exit timer must not have fired yet at nine seconds.
        Thread.sleep(9000);
        assertFalse(exit.isFinishing());
        // Then up to five more seconds, in 100 ms steps, for it to finish.
        for (int i = 0; i < 50 && !exit.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenCloseButtonClosesIt() {
        SplashExit exit = Robolectric.setupActivity(SplashExit.class);
        exit.findViewById(R.id.button).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenBackAsksFirst() {
        SplashExit exit = Robolectric.setupActivity(SplashExit.class);
        // Negative first: the screen stays, so the same screen can be asked again and answered
        // positively.
        answerBack(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isFinishing());
        answerBack(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(exit.isFinishing());
    }

    private static void answerBack(SplashExit exit, int button) {
        // Down and up are both sent, since back handling runs when the key is released.
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back alone must not finish; it only opens the dialog.
        assertFalse(exit.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Running the main looper lets the button's click handling, posted there, complete before
        // isFinishing is read.
        shadowOf(getMainLooper()).idle();
    }
}
