package com.telvonor.formulae.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's database, built the first time from assets/formulae.sql, one statement a line.
 */
public class DatabaseUtil extends SQLiteOpenHelper {
    Context mContext;
    SQLiteDatabase mDataBase;

    public DatabaseUtil(Context mContext){
        // Version 1 with an empty onUpgrade: raising the version would keep an existing database's
        // rows as they are and load nothing new.
        super(mContext, "formulae.db", null, 1);
        this.mContext = mContext;
    }

    /** Runs onCreate when the database does not exist yet; an existing one stays as it is. */
    public void createDataBase(){
        getWritableDatabase();
    }

    public void openDataBase(){
        mDataBase = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // Split at line ends: the HTML descriptions contain ';' in entities such as &pi;.
        try (BufferedReader mReader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open("formulae.sql"), "UTF-8"))) {
            // Each line must hold one whole statement, because a statement spread over two lines
            // fails in execSQL. Blank lines are skipped.
            for (String mLine; (mLine = mReader.readLine()) != null; ) {
                if (!mLine.trim().isEmpty()) {
                    db.execSQL(mLine);
                }
            }
        } catch (IOException e) {
            // SQLException is unchecked, so onCreate may throw it. SQLiteOpenHelper runs onCreate
            // in a transaction, so a failed read leaves no half-built database.
            throw new SQLException("Unable to read formulae.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }

    /**
     * mDataBase stays null until openDataBase runs, so calling this first throws
     * NullPointerException.
     */
    public Cursor getCategoryData(){
        return mDataBase.rawQuery("SELECT id, name, image FROM category ORDER BY id", null);
    }

    /**
     * A category with no items gives an empty cursor, not an error.
     */
    public Cursor getItemsData(String categoryId){
        return mDataBase.rawQuery("SELECT id, name, image, description FROM items WHERE category_id = ? ORDER BY id",
                new String[]{categoryId});
    }
}
