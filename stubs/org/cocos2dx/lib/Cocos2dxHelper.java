// Stand-in for the cocos2d-x engine's helper: keeps the values for the native game in SharedPreferences.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.SharedPreferences;

public class Cocos2dxHelper {

    public static final String PREFS = "Cocos2dxHelper";

    private static SharedPreferences sPrefs;

    public static void init(Activity activity) {
        sPrefs = activity.getSharedPreferences(PREFS, 0);
    }

    public static void setStringForKey(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }

    public static void setBoolForKey(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }
}
