/*
 * Reads the app's own versionName from the package manager.
 */
package com.example.mp.zandwring.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Common {

    /** The app's versionName, or "" when the package can't be read. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
