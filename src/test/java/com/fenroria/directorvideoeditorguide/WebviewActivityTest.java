/*
 * Checks WebviewActivity's WebView: it loads the address in the "link" extra, and its client
 * decides per link by which app resolves a view intent for it. With none the WebView keeps the
 * link, with another app the link goes out in a started intent, and with the stock browser package
 * the client loads it into the WebView itself. Back steps through history while it can, then
 * finishes.
 */
package com.fenroria.directorvideoeditorguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * No app resolves this address unless handleLinksIn registers one.
     */
    private static final String LINK = "https://example.com/guide";

    private WebviewActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("link", link);
        // setup runs the whole lifecycle, so the WebView has loaded its first address before a
        // test reads it.
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsLinkAndKeepsALinkThatNoAppHandles() {
        WebView webView = open(Config.link_about).findViewById(R.id.webview);
        assertEquals(Config.link_about, shadowOf(webView).getLastLoadedUrl());
        // False leaves the WebView to load the link itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
    }

    @Test
    public void handsALinkToTheAppThatHandlesIt() {
        handleLinksIn("org.example.reader");
        WebviewActivity activity = open(Config.link_about);
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
        // The started intent carries the link as its data.
        assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadsALinkThatTheStockBrowserHandlesInPlace() {
        handleLinksIn("com.android.browser");
        WebviewActivity activity = open(Config.link_about);
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client returns true after loading the link into the WebView itself, and starts no
        // other screen.
        assertTrue(client.shouldOverrideUrlLoading(webView, LINK));
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backWalksTheHistoryThenLeaves() {
        WebviewActivity activity = open(Config.link_about);
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).pushEntryToHistory(Config.link_about);
        // With two entries one step back is possible, so the first back goes back and the second
        // finishes.
        shadowOf(webView).pushEntryToHistory(Config.link_more);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers one resolver for a view intent on LINK naming the given package; which package it
     * names decides the client's choice in the tests above.
     */
    private static void handleLinksIn(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // Neither package nor class has to be installed; the shadow package manager just returns
        // this entry.
        info.activityInfo.name = packageName + ".View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), info);
    }
}
