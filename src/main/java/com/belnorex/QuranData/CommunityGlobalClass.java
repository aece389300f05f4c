package com.belnorex.QuranData;

import android.app.Activity;
import android.database.Cursor;

import data.ConfigLoader;
import data.DatabaseHelper;

/** State the screens share. */
public class CommunityGlobalClass {
    private static CommunityGlobalClass instance;
    public static Activity mainActivity;
    public static Activity splashActivity;
    public static boolean subScreenOpen;

    public static CommunityGlobalClass getInstance() {
        if (instance == null) instance = new CommunityGlobalClass();
        return instance;
    }

    /** The number of modules in the database. */
    public int getItemCount() {
        DatabaseHelper db = new DatabaseHelper(mainActivity);
        db.open();
        Cursor cursor = db.query();
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public int getOfferingStyle() {
        return new ConfigLoader(mainActivity).load().optInt("offering_style");
    }
}
