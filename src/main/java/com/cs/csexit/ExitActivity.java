/*
 * Closes the app's visible screens with a single launch. start() opens this activity in a cleared
 * task and finishes the caller's stack, and onCreate closes this activity before it draws
 * anything.
 */
package com.cs.csexit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Closes the app. start() opens this screen with NEW_TASK | CLEAR_TASK, which finishes every
 * screen of the app's task; this one then finishes itself at once, so nothing is left.
 */
public class ExitActivity extends Activity {

    /**
     * The caller is also finished with the screens below it in its task, for hosts that do not
     * clear the task themselves.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExitActivity.class);
        // NO_ANIMATION keeps the brief launch of this screen from showing a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // finishAffinity exists from API 16; on earlier versions only the caller itself can be
        // finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.finishAffinity();
        else
            activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the emptied task is also removed from the recent apps list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask();
        else
            finish();
    }
}
