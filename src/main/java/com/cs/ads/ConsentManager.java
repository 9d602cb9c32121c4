/*
 * Keeps one shared instance that asks the Google consent SDK for the user's ad-consent status and
 * turns that status into ad requests. checkConsent starts an asynchronous status update for a
 * fixed publisher id list. If the request location is in the EEA or unknown, an UNKNOWN status
 * builds and loads a consent form, and the two known statuses are written back to the SDK. Any
 * other location is stored as PERSONALIZED and reported to the listener as an error message. The
 * built form is held in a field, so showConsentForm(Activity) shows something only after that
 * UNKNOWN branch has run. createAdRequest later reads the stored status and adds the
 * non-personalized extra whenever it is not PERSONALIZED.
 */
package com.cs.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {

    // -- members --
    private static ConsentManager instance;
    /**
     * Last URL passed to checkConsent; the form is built from the URL handed down through the call
     * chain, not from this field.
     */
    private String privacyPolicyUrl;
    private boolean useDebugMode = false;
    /**
     * When true, progress messages are logged under TAG, and createAdRequest reads it through
     * isDebug.
     */
    private boolean debug = false;
    private ConsentForm form;
    private static String TAG = "MyConsent";

    // -- constructors --
    private ConsentManager() {
    }

    /**
     * Creates the instance on first use; synchronized so that two threads calling at the same time
     * cannot each create their own.
     */
    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void setPersonalized(Context context) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    /**
     * UNKNOWN builds and loads a form. NON_PERSONALIZED and PERSONALIZED are written back to the
     * SDK as they are. Any other value does nothing.
     */
    private void handleConsentStatus(Context context, ConsentStatus consentStatus, String privacyPolicyUrl, ConsentFormListener listener) {
        switch (consentStatus) {
            // Requires a consent form
            case UNKNOWN:
                showConsentForm(context, privacyPolicyUrl, listener);
                break;

            case NON_PERSONALIZED:
                setNonPersonalized(context);
                break;

            case PERSONALIZED:
                setPersonalized(context);
                break;

            default:
                break;
        }
    }

    public void checkConsent(final Context context, final String privacyPolicyUrl, final ConsentFormListener listener) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        Log.d(TAG, "checkConsentSupervised");

        // The update runs asynchronously, so the result and every listener callback arrive later,
        // in one of the two methods below.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                try {
                    if (debug) {
                        Log.d(TAG, "onConsentInfoUpdated");
                    }

                    // User's consent status successfully updated.
                    //Determinamos desde que país se ha entrado y si la misma esta en la via comunitaria
                    boolean inEeaOrUnknown = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
                    // Only EEA or unknown locations go through the status. Any other location is
                    // stored as PERSONALIZED, and the caller learns of it through
                    // onConsentFormError with the message "Out UE".
                    if (inEeaOrUnknown) {
                        if (debug) {
                            Log.d(TAG, "Dentro de UE o desconocido");
                        }
                        handleConsentStatus(context, consentStatus, privacyPolicyUrl, listener);
                    } else {
                        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                        if (debug) {
                            Log.d(TAG, "Fuera de UE");
                        }
                        listener.onConsentFormError("Out UE");
                    }
                } catch (Exception e) {
                    // An exception anywhere in the branch above ends in the same error message,
                    // here only when a listener was given.
                    if (listener != null) {
                        listener.onConsentFormError("Out UE");
                    }
                }
            }


            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed update is only logged in debug mode. The listener gets no callback and
                // the stored status stays as it was.
                try {
                    if (debug) {
                        Log.d(TAG, "onFailedToUpdateConsentInfo");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void showConsentForm(Context context, String privacyPolicyUrl, final ConsentFormListener listener) {
        URL privacyUrl = null;
        // A malformed URL is only printed and leaves privacyUrl null; the builder below still
        // receives it.
        try {
            privacyUrl = new URL(privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both personalized and non-personalized choices and reports the user's
        // choice to the caller's listener.
        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl).withListener(listener).withPersonalizedAdsOption().withNonPersonalizedAdsOption();
        if (useDebugMode) {
            builder.withAdFreeOption();
        }
        this.form = builder.build();
        // load() only starts loading. The form appears when showConsentForm(Activity) is called
        // after it exists.
        this.form.load();
    }

    /**
     * Shows the form that checkConsent built; does nothing when no form has been built or when the
     * activity is null or finishing.
     */
    public void showConsentForm(Activity activity) {
        if (form != null) {
            if (activity != null && !activity.isFinishing()) {
                form.show();
            }
        }
    }

    public void hideForm(Activity activity) {
        if (form != null) {
            if (activity != null && !activity.isFinishing()) {
                form.show();
            }
        }
    }

    // -- Ads --
    private static Bundle createNonPersonalizedExtras() {
        // The non-personalized extras parameter is supplied to the ad network adapter using Bundle
        // to denote an ad request for non-personalized ads.
        Bundle extras = new Bundle();
        // The key "npa" with value "1" is what marks the request as non-personalized for the AdMob
        // adapter.
        extras.putString("npa", "1");
        return extras;
    }

    public static AdRequest createAdRequest(Context context) {
        AdRequest.Builder adRequestBuilder;
        // Only PERSONALIZED gives a plain request. NON_PERSONALIZED and UNKNOWN both get the
        // non-personalized extras.
        if (getInstance().isPersonalized(context)) {
            if (ConsentManager.getInstance().isDebug()) Log.d(TAG, "Ask for ads Personalized");
            adRequestBuilder = new AdRequest.Builder();
        } else {
            // An extras bundle is used to request non-personalized ads.
            if (ConsentManager.getInstance().isDebug())
                Log.d(TAG, "Ask for ads NON Personalized");
            adRequestBuilder =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedExtras());
        }

        return adRequestBuilder.build();
    }

    // -- getters --
    public boolean isPersonalized(Context context) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        return consentInformation.getConsentStatus() == ConsentStatus.PERSONALIZED;
    }

    public boolean isDebug() {
        return debug;
    }

    // -- setters --
    public void setNonPersonalized(Context context) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

}
