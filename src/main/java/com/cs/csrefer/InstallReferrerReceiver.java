/*
 * Records where an install came from. When a broadcast arrives, it reads the "referrer" string
 * extra and pairs it with the app's version. It then sends the pair both to the project's
 * ErrorLogger and to a Crashlytics Answers custom event named "Source".
 */
package com.cs.csrefer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.cs.logging.ErrorLogger;

public class InstallReferrerReceiver extends BroadcastReceiver {
    /**
     * Builds versionName, an underscore and versionCode, for example "2.1_14". Any exception
     * during the lookup leaves the result as "Unknown".
     */
    private String getAppVersion(Context context) {
        String version = "Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo
                    (context.getPackageName(), 0);
            version = packageInfo.versionName + "_" + packageInfo.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String refer = intent.getStringExtra("referrer");
            if (refer != null) {
                ErrorLogger.getInstance().logMessage(getAppVersion(context), refer);
                Answers.getInstance().logCustom(new CustomEvent("Source").putCustomAttribute("source",
                        refer + " " + getAppVersion(context)));
            } else {

                ErrorLogger.getInstance().logMessage(getAppVersion(context), "unknown");
                Answers.getInstance().logCustom(new CustomEvent("Source").putCustomAttribute("source", "unknown " + getAppVersion(context)));
            }
        } catch (Exception e) {
            // Exceptions from reading the extra or from either logging call are passed to
            // logException instead of leaving onReceive.
            ErrorLogger.getInstance().logException(context, e, true);
        }
    }
}
