/*
 * Reports which package installed this app, turning the PackageManager answer into a label so that
 * callers never get null.
 */
package com.cs.installer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class InstallerInfo {

    public static String getInstallerName(Context context) {
        String name = null;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            name = pm.getInstallerPackageName(packageName);
            // A non-null but empty name becomes "empty", null becomes "null", and any Throwable
            // becomes "error", so a plain string is always returned.
            if (name != null) {
                if (TextUtils.isEmpty(name)) {
                    name = "empty";
                }
            } else {
                name = "null";
            }
        } catch (Throwable t) {
            name = "error";
        }
        return name;
    }

}
