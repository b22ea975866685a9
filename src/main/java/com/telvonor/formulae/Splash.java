/*
 * Shows the splash layout, then after three seconds opens Category and finishes. A CountDownTimer
 * inner class does the waiting, and onDestroy cancels it so a splash that has already closed does
 * not start Category.
 */
package com.telvonor.formulae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class Splash extends Activity {

	private IntentToCategory mIntentToCategory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// The timer runs 3000 ms with 1000 ms ticks; onTick is empty, so only the 3000 ms total
		// matters.
		mIntentToCategory = new IntentToCategory(3000, 1000);
		mIntentToCategory.start();
	}

	@Override
	protected void onDestroy() {
		// Back leaves the splash before the three seconds; Category must not open then.
		mIntentToCategory.cancel();
		super.onDestroy();
	}

	private class IntentToCategory extends CountDownTimer {

		public IntentToCategory(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			startActivity(new Intent(Splash.this, Category.class));
			// Finishing the splash keeps Back from Category from returning to it.
			finish();
		}

		@Override
		public void onTick(long arg0) {

		}
	}
}
