/*
 * Hosts a feedback form that hands the typed recipient, subject and body to an email app, next to
 * a smart banner and a native express ad. onCreate inflates the layout and runs the setup steps in
 * order: the form and send button, the banner with its first request, the close button,
 * pull-to-refresh, and then the native ad listener and first request. Each ad stays hidden until
 * its own load succeeds. Pulling to refresh waits 1.5 seconds on a main-thread Handler, then
 * re-requests both ads and shows the close button. The lifecycle callbacks resume, pause and
 * destroy both ad views and clear any pending refresh.
 */
package com.fenroria.directorvideoeditorguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class Feed extends AppCompatActivity {

    private RelativeLayout frame_startapp;

    private FrameLayout admob_nativ_layout;

    private AdView mAdview;


    private NativeExpressAdView mNativeExpressAdView;
    private Button closeBtn;

    private EditText recipient;
    private EditText subject;
    private EditText body;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built during construction on the main thread, so the delayed refresh runs on the thread that
     * owns the views; onDestroy empties its queue.
     */
    private final Handler mHandler = new Handler();
    private SwipeRefreshLayout mSwipeLayout;

    private Button sendBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feed);
        initViews();
    }

    private void initViews() {
        // initClose must precede initmNativeExpressAdView because its listener uses closeBtn.
        initFeed();
        initAdview();
        initClose();
        initSwipeRefreshLayout();
        initmNativeExpressAdView();
    }

    private void initmNativeExpressAdView() {

        admob_nativ_layout = findViewById(R.id.idadmob_nativ_layout);
        mNativeExpressAdView = findViewById(R.id.idNativeExpressAdView);
        // Starts hidden, and only onAdLoaded makes it visible.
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
                // Unlike a successful load, a failure hides only the ad; the close button keeps
                // whatever visibility it already had.
                mNativeExpressAdView.setVisibility(View.GONE);
                Log.d("Admob NativeExpress", "Status: NativeExpress onAdFailedToLoad " + errorcode);
                super.onAdFailedToLoad(errorcode);
            }

            @Override
            public void onAdLoaded() {
                // A successful load shows the ad and the close button together.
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

        // The first request goes out after the listener is attached, so the callbacks above see
        // its result.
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
                // The spinner stays on for 1500 ms; the runnable then stops it and re-requests the
                // banner and the native ad.
                mHandler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        initLoadAdmobBan();
                        initmNativeExpressAdView_loader();
                        // Shown again before the new requests finish, which undoes an earlier
                        // close.
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                }, 1500); // Delay in millis

            }
        });

    }

    private void initClose() {

        closeBtn = findViewById(R.id.button);
        // Hidden at first; it appears when the native ad loads or after a refresh.
        closeBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the button, the native ad and the banner until a refresh or a new
                // successful load shows them again.
                closeBtn.setVisibility(View.GONE);

                if (frame_startapp != null) {
                    frame_startapp.setVisibility(View.GONE);
                }
                mNativeExpressAdView.setVisibility(View.GONE);
                mAdview.setVisibility(View.GONE);
            }
        });
    }

    private void initFeed() {

        recipient = findViewById(R.id.recipient);
        subject = findViewById(R.id.subject);
        body = findViewById(R.id.body);
        sendBtn = findViewById(R.id.sendEmail);

        // sendEmail runs before the fields are cleared because it reads their text, and clearing
        // first would send empty strings. The fields are cleared even when no email app was found.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sendEmail();
                recipient.setText("");
                subject.setText("");
                body.setText("");
            }
        });

    }

    private void initAdview() {
        // Built in code and added to banner_prog_layout; SMART_BANNER lets the ad's width follow
        // the screen.
        mAdview = new AdView(this);
        mAdview.setAdUnitId(Config.BANNER_AD_UNIT_ID);
        mAdview.setAdSize(AdSize.SMART_BANNER);
        // Hidden until onAdLoaded, and the other callbacks are empty, so a failed load leaves it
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
     * Sends a default request; it is called at setup and on each refresh, and a success shows the
     * banner through its listener.
     */
    private void initLoadAdmobBan() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

    }

    protected void sendEmail() {
        // The recipient field becomes a one-element EXTRA_EMAIL array, so an empty field still
        // yields an array holding one empty string.
        String[] recipients = {recipient.getText().toString()};
        Intent intent = new Intent(Intent.ACTION_SEND,
                Uri.parse("mailto:"));
        // The message/rfc822 type limits the chooser to apps that declare they handle email
        // messages.
        intent.setType("message/rfc822"); // or just "text/plain"
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject
                .getText().toString());
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body.getText()
                .toString());
        try {
            // The chooser asks the user to pick an app each time; if no app matches, startActivity
            // throws ActivityNotFoundException and a Toast reports it instead of crashing.
            startActivity(Intent
                    .createChooser(intent, "Choose an email client from..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Feed.this, "No email client installed.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The banner and the native ad are resumed, paused and destroyed in these callbacks.
     */
    public void onResume(){
        // The ads resume only after the activity has resumed, and onPause pauses them before
        // super.onPause, so they run only while the activity is in the foreground.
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
        }
        // Drops a refresh still waiting in its 1500 ms window, so it cannot reload ad views that
        // were just destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    } // onDestroy


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
