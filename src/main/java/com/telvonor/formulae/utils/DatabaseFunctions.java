/*
 * Loads rows from a DatabaseUtil helper into static parallel string lists that callers read after
 * a fetch; the constructor must first create and open the database.
 */
package com.telvonor.formulae.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DatabaseFunctions {
    DatabaseUtil mDbHelper;
    /**
     * Static, so all instances share these lists and any fetch overwrites what others read.
     */
    public static ArrayList<String> sCategoryId = new ArrayList<>();
    public static ArrayList<String> sCategoryName = new ArrayList<>();
    public static ArrayList<String> sCategoryImage = new ArrayList<>();
    
    public static ArrayList<String> sItemName = new ArrayList<>();
    public static ArrayList<String> sItemImage = new ArrayList<>();
    public static ArrayList<String> sItemDesciption = new ArrayList<>();

    public DatabaseFunctions(Context mContext){
        mDbHelper = new DatabaseUtil(mContext);
        try
        {
            mDbHelper.createDataBase();
            mDbHelper.openDataBase();
        }
        catch(Exception sqle){
            // Any failure creating or opening the database ends construction with an Error.
            throw new Error("Unable to create database");
        }
    }

    public void fetchCategoryData(){
        Cursor mCursor=mDbHelper.getCategoryData();
        mCursor.moveToFirst();
        sCategoryId.clear();
        sCategoryName.clear();
        sCategoryImage.clear();
        // Lists are cleared first, so each call replaces earlier rows; an empty cursor leaves them
        // empty.
        for(int mIndex=0;mIndex<mCursor.getCount();mIndex++)
        {
            sCategoryId.add(mCursor.getString(0));
            sCategoryName.add(mCursor.getString(1));
            sCategoryImage.add(mCursor.getString(2));
            mCursor.moveToNext();
        }
        mCursor.close();
    }


    public void fetchItemData(String mCategoryId){
        Cursor mCursor=mDbHelper.getItemsData(mCategoryId);
        mCursor.moveToFirst();
        sItemName.clear();
        sItemImage.clear();
        sItemDesciption.clear();
        for(int mIndex=0;mIndex<mCursor.getCount();mIndex++)
        {
            // Column 0 is skipped here; index i in each of the three lists describes the same row.
            sItemName.add(mCursor.getString(1));
            sItemImage.add(mCursor.getString(2));
            sItemDesciption.add(mCursor.getString(3));
            mCursor.moveToNext();
        }
        mCursor.close();
    }

}
