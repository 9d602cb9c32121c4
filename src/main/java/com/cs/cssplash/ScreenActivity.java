/*
 * Shows a splash screen while it gathers an answer to the ad consent form and, when asked to, the
 * camera permission, before handing control back. start stores a static SplashCallback and
 * launches the activity with a flag saying whether the permission is needed. onCreate reads that
 * flag, begins the consent check and builds the animated title, then either requests the
 * permission or reports readiness at once. The fields startAllowed, consentHandled,
 * consentFormLoaded and splashStarted are shared by the consent listener, the permission callbacks
 * and onCreate. splashStarted keeps onSplashReady to at most one call per instance.
 */
package com.cs.cssplash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.ads.ConsentManager;
import com.cs.cssplash.CsSplashIds.AnimationIds;
import com.cs.cssplash.CsSplashIds.LayoutIds;
import com.cs.cssplash.CsSplashIds.StringIds;
import com.cs.cssplash.CsSplashIds.ViewIds;
import com.cs.logging.ErrorLogger;
import com.cs.permission.PermissionChecker;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

/*
 * This activity is a splash screen. It requests consent and the camera permission too.
 * */

public class ScreenActivity extends Activity implements PermissionChecker.OnPermissionGranted {
    /**
     * Defaults to true and is replaced by the intent extra in readIntentExtras.
     */
    private boolean permissionNeeded = true;
    /**
     * Extra key written by start and read back by readIntentExtras; both sides must use the same
     * value.
     */
    public static String permissionExtraKey = "permission_needed";
    public Typeface typeface;
    /**
     * Static, so start can hand the callback over before the activity instance exists. One value
     * is shared by all instances and is cleared in onDestroy.
     */
    private static SplashCallback splashCallback;
    /**
     * Set once the consent form has loaded. It lets the permission result show the form instead of
     * skipping consent.
     */
    private boolean consentFormLoaded = false;
    /**
     * Becomes true when the consent form closes or errors, or straight away when the device is
     * offline.
     */
    private boolean consentHandled = false;
    /**
     * True once the camera permission is granted or not needed. The consent callbacks report
     * readiness only after this is set.
     */
    private boolean startAllowed = false;
    /**
     * Guard that every path checks and then sets before calling onSplashReady.
     */
    private boolean splashStarted = false;

    /**
     * The callback is stored before startActivity, so it is in place when onCreate runs. The flag
     * is stored as a Serializable Boolean, matching the getSerializableExtra cast in
     * readIntentExtras.
     */
    public static void start(Context fromContext, boolean permissionNeeded,
                             SplashCallback splashCallback) {
        ScreenActivity.splashCallback = splashCallback;
        Intent intent = new Intent(fromContext, ScreenActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(permissionExtraKey, permissionNeeded);
        intent.putExtras(extras);
        fromContext.startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the Boolean extra put by start. If the intent lacks it, unboxing the null
            // throws, and the catch in onCreate reports readiness instead.
            permissionNeeded = (Boolean) intent.getSerializableExtra(permissionExtraKey);
        }
    }

    private synchronized void requestConsent() {
        // When offline, consent is marked handled at once so the splash does not wait for it.
        // checkConsent is still called below, and its listener may still fire.
        if (!isOnline()) {
            consentHandled = true;
        }
        ConsentManager.getInstance().checkConsent(this, getString(StringIds.policy1), new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                super.onConsentFormLoaded();
                // If the permission step has already finished and nothing has started, the form is
                // shown now. Otherwise onRequestPermissionsResult shows it once the permission is
                // granted.
                consentFormLoaded = true;
                if (startAllowed && splashCallback != null && !splashStarted) {
                    ConsentManager.getInstance().showConsentForm(ScreenActivity.this);
                }
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                super.onConsentFormClosed(consentStatus, userPrefersAdFree);
                // Only the two explicit choices are passed to ConsentManager; any other status
                // stores nothing here.
                switch (consentStatus) {
                    case PERSONALIZED:
                        ConsentManager.getInstance().setPersonalized(ScreenActivity.this);
                        break;
                    case NON_PERSONALIZED:
                        ConsentManager.getInstance().setNonPersonalized(ScreenActivity.this);
                        break;
                }
                consentHandled = true;
                // Readiness waits for startAllowed. Closing the form before the permission is
                // answered only marks consentHandled, and the permission result then sees that
                // flag and reports readiness.
                if (startAllowed) {
                    if (splashCallback != null && !splashStarted) {
                        splashStarted = true;
                        splashCallback.onSplashReady(ScreenActivity.this);
                    }
                }else {
                    Log.d("kk","not");
                    ErrorLogger.getInstance().logException(ScreenActivity.this,new Exception("Splash imposible3"),true);
                }
            }

            @Override
            public void onConsentFormError(String reason) {
                super.onConsentFormError(reason);
                // An error is treated like a closed form: consent counts as handled and the splash
                // may proceed.
                consentHandled = true;
                if (startAllowed) {
                    if (splashCallback != null && !splashStarted) {
                        splashStarted = true;
                        splashCallback.onSplashReady(ScreenActivity.this);
                    }
                }else {
                    Log.d("kk", "not");

                    ErrorLogger.getInstance().logDebug(0,"Splash2","Splash imposible2");
                }
            }

            @Override
            public void onConsentFormOpened() {
                super.onConsentFormOpened();
            }
        });
    }

    /**
     * Reports online only when an active network exists and is connected; null network info counts
     * as offline.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
            return false;
        }catch (Exception e) {
            ErrorLogger.getInstance().logDebug(Log.ERROR,"ScreenActivity","isOnline");
            ErrorLogger.getInstance().logException(this,e,false);
            // The device is treated as online when the check itself fails
            return true;
        }
    }

    @Override
    public void onGranted() {
        // Invoked through PermissionChecker's OnPermissionGranted interface. Unlike
        // onRequestPermissionsResult, it reports readiness without checking consentHandled.
        startAllowed = true;
        if (splashCallback != null && !splashStarted) {
            splashStarted = true;
            splashCallback.onSplashReady(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ErrorLogger.getInstance().logDebug(Log.INFO,"ScreenActivity","onCreate Init");

            // Window features must be requested before setContentView, as Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            readIntentExtras();
            setContentView(LayoutIds.cs_activity_main);
            // The consent check starts before the permission request below, so the form may
            // already be loading when the permission answer arrives.
            requestConsent();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            typeface = Typeface.create("sans", Typeface.BOLD_ITALIC);
            TextView txtView = findViewById(ViewIds.txtview);
            TextView txtLoading = findViewById(ViewIds.txtLoading);
            txtView.setTypeface(typeface);
            txtLoading.setTypeface(typeface);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float width = metrics.widthPixels;
            float height = metrics.heightPixels;
            // Text size scales by the ratio of the shorter side to the longer one, with a base of
            // 90 in portrait and 120 in landscape. A 1080x1920 screen gives 0.5625*90=50.625,
            // while 1920x1080 gives 0.5625*120=67.5.
            float size = 90f;
            float factor = width / height;
            if (width > height) {
                size = 120f;
                factor = height / width;
            }
            txtView.setTextSize(factor * size);
            String appName = ScreenActivity.this.getString(StringIds.app_name);
            txtLoading.setText(getString(StringIds.txtLoading));
            txtView.setText(appName);
            // Rotates both text views by -15 degrees about their top-left corner; setFillAfter
            // keeps the tilt after the animation ends.
            Animation animationRotate = new RotateAnimation(0, -15);
            animationRotate.setFillAfter(true);
            txtLoading.setAnimation(animationRotate);
            txtView.setAnimation(animationRotate);


            final Animation animZoom = AnimationUtils.loadAnimation(this,
                    AnimationIds.animation);
            final ImageView objImage = findViewById(ViewIds.imageView);

            animZoom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removes the image from the layout once its zoom animation finishes.
                    objImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            objImage.startAnimation(animZoom);
            // Request code 12344 must match the case in onRequestPermissionsResult. When no
            // permission is needed, readiness is reported right away without waiting for consent.
            if (permissionNeeded) {
                PermissionChecker.requestPermission(this, Manifest.permission.CAMERA, 12344, this);
            } else if (splashCallback != null && !splashStarted) {
                startAllowed = true;
                splashStarted = true;
                splashCallback.onSplashReady(this);
            }

        }catch (Exception e) {
            // Any setup failure still reports readiness once, so the caller is not left waiting on
            // the splash.
            ErrorLogger.getInstance().logException(this,e,false);
            if (splashCallback != null && !splashStarted) {
                splashStarted = true;
                splashCallback.onSplashReady(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the static field cleared, consent or permission events that arrive later skip
        // onSplashReady, and a later denied permission finishes the activity and exits the process
        // instead.
        splashCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 12344: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant: if consent is handled, readiness is reported. If the form has
                    // loaded but not been answered, it is shown, and onConsentFormClosed reports
                    // readiness later. If no form has loaded yet, the splash proceeds without
                    // consent.
                    startAllowed = true;
                    if (splashCallback != null) {
                        if (consentHandled ) {
                            if (!splashStarted) {
                                splashStarted = true;
                                splashCallback.onSplashReady(ScreenActivity.this);
                            }
                        } else {
                            if (consentFormLoaded) {
                                if (splashCallback != null && !splashStarted) {
                                    ConsentManager.getInstance().showConsentForm(ScreenActivity.this);
                                }
                            } else if (!splashStarted) {
                                splashStarted = true;
                                splashCallback.onSplashReady(ScreenActivity.this);
                            } else {
                                ErrorLogger.getInstance().logException(ScreenActivity.this,new Exception("Splash imposible1"),true);
                                Log.d("kk", "not");
                            }
                        }
                    }
                } else {
                    // An empty or denied result goes to onSplashFailed; with no callback set, the
                    // activity finishes and the process ends through System.exit(0).
                    if (splashCallback != null) {
                        splashCallback.onSplashFailed(this);
                    } else {
                        finish();
                        System.exit(0);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Implemented by the caller of start. onSplashReady receives this splash activity at most once
     * per instance, and onSplashFailed receives it when the camera permission is refused.
     */
    public interface SplashCallback {
        void onSplashReady(Activity mainActivity);

        void onSplashFailed(Activity mainActivity);
    }

}
