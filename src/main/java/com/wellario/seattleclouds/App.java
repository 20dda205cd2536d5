/*
 * Keeps the application instance in a static field so static helpers can reach its files
 * directory. It also opens a page by starting a fresh MainActivity that carries the page id.
 */
package com.wellario.seattleclouds;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

public class App extends Application {

    public static boolean syncEnabled = false;

    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppResourcesPath dereferences this field, so it fails until onCreate has run.
        sInstance = this;
    }

    public static String getAppResourcesPath() {
        return sInstance.getFilesDir().getAbsolutePath();
    }

    /** Shows the page in a new activity. */
    public static void showPageWithId(String pageId, Fragment fragment) {
        Activity activity = fragment.getActivity();
        // Each call starts a new activity, and the id travels as the PAGE_ID extra.
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("PAGE_ID", pageId));
    }
}
