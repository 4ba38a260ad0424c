/*
 * Fills a list with one row per entry of the links string array, and sends the about, rate and
 * more menu items to WebviewActivity with a "link" extra and the feedback item to Feed. A static
 * flag set before the screen opens makes onCreate start AdsActivity once, clearing the flag first.
 * Back replaces this screen with SplashExit rather than only closing it.
 */
package com.fenroria.directorvideoeditorguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: lists the guide pages, opens the about, rate, more and feedback screens from its
 * menu, and shows the ad screen once after the splash.
 */
public class MainActivity extends AppCompatActivity {

    // Set by SplashAct just before the main screen opens, cleared once the ad screen has shown.
    private static boolean first;

    private ListView listView;

    /**
     * Static, so it is shared by all instances; it only takes effect if set before the next
     * onCreate.
     */
    public static void setFirst(boolean first) {
        MainActivity.first = first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the layout inflates
        // with the manifest's theme.
        setTheme(R.style.AppThemeSaw);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        initListView();
        initFirst();
    }

    private void initListView() {

        listView = findViewById(R.id.listview);
        // Each array entry becomes one row; an empty array gives an empty list.
        String[] links = getResources().getStringArray(R.array.links);
        listView.setAdapter(new ListViewAdapter(this, R.layout.item_listview, links));
    }

    private void initFirst() {

        if (first) {
            // Cleared before the ad screen starts, so recreating this screen, for instance on
            // rotation, does not open it again.
            setFirst(false);
            startActivity(new Intent(this, AdsActivity.class));
        }
    }

    private void openLink(String link) {

        Intent intent = new Intent(this, WebviewActivity.class);
        // The opened screen receives the address under the "link" key.
        intent.putExtra("link", link);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.about:
                openLink(Config.link_about);
                return true;
            case R.id.rate:
                openLink(Config.link_rate);
                return true;
            case R.id.more:
                openLink(Config.link_more);
                return true;
            case R.id.feedback:
                startActivity(new Intent(this, Feed.class));
                return true;
        }
        // Items not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SplashExit.class));
        // Finishing after starting SplashExit keeps this screen out of the back stack.
        finish();
    }
}
