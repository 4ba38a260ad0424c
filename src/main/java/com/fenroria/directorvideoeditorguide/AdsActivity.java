/*
 * Shows a page holding a medium-rectangle banner and a native express ad, each hidden until its
 * own load succeeds. onCreate sets the theme, inflates the layout and runs the setup steps in a
 * fixed order: the banner is built and requested, the close button is wired, pull-to-refresh is
 * set up, and then the native ad gets its listener and first request. Pulling to refresh waits 1.5
 * seconds on a main-thread Handler, then re-requests both ads and shows the close button again.
 * The close button hides both ads and itself. The lifecycle callbacks pass resume, pause and
 * destroy on to both ad views and drop any pending refresh.
 */
package com.fenroria.directorvideoeditorguide;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdsActivity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there;
     * onDestroy empties its queue.
     */
    private final Handler mHandler = new Handler();

    private RelativeLayout frame_startapp;
    private FrameLayout stapp_nativ_layout;
    private FrameLayout admob_nativ_layout;

    private AdView mAdview;

    private CheckBox mRequestContentAds;
    private CheckBox mRequestAppInstallAds;
    private NativeExpressAdView mNativeExpressAdView;
    private Button mRefresh;
    private Button closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and setContentView so the window and the inflated views use
        // this theme.
        setTheme(R.style.AppThemeSaw);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ads);
        initViews();
    }

    /**
     * initClose runs before initmNativeExpressAdView because the native ad listener changes
     * closeBtn's visibility, and the refresh and close handlers need both ad fields assigned here.
     */
    private void initViews() {
        initAdview();
        initClose();
        initSwipeRefreshLayout();
        initmNativeExpressAdView();
    }

    private void initmNativeExpressAdView() {

        admob_nativ_layout = findViewById(R.id.idadmob_nativ_layout);
        mNativeExpressAdView = findViewById(R.id.idNativeExpressAdView);
        // Starts hidden, and only onAdLoaded makes it visible, so an empty or failed slot takes no
        // space.
        mNativeExpressAdView.setVisibility(View.GONE);

        Log.d("Admob NativeExpress", "Status: Setup Listener");
        mNativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdClosed");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                // On failure the close button is hidden along with the ad, so it is not left
                // showing over an empty slot.
                mNativeExpressAdView.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdFailedToLoad " + errorcode);
                super.onAdFailedToLoad(errorcode);
            }

            @Override
            public void onAdLoaded() {
                // A successful load reveals the ad together with the close button, which starts
                // out GONE.
                mNativeExpressAdView.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdLoaded");
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdOpened");
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdLeftApplication");
                super.onAdLeftApplication();
            }
        });

        // The first request is sent only after the listener is attached, so its result reaches the
        // callbacks above.
        initmNativeExpressAdView_loader();

    }

    private void initmNativeExpressAdView_loader() {

        AdRequest req = new AdRequest.Builder().build();
        mNativeExpressAdView.loadAd(req);
    }

    private void initSwipeRefreshLayout() {

        mSwipeRefreshLayout = findViewById(R.id.swipe);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary_red, R.color.color_primary_saw, R.color.color_primary_green, R.color.color_primary_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // The spinner stays on for the 1500 ms delay; the runnable then turns it off and
                // sends fresh requests for both ads.
                mHandler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the thread that created the Handler, the main thread that
                        // built this activity, so touching views here is allowed.
                        mSwipeRefreshLayout.setRefreshing(false);
                        initLoadAdmobBan();
                        initmNativeExpressAdView_loader();
                        // The close button is shown again before either new request succeeds,
                        // which undoes an earlier close.
                        closeBtn.setVisibility(View.VISIBLE);
                        if (frame_startapp != null) {
                            frame_startapp.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1500); // Delay in millis

            }//onRefresh
        }); // mSwipeRefreshLayout.setOnRefreshListener
    }

    private void initClose() {

        closeBtn = findViewById(R.id.button);
        closeBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the button and both ad views, which stay hidden until a refresh shows the
                // button and a new successful load shows each ad again.
                closeBtn.setVisibility(View.GONE);

                if (frame_startapp != null) {
                    frame_startapp.setVisibility(View.GONE);
                }
                if (stapp_nativ_layout != null) {
                    stapp_nativ_layout.setVisibility(View.GONE);
                }
                mNativeExpressAdView.setVisibility(View.GONE);
                mAdview.setVisibility(View.GONE);
            }
        });

    }

    private void initAdview() {
        // The banner is built in code rather than taken from the layout, then added to
        // banner_prog_layout with Config's unit id and the medium-rectangle size.
        mAdview = new AdView(this);
        mAdview.setAdUnitId(Config.BANNER_AD_UNIT_ID);
        mAdview.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Hidden until onAdLoaded; the other callbacks are empty, so a failed load leaves it
        // hidden.
        mAdview.setVisibility(View.GONE);

        RelativeLayout gms_layout = findViewById(R.id.banner_prog_layout);
        gms_layout.addView(mAdview);

        initLoadAdmobBan();

        mAdview.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mAdview.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdClosed() {

            }
            @Override
            public void onAdFailedToLoad(int i) {

            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * Sends a new default request; it is called at setup and on each refresh, and a success shows
     * the banner through its listener.
     */
    private void initLoadAdmobBan() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
    }

    public void onResume(){
        super.onResume();
        if ( mAdview != null ) {
            mAdview.resume();
        }
        if ( mNativeExpressAdView != null) {
            mNativeExpressAdView.resume();
        }
    } // onResume
    @Override
    public void onPause() {
        if ( mAdview != null ) {
            mAdview.pause();
        }
        if ( mNativeExpressAdView != null) {
            mNativeExpressAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if ( mAdview != null ) {
            mAdview.destroy();
        }
        if ( mNativeExpressAdView != null) {
            mNativeExpressAdView.destroy();
        } // mNativeExpressAdView
        // Removes the delayed refresh if the activity is destroyed within its 1500 ms window, so
        // the refresh cannot reload destroyed ad views.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    } // onDestroy


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
