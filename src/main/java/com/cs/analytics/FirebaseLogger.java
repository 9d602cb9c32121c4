package com.cs.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.crashlytics.android.Crashlytics;
import com.cs.logging.ErrorLogger;

/**
 * Sends debug logs and exceptions to Crashlytics, and messages and tagged calls to Firebase
 * Analytics.
 */
public class FirebaseLogger extends ErrorLogger {

    /**
     * Static: each constructor call replaces the instance used by every FirebaseLogger. It stays
     * null until the first construction.
     */
    private static FirebaseAnalytics analytics;

    public FirebaseLogger(Context context){
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logDebug(int priority, String tag, String message) {
        Crashlytics.log(priority, tag, message);
    }

    /**
     *
     * @param context Not used.
     * @param e The exception to be logged.
     * @param fatal Not used.
     */
    @Override
    public void logException(Context context, Exception e, boolean fatal) {
        // Null exceptions are dropped silently.
        if (e != null) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void logMessage(String title, String text){
        // Failures are swallowed, including a null analytics, so logging never throws to callers.
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, title);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, text);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "refer");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }catch (Exception e){

        }
    }

    /**
     * Logs an analytics event describing a call and passes its tag to Crashlytics.
     * @param methodTag Event name, with dots replaced by underscores. Also passed to Crashlytics.
     * @param className class name that calls the method
     * @param funcName Name of the calling method.
     * @param tag A custom tag, sent as "id".
     */
    @Override
    public void logTagged(String methodTag, String className, String funcName, String tag){
        try {
            Bundle params = new Bundle();
            params.putString("class", className);
            params.putString("function", funcName);
            params.putString("id", tag);
            // Firebase event names accept only letters, digits and underscores. For example,
            // "app.start" becomes "app_start".
            analytics.logEvent(methodTag.replace(".","_"), params);
            Crashlytics.log(methodTag);
        }catch (Exception e){}

    }

}
