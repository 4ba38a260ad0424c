/*
 * Loads the page named by the launching Intent's "link" extra in a WebView, with a
 * swipe-to-refresh layout and two ad views around it. A loaded native ad or a finished refresh
 * shows the close button, and tapping that button hides both ads and itself. The ad views follow
 * the activity's resume, pause and destroy calls. Back walks the WebView history before leaving
 * the screen.
 */
package com.fenroria.directorvideoeditorguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

public class WebviewActivity extends Activity {

	private Intent i;
	private WebView mwebView;
	private AdView mAdview;

	private FrameLayout admob_nativ_layout;
	private NativeExpressAdView mNativeExpressAdView;
	private Button closeBtn;
	
	private SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppThemeSaw);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		
		initViews();
	}
	
	/**
	 * Order matters: initClose must run before initmNativeExpressAdView, whose setup and listeners
	 * touch closeBtn, and initAdview must run before any refresh reloads the banner.
	 */
	private void initViews(){
		initwebview();
		initClose();
		initAdview();
		initSwipeRefreshLayout();
		initmNativeExpressAdView();
	}
	
	private void initmNativeExpressAdView() {

		admob_nativ_layout = findViewById(R.id.idadmob_nativ_layout);

		mNativeExpressAdView = findViewById(R.id.idNativeExpressAdView);
		// Both the ad and the close button stay hidden until onAdLoaded reveals them.
		mNativeExpressAdView.setVisibility(View.GONE);

		closeBtn.setVisibility(View.GONE);

		Log.d("Admob NativeExpress", "Status: Setup Listener");

		mNativeExpressAdView.setAdListener( new AdListener() {

			@Override
			public void onAdClosed() {

				Log.d("Admob NativeExpress","Status: NativeExpress onAdClosed");
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// On failure the close button is hidden too, since there is no ad to dismiss.
				closeBtn.setVisibility(View.GONE);
				mNativeExpressAdView.setVisibility(View.GONE);

				Log.d("Admob NativeExpress","Status: NativeExpress onAdFailedToLoad "+ errorCode);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {

				mNativeExpressAdView.setVisibility(View.VISIBLE);
				closeBtn.setVisibility(View.VISIBLE);

				Log.d("Admob NativeExpress","Status: NativeExpress onAdLoaded");
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {

				Log.d("Admob NativeExpress","Status: NativeExpress onAdOpened");
				super.onAdOpened();
			}

			@Override
			public void onAdLeftApplication() {

				Log.d("Admob NativeExpress","Status: NativeExpress onAdLeftApplication");
				super.onAdLeftApplication();
			}

		});// end listener
		
		initmNativeExpressAdView_loader();

	}// end mNativeExpressAdView
	
	/**
	 * Builds a fresh AdRequest on each call; used at setup and again after every swipe refresh.
	 */
	private void initmNativeExpressAdView_loader(){
		AdRequest adRequest = new AdRequest.Builder().build();
		mNativeExpressAdView.loadAd(adRequest);

	}//end admobloader
	
	private void initwebview() {
		mwebView = findViewById(R.id.webview);
		mwebView.setWebViewClient(new MyWebViewClient());

		mwebView.setClickable(false);

		// A scale of 0 means the default, whose zoom depends on the overview-mode setting below.
		mwebView.setInitialScale(0);

		mwebView.getSettings().setLoadWithOverviewMode(true);
		
		// The page address is read from the "link" extra set by whatever started this activity.
		String link = getIntent().getStringExtra("link");

		mwebView.getSettings().setJavaScriptEnabled(true);
		// Cached copies are used when present, even if stale, and the network is used only
		// otherwise.
		mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		mwebView.loadUrl(link);

	}//end initwebview
	
	private void initSwipeRefreshLayout(){
		
		mSwipeRefreshLayout = findViewById(R.id.swipe);
		/*
         * Sets up a SwipeRefreshLayout.OnRefreshListener that is invoked when the user
         * performs a swipe-to-refresh gesture.
         */
		
        mSwipeRefreshLayout.setColorSchemeResources(
        		R.color.color_primary_red, 
        		R.color.color_primary_saw,
        		R.color.color_primary_green,
        		R.color.color_primary_blue 
        		);
        
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        mSwipeRefreshLayout.setRefreshing(true);
        				new Handler().postDelayed(new Runnable() {
        					@Override
        					public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        
                        initLoadAdmobBan();
                        
        				initmNativeExpressAdView_loader();
        				
        				closeBtn.setVisibility(View.VISIBLE);
        				
        					}
        				}, 1500);
                    }
                }
        );
       
	}
	
	private void initAdview() {
		mAdview = new AdView(this);
		mAdview.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdview.setAdSize(AdSize.MEDIUM_RECTANGLE);
		// Hidden until its listener's onAdLoaded makes it visible; a failed load keeps it hidden.
		mAdview.setVisibility(View.GONE);

		RelativeLayout layout = findViewById(R.id.banner_prog_layout);
		layout.addView(mAdview);

		initLoadAdmobBan();

		mAdview.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				mAdview.setVisibility(View.GONE);
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {

				mAdview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {
			}
		});

	}

	private void initLoadAdmobBan() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdview.loadAd(adRequest);
	}

	private void initClose() {
		closeBtn = findViewById(R.id.button);
		closeBtn.setVisibility(View.GONE);

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the ads only; a later refresh requests new ones, whose onAdLoaded
				// callbacks make them visible again.
				closeBtn.setVisibility(View.GONE);
				mNativeExpressAdView.setVisibility(View.GONE);
				mAdview.setVisibility(View.GONE);
				
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes each ad view that exists, mirroring the pause calls in onPause.
		if (mAdview != null) {
			mAdview.resume();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.resume();
		}
	}

	@Override
	public void onPause() {
		// Ads are paused before the superclass call, the reverse of the order used in onResume.
		if (mAdview != null) {
			mAdview.pause();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mAdview != null) {
			mAdview.destroy();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back first steps through the WebView's own history; only at its start are history, form
		// data and find-in-page matches cleared before the activity handles Back normally.
		if (mwebView.canGoBack()) {
			mwebView.goBack();
		} else {
			mwebView.clearHistory();
			mwebView.clearFormData();
			mwebView.clearMatches();
			
			mwebView.removeAllViewsInLayout();
			
			mwebView.removeAllViews();
			
			super.onBackPressed();

		}
	}

	public class MyWebViewClient extends WebViewClient {
		/**
		 * The loading dialog is shown as soon as this client is built in initwebview, and
		 * onPageFinished dismisses it.
		 */
		ProgressDialog dialog = ProgressDialog.show(WebviewActivity.this, "",
				"Loading. Please wait...", true);
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			List<ResolveInfo> activities = getPackageManager().queryIntentActivities(
					intent, 0);
			if (activities.size() == 0) {
				return false;
			}
			for (ResolveInfo info : activities) {
				if (info.activityInfo.packageName
						.equals("com.android.browser")) {
					view.loadUrl(url);
					return true;
				}
			}
			startActivity(intent);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dialog.dismiss();
		}
	}// end class

}
