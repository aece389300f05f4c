/*
 * Keeps the main and launch screens and a sub-screen flag in static fields, and answers counts and
 * settings through a lazily made single instance.
 */
package com.belnorex.QuranData;

import android.app.Activity;

import data.ConfigLoader;
import data.ModuleRepository;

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
        // Reads the whole table on each call, so mainActivity must be set first.
        return new ModuleRepository().getModules(mainActivity).size();
    }

    public int getOfferingStyle() {
        // Reads config.json on each call; a missing key gives 0.
        return new ConfigLoader(mainActivity).load().optInt("offering_style");
    }
}
