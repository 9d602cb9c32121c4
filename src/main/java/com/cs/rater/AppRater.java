/*
 * Keeps three values in the "apprater" preferences: a launch counter raised on every call, a
 * launch threshold and an opt-out flag. Once the counter reaches the threshold, each call shows
 * FeedbackDialog. Its handler forwards every outcome to the caller's RateListener and may chain
 * into AskRatingDialog or SendFeedbackDialog. The handler saves through the editor made for that
 * call: remind-later raises the threshold, while rate-now or a true opt-out sets the flag that
 * makes later calls return at once.
 */
package com.cs.rater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import com.cs.h.dialogs.AskRatingDialog;
import com.cs.h.dialogs.FeedbackDialog;
import com.cs.h.dialogs.SendFeedbackDialog;

/**
 * Counts app launches and shows the feedback dialog once the app
 * has been opened often enough, unless the user opted out.
 */
public class AppRater
{
    public static String TAG = "AppRater";

    public static void showRatingDialog(final android.support.v7.app.AppCompatActivity activity, final int minimumLaunchTimes, final RateListener listener)
    {
        final String packageName = activity.getPackageName();
        final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false))
        {
            return;
        }

        // A stored threshold wins once written, so minimumLaunchTimes only applies until
        // remind-later first saves one.
        int defaultTimes = minimumLaunchTimes;
        int times = prefs.getInt("timesappopen", defaultTimes);

        SharedPreferences.Editor editor = prefs.edit();

        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Get date of first launch
        Long date_firstLaunch = Long.valueOf(prefs.getLong("date_firstlaunch", 0));
        // The first-launch time is written only by the first call that finds no value, and nothing
        // here reads it back.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // With minimumLaunchTimes 3 the dialog first appears on the third call. It appears again
        // on every later call until the user opts out or remind-later raises the threshold.
        if (launchCount >= times && !activity.isFinishing())
        {
            FeedbackDialog.show(activity, new RateListener()
            {
                @Override
                public void onLike(DialogFragment dialog, boolean dontAskAgain)
                {
                    if (!activity.isFinishing())
                    {
                        // Passing this lets the follow-up dialog report its buttons through these
                        // same handlers, so rate-now chosen there also sets the opt-out flag.
                        AskRatingDialog.show(activity, this);
                    }
                    dialog.dismiss();
                    saveDontShowAgain(editor, dontAskAgain);
                    listener.onLike(dialog, dontAskAgain);
                }

                @Override
                public void onUnlike(DialogFragment dialog, boolean dontAskAgain)
                {
                    if (!activity.isFinishing())
                    {
                        SendFeedbackDialog.show(activity, this);
                    }
                    dialog.dismiss();
                    // Only a true dontAskAgain sets the opt-out flag. False leaves earlier state unchanged.
                    saveDontShowAgain(editor, dontAskAgain);
                    listener.onUnlike(dialog, dontAskAgain);
                }

                @Override
                public void onRemindLater(DialogFragment dialog)
                {
                    listener.onRemindLater(dialog);
                    dialog.dismiss();
                    // times is the threshold read at this call, so 3 becomes 18, and the prompt
                    // returns once the launch counter reaches 18.
                    saveTimesAppOpen(editor, times + 15);
                }

                // Neither feedback outcome writes preferences, so the prompt shows again on the
                // next call.
                @Override
                public void onUnlikeNoFeedback(DialogFragment dialog)
                {
                    listener.onUnlikeNoFeedback(dialog);
                    dialog.dismiss();
                }

                @Override
                public void onRateNow(DialogFragment dialog)
                {
                    listener.onRateNow(dialog);
                    dialog.dismiss();
                    saveDontShowAgain(editor, true);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }

                @Override
                public void onUnlikeFeedback(DialogFragment dialog)
                {
                    listener.onUnlikeFeedback(dialog);
                    dialog.dismiss();
                }
            });
        }
        // apply stores the raised counter and any first-launch time in memory at once and writes
        // them to disk in the background. The handlers run later and save with commit through this
        // same editor.
        editor.apply();
    }

    private static void saveTimesAppOpen(SharedPreferences.Editor editor, int times)
    {
        editor.putInt("timesappopen", times);
        editor.commit();
    }

    private static void saveDontShowAgain(SharedPreferences.Editor editor, boolean dontAskAgain)
    {
        if (dontAskAgain)
        {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }

}
