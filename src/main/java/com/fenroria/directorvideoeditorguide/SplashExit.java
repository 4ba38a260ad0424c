/*
 * Shows the splash layout full-screen as a closing screen that finishes itself after about ten
 * seconds, or sooner when the user taps the revealed button or confirms the Back-key dialog. The
 * timer runs on its own thread while the button and key handlers run on the UI thread, and
 * whichever path comes first calls finish.
 */
package com.fenroria.directorvideoeditorguide;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class SplashExit extends Activity {
	
	/**
	 * Ten seconds in 100 ms steps: the loop runs 100 times unless interrupted.
	 */
	private int waiter = 10000;
	private Button closeBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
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
					finish();
				}

			}
		};
		splashTread.start();
		
		initClose();

	}
	
	private void initClose(){
		// Reveals the layout's button so the user can leave before the timer ends.
		closeBtn = findViewById(R.id.button);
		closeBtn.setVisibility(View.VISIBLE);
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					switch (which) {

					case DialogInterface.BUTTON_POSITIVE:
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure to Exit?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();

			// Returning true consumes Back, so this route closes the screen only through the
			// dialog's Yes.
			return true;

		}// end switch case

		return super.onKeyDown(keyCode, event);
	}
	
}
