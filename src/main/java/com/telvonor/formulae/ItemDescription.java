/*
 * Shows one item: its name, its category type, its image and an HTML description in a WebView, all
 * read in onResume from static fields that Category and Items set before this screen starts. An
 * interstitial ad is requested in onCreate and shown once it loads. Tapping the image opens a
 * cancellable dialog that uses the same drawable as its background. Window flags let the screen
 * appear over the lock screen and keep it on. myWebClient keeps link navigation inside the WebView
 * and hides the progress bar after a page finishes.
 */
package com.telvonor.formulae;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ItemDescription extends Activity {
	TextView mItemNameText, mItemType;
	ImageView mItemImage, mHomeBtn;
	WebView mOpenUrl;
	ProgressBar mProgressBar;
	WebSettings webSettings;
	Dialog mDialog;
	InterstitialAd mInterstitialAd;
	
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_item_description);
		
		// Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		
		// The listener is attached right after loadAd, and show() runs from onAdLoaded, so the ad
		// covers the screen whenever the load completes, even partway through reading.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
				mInterstitialAd.show();
		    }
		});
		
		// Views
		mItemNameText = findViewById(R.id.ItemName);
		mItemType = findViewById(R.id.ItemType);
		mItemImage = findViewById(R.id.ItemImage);
		mHomeBtn = findViewById(R.id.HomeButton);
		mProgressBar = findViewById(R.id.progressBar);
		mOpenUrl = findViewById(R.id.webView);
		// The client is set before any content is loaded, so its onPageFinished also runs for the
		// first description and hides the progress bar.
		mOpenUrl.setWebViewClient(new myWebClient());
		webSettings = mOpenUrl.getSettings();
		
		// Dialog
		mDialog = new Dialog(this,R.style.myDialog);
		// These flags apply to the activity's window, not to mDialog.
		Window wind = getWindow();
		wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		wind.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Zoom ImageView
		mItemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showImageDialog();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Item Name and Type
		mItemType.setText(Category.sItemType);
		mItemNameText.setText(Items.sItemName);
		
		// Item Image
		int resID= getResources().getIdentifier(Items.sItemImage, "drawable", getPackageName());
		mItemImage.setImageResource(resID);
		
		// WebView Text
		// The description is inline HTML rather than a URL; the base URL only serves to resolve
		// relative links in that HTML.
		mOpenUrl.loadDataWithBaseURL("fake", Items.sItemDesciption, "text/html", "UTF-8", "");
		// A wide viewport with overview mode zooms the page out so its full width fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		
		// Home Button
		mHomeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ItemDescription.this, Category.class));
				// Finishing removes this screen, so Back from the newly started Category does not
				// return here.
				finish();
			}
		});
	}
	
	private void showImageDialog() {
		// The same Dialog object is reused, and its content view is set again on each open.
		mDialog.setContentView(R.layout.imagedialog);
		mDialog.setCancelable(true);
		mDialog.show();
		
		// Item Image
		int resID= getResources().getIdentifier(Items.sItemImage, "drawable", getPackageName());
		mItemImage.setImageResource(resID);
		LinearLayout mImage = mDialog.findViewById(R.id.Image);
		// The drawable is set as the LinearLayout's background, so it is stretched to that
		// layout's size rather than scaled like an ImageView source.
		mImage.setBackgroundResource(resID);
		mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the enlarged image closes the dialog; setCancelable(true) also lets
				// Back close it.
				mDialog.cancel();
			}
		});
	}
	
	// Progress Bar
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps tapped links inside this
			// WebView instead of passing them to another app.
			view.loadUrl(url);
			return true;
			
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Nothing here shows the bar again, so it stays hidden after the first page finishes.
			mProgressBar.setVisibility(View.GONE);
		}
		
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        // This older overload supplies only an error code and a description; the error is
	        // logged and the page is left as the WebView renders it.
	        Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
	        super.onReceivedError(view, errorCode, description, failingUrl);
	        Log.e("Error Found", "Image not found");
	    }
	}
}
