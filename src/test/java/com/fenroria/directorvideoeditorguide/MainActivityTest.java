/*
 * Drives MainActivity under Robolectric: the list has one row per links entry and its first row
 * gets an image, the first-opening flag starts AdsActivity on one creation only, each menu item
 * starts its screen, and back starts SplashExit and finishes. Each check takes the next started
 * intent off the activity's shadow through assertStarted.
 */
package com.fenroria.directorvideoeditorguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The host creates the providers that the manifest declares; Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The flag is static and outlives each test, so it is reset here; otherwise one test
        // setting it would make a later one open the ad screen.
        MainActivity.setFirst(false);
    }

    @Test
    public void listsARowForEachLinkAndLoadsItsImage() throws InterruptedException {
        // setupActivity runs create through resume and visible, so the list has laid out its rows.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.listview);
        assertEquals(main.getResources().getStringArray(R.array.links).length, list.getAdapter().getCount());
        // Row 0 exists only because the list was laid out; an empty links array would make
        // getChildAt return null.
        ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // Picasso decodes on its own threads and hands the results to the main thread in batches.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets the loader threads progress between looper runs; 50 rounds cap
            // the wait at about one second of real time and five of looper time.
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void theFirstOpeningShowsTheAdScreenOnce() {
        MainActivity.setFirst(true);
        assertStarted(AdsActivity.class, Robolectric.setupActivity(MainActivity.class));
        // The first setup consumed the flag, so this second screen starts nothing.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
    }

    @Test
    public void theMenuOpensTheLinksAndFeedback() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A PopupMenu supplies a real Menu to inflate into without an action bar.
        Menu menu = new PopupMenu(main, null).getMenu();
        main.onCreateOptionsMenu(menu);
        int[] items = {R.id.about, R.id.rate, R.id.more};
        String[] links = {Config.link_about, Config.link_rate, Config.link_more};
        for (int i = 0; i < items.length; i++) {
            // Each call queues one started intent and assertStarted removes it, so every item is
            // checked against its own intent.
            main.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(links[i], assertStarted(WebviewActivity.class, main).getStringExtra("link"));
        }
        main.onOptionsItemSelected(menu.findItem(R.id.feedback));
        assertStarted(Feed.class, main);
    }

    @Test
    public void backOpensTheExitScreenAndFinishes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        assertStarted(SplashExit.class, main);
        assertTrue(main.isFinishing());
    }

    private static Intent assertStarted(Class<?> type, Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // If nothing was started the intent is null and the test fails here with an exception.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
