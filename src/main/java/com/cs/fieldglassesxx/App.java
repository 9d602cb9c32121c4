/*
 * Sets up process-wide services when the application starts. Multidex support is installed as the
 * base context attaches. onCreate then starts crash reporting, analytics, an error logger backed
 * by Firebase, and the ad SDKs.
 */
package com.cs.fieldglassesxx;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.cs.analytics.FirebaseLogger;
import com.cs.logging.ErrorLogger;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

/**
 * Application class that initializes crash reporting, analytics and ads.
 */
public class App extends MultiDexApplication
{
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        FirebaseAnalytics.getInstance(this);
        // setInstance writes ErrorLogger's static field, so every later ErrorLogger.getInstance
        // call in the app returns this FirebaseLogger instead of the plain debug logger.
        ErrorLogger.getInstance().setInstance(new FirebaseLogger(this));

        // Initialize the mobile ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AudienceNetworkAds.isInAdsProcess(this);

    }

}
