/*
 * Shows the category list with a banner ad and a rating button. On each resume it asks
 * DatabaseFunctions for category data, and the adapter reads the static lists sCategoryName and
 * sCategoryImage by position. A row tap stores the category id and name in public static fields
 * that Items and ItemDescription read, then opens Items. The rating button opens this package's
 * store page.
 */
package com.telvonor.formulae;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvonor.formulae.utils.DatabaseFunctions;

public class Category extends Activity {
	ListView mList;
	ImageView mRatingBtn;
	DatabaseFunctions mDatabaseFunctions;
	/**
	 * Static so other screens can read the last tapped category: Items passes mCategoryIdIs to
	 * fetchItemData, and ItemDescription shows sItemType as the item's type. Both are written only
	 * in the row click listener.
	 */
	public static String mCategoryIdIs, sItemType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.e_category);
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	
		// Views
		mRatingBtn = findViewById(R.id.RatingButton);
		mList = findViewById(R.id.CategoryList);
		mList.setAdapter(new List(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mDatabaseFunctions = new DatabaseFunctions(this);
		// Runs on every resume, so the lists the adapter reads are refetched whenever this screen
		// returns to the front.
		mDatabaseFunctions.fetchCategoryData(); //Data
		
		//Category Click
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes parallel lists, so the third row (position 2) takes the
				// third id and the third name; the id, name and image lists must stay aligned
				// index by index.
				mCategoryIdIs = DatabaseFunctions.sCategoryId.get(position);
				sItemType =  DatabaseFunctions.sCategoryName.get(position);
				startActivity(new Intent(Category.this, Items.class));
			}
		});
		
		// Rating Button
		mRatingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showLaunchMarket();
			}
		});
	}
	
	private class List extends BaseAdapter {
		Context mContext;
		List(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// The name list alone sets the row count, so sCategoryImage must hold at least as many
			// entries, or get() in getView throws IndexOutOfBoundsException.
			return DatabaseFunctions.sCategoryName.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Instance
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View mRowView = mInflater.inflate(R.layout.notes_items, parent,
					false);

			// Text
			TextView mNameText = mRowView.findViewById(R.id.FolderName);
			mNameText.setText(DatabaseFunctions.sCategoryName.get(position));

			ImageView iw = mRowView.findViewById(R.id.CategoryImage);
			// The stored image name is lowercased to match a drawable resource name, so "Algebra"
			// looks up drawable "algebra"; getIdentifier returns 0 when no drawable has that name.
			int resID= getResources().getIdentifier(DatabaseFunctions.sCategoryImage.get(position).toLowerCase() , "drawable", getPackageName());
			iw.setImageResource(resID);
			
			return mRowView;
		}
	}

	public void showLaunchMarket() {
		// The market: scheme is handled by an installed store app, and the URI is built from this
		// app's own package name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Log.e("TAG", getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
					.show();
		}
	}
}
