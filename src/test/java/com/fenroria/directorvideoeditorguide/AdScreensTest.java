package com.fenroria.directorvideoeditorguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.time.Duration;

/** The banner, native ad, close button and pull-to-refresh that the three ad screens share. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Test
    public void adsActivity() throws Exception {
        checkAdScreen(AdsActivity.class, View.GONE);
    }

    @Test
    public void feed() throws Exception {
        checkAdScreen(Feed.class, View.VISIBLE);
    }

    @Test
    public void webviewActivity() throws Exception {
        checkAdScreen(WebviewActivity.class, View.GONE);
    }

    /** closeAfterFailure is the close button's visibility once the native ad fails to load. */
    private static void checkAdScreen(Class<? extends Activity> type, int closeAfterFailure) throws Exception {
        // Frames come as the clock moves, so that the spinner's animations do not move it on.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("link", Config.link_about);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity activity = controller.create().get();
        View banner = ((ViewGroup) activity.findViewById(R.id.banner_prog_layout)).getChildAt(0);
        NativeExpressAdView nativeAd = activity.findViewById(R.id.idNativeExpressAdView);
        View close = activity.findViewById(R.id.button);
        assertVisibility(View.GONE, banner, nativeAd, close);
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertVisibility(View.VISIBLE, banner, nativeAd, close);

        close.performClick();
        assertVisibility(View.GONE, banner, nativeAd, close);

        pullToRefresh(activity.findViewById(R.id.swipe));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertVisibility(View.VISIBLE, banner, nativeAd, close);

        nativeAd.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertEquals(closeAfterFailure, close.getVisibility());
    }

    private static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    /**
     * Drags a finger down the screen. The spinner then animates to its place, and the end of that
     * animation, which a drawn frame reports to the spinner view, starts the refresh: Robolectric
     * draws no frames, so the test reports it.
     */
    private static void pullToRefresh(ViewGroup swipe) throws Exception {
        long time = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 400, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }
}
