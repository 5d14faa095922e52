/*
 * Reads the installed app's version name and turns a version name into an integer for comparison.
 */
package com.talrivel.peisheng.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    /**
     * The version name as a number to compare, its digits in order: "1.2.10" gives 1210.
     */
    public static int getVersionNum(String versionName) {
        // A null name or one without digits becomes "", which returns 0; a name with more than ten
        // digits makes parseInt throw NumberFormatException.
        String digits = versionName == null ? "" : versionName.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Returns "" when the package manager cannot find this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
