/*
 * Follows the splash to the screen it starts, whichever class that intent names, and builds that
 * screen from the same intent so its extras carry over. The main looper and background loaders
 * then get time to run before the window is walked for printing and drawn to a bitmap.
 */
package com.fenroria.directorvideoeditorguide;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app with Robolectric as its host: mvn -B test -Dtest=Start. It prints what the
 * main screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Registered before any screen can load images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashAct splash = Robolectric.setupActivity(SplashAct.class);
        System.out.println("Splash shown");
        Intent next;
        // Waits with no time limit until the splash starts a screen.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        // 20 rounds give two seconds of looper time and 400 ms of real time for background image
        // loads to be posted back.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // setup has laid out the decor view, so this is the screen's size; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with all its children, so only what shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so they print their text; image views print
        // whether a drawable is set, others only their class name.
        String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView ? (((ImageView) view).getDrawable() == null ? " (empty)" : " (image)") : "";
        System.out.println(indent + view.getClass().getSimpleName() + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
