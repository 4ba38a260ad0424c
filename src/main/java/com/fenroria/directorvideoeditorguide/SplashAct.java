/*
 * Shows a full-screen splash layout, then a background thread waits about 1.5 seconds before
 * closing this screen and opening MainActivity.
 */
package com.fenroria.directorvideoeditorguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class SplashAct extends Activity {
	
	/**
	 * Delay in milliseconds; the loop sleeps in 100 ms steps, so 1500 gives 15 steps.
	 */
	private int waiter = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppThemeSaw);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_splash);
		
		MainActivity.setFirst(false);
		MainActivity.setFirst(true);

		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					
					while (waited < waiter) {
						sleep(100);
						waited += 100;
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs in finally so an interrupted wait still moves on to MainActivity.
					finish();
					startActivity(new Intent(SplashAct.this,
							MainActivity.class));
				}

			}
		};
		splashTread.start();

	}

}
