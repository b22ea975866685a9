/*
 * Lists the items of the category last tapped in Category, under a banner ad. Each resume loads
 * item data for Category.mCategoryIdIs and sets a new adapter that reads the static
 * DatabaseFunctions item lists by position. A row tap copies the item's name, description and
 * lowercased image name into public static fields that ItemDescription reads, then opens that
 * screen. The home button returns to Category.
 */
package com.telvonor.formulae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvonor.formulae.utils.DatabaseFunctions;

public class Items extends Activity{

	ImageView mHomeBtn;
	ListView mItemList;
	DatabaseFunctions mDatabaseFunctions;
	/**
	 * Hands off the tapped item to ItemDescription, which reads these fields in its onResume;
	 * sItemImage is stored already lowercased.
	 */
	public static String sItemName, sItemImage, sItemDesciption;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.e_items);
	
	AdView adView = this.findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);
	
	mItemList = findViewById(R.id.ItemList);
	mHomeBtn = findViewById(R.id.HomeButton);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		mDatabaseFunctions = new DatabaseFunctions(this);
		// The category id comes from Category's static field, so it is the one set by the last row
		// tap there.
		mDatabaseFunctions.fetchItemData(Category.mCategoryIdIs); // Data
		
		// A new adapter on each resume builds the rows from whatever item data the lists hold at
		// that moment.
		mItemList.setAdapter(new ItemList(this));
		mItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sItemName = DatabaseFunctions.sItemName.get(position);
				sItemDesciption = DatabaseFunctions.sItemDesciption.get(position);
				// The name is lowercased once here so ItemDescription can pass it straight to
				// getIdentifier as a drawable name.
				sItemImage = DatabaseFunctions.sItemImage.get(position).toLowerCase();
				
				startActivity(new Intent(Items.this, ItemDescription.class));
			}
		});
		
		//Home Button
		mHomeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Items.this, Category.class));
				// Finishing this screen keeps Back from Category from returning to this item list.
				finish();
			}
		});
	}
	
	private class ItemList extends BaseAdapter {
		Context mContext;
		ItemList(Context context) {
		this.mContext = context;
		}

		@Override
		public int getCount() {
			// The name list sets the row count, so sItemImage must be at least as long or get() in
			// getView throws.
			return DatabaseFunctions.sItemName.size();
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
			View mRowView = mInflater.inflate(R.layout.notes_items, parent,
					false);

			// Text
			TextView mItemNameText = mRowView.findViewById(R.id.FolderName);
			mItemNameText.setText(DatabaseFunctions.sItemName.get(position));
			
			ImageView iw = mRowView.findViewById(R.id.CategoryImage);
			// This uses the same lowercasing rule as the click handler, so the row icon and the
			// detail image resolve to the same drawable.
			int resID= getResources().getIdentifier(DatabaseFunctions.sItemImage.get(position).toLowerCase() , "drawable", getPackageName());
			iw.setImageResource(resID);
			
			return mRowView;
			}
	}
}
