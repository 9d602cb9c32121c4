/*
 * Wraps one interstitial ad and reports its progress to a Listener. The constructor creates the
 * ad, sets its unit id, registers this object as its listener and calls onAdCreated. loadAd starts
 * the load together with a 10-second timer. Whichever event comes first ends the wait: d() cancels
 * the timer and reports onAdReady, while a load failure, e() or the timer running out reports
 * onAdFinished. tryShow shows the ad only once it has loaded.
 */
package com.cs.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial and reports its lifecycle to a Listener.
 */
public class InterstitialController extends AdListener {

    private InterstitialAd interstitial;
    private Activity activity;
    /**
     * Set by loadAd and null before then, which is why each cancel checks it first.
     */
    private CountDownTimer timer;
    /**
     * Stored only so the listener can read it through getDestination; the controller itself never
     * acts on it.
     */
    private Destination destination;
    private Listener listener;

    public enum Destination {
        GO_TO_APP,
        GO_TO_APP_FROM_MENU,
        BACK_TO_MENU
    }

    public interface Listener {
        void onAdCreated(Activity activity, InterstitialAd interstitial);

        void onAdFinished(Activity activity, InterstitialController ad);

        void onAdReady(Activity activity, InterstitialController ad);

    }

    public InterstitialController(Activity activity, Destination destination, String adUnitId, Listener listener) {
        this.destination = destination;
        this.listener = listener;
        this.activity = activity;
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.setAdListener(this);
        // onAdCreated runs inside the constructor, before loadAd, so the listener receives an ad
        // that has not started loading.
        if (listener != null) {
            listener.onAdCreated(activity, interstitial);
        }
    }

    public Destination getDestination() {
        return destination;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (timer != null) {
            timer.cancel();
        }
        if (this.listener != null) {
            this.listener.onAdFinished(this.activity, this);
        }
    }

    public void loadAd(AdRequest adRequest) {
        interstitial.loadAd(adRequest);
        // Give up waiting for the ad after 10 seconds
        timer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onAdFinished(activity, InterstitialController.this);
                }
            }
        };
        timer.start();
    }


    @Override
    public void c() {
    }

    public Boolean tryShow() {
        Boolean shown = false;
        // Returns false without showing anything while the ad has not loaded yet.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            shown = true;
        }
        return shown;
    }

    @Override
    public void d() {
        // Loaded in time: the timeout no longer applies.
        if (timer != null) {
            timer.cancel();
        }
        if (this.listener != null) {
            this.listener.onAdReady(this.activity, this);
        }
    }

    @Override
    public void e() {
        if (timer != null) {
            timer.cancel();
        }
        if (this.listener != null) {
            this.listener.onAdFinished(this.activity, this);
        }
    }
}
