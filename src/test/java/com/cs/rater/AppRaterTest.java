/*
 * Walks AppRater's dialogs on the camera screen: a like question, then a rating ask after yes or a
 * feedback offer after no. The launch count, the threshold and the don't-show flag live in the
 * "apprater" preferences. Launches come either from a real activity cycle or from calling
 * showRatingDialog directly. Dialogs are found by fragment tag after the main looper has run, and
 * each answer is checked by the intent it starts, the preferences it writes and the analytics line
 * it logs.
 */
package com.cs.rater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cs.fieldglassesxx.AppHost;
import com.cs.fieldglassesxx.FieldGlassesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * Fragment tags of the like question, of the rating ask shown after yes, and of the feedback
     * offer shown after no.
     */
    private static final String FEEDBACK = "DialogFeedBack", ASK = "DialogAskRating", SEND = "DialogSendFeedBack";

    private ActivityController<FieldGlassesActivity> main;
    private SharedPreferences prefs;

    @Before
    public void cameraScreen() throws Exception {
        // Intents started on the way to the camera screen are cleared, so that nextStarted later
        // returns only what the dialogs start.
        main = AppHost.startToCameraScreen();
        shadowOf(AppHost.app()).clearNextStartedActivities();
        prefs = AppHost.app().getSharedPreferences("apprater", 0);
    }

    /**
     * Pending main-looper work runs first, since the dialogs appear through posted fragment
     * transactions; null means the dialog is not showing.
     */
    private DialogFragment shown(String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The looper runs after the click so that the next dialog is shown and the preferences are
     * written before any check.
     */
    private void press(String tag, int button) {
        shown(tag).getDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** What FieldGlassesActivity's RateListener sent to analytics for an answer. */
    private static boolean logged(String answer) {
        // Scans Robolectric's captured log for the exact line; answers that log two values are
        // checked once for each value.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag.equals("Answers") && item.msg.equals("logCustom AppRater {AppRater=" + answer + " }"))
                return true;
        return false;
    }

    /** One more launch as reloadViews counts it, with a threshold of 2. */
    private void launch() {
        AppRater.showRatingDialog(main.get(), 2, main.get());
    }

    private long launches() {
        return prefs.getLong("launch_count", 0);
    }

    @Test
    public void theEighteenthCameraScreenAsksAndYesThenRateNowOpensTheStore() {
        // Start-up counts as launch 1 and each restart cycle adds one; no dialog shows before the
        // count reaches 18.
        for (int launch = 2; launch <= 18; launch++) {
            assertNull(shown(FEEDBACK));
            main.pause().stop().restart().start().resume();
        }
        assertEquals(18, launches());
        TextView title = shown(FEEDBACK).getDialog().findViewById(R.id.dialog_title);
        assertEquals("Do you like Field Glasses?", title.getText().toString());
        // The don't-ask-again box is shown along with the question.
        assertTrue(shown(FEEDBACK).getDialog().findViewById(R.id.dialog_check).isShown());

        // Yes, then rate now, opens the store page and logs both like values. Afterwards the
        // dialog no longer shows and the count stays at 18, so counting has stopped.
        press(FEEDBACK, R.id.dialog_button_yes);
        press(ASK, R.id.dialog_button_yes);
        assertEquals("http://play.google.com/store/apps/details?id=com.cs.fieldglassesxx",
                AppHost.nextStarted().getDataString());
        assertTrue(logged("appLike") && logged("appLikeAndRate"));

        main.pause().stop().restart().start().resume();
        assertNull(shown(FEEDBACK));
        assertEquals(18, launches());
    }

    @Test
    public void storedThresholdRemindLaterAndDontAsk() {
        // The stored threshold of 18 wins over the 2 passed by launch, so launches 2 to 17 show
        // nothing.
        prefs.edit().putInt("timesappopen", 18).commit();
        for (int launch = 2; launch < 18; launch++) {
            launch();
            assertNull(shown(FEEDBACK));
        }
        launch();
        // No, then no to feedback, starts nothing and leaves the flag off, so the question comes
        // back on the next launch.
        press(FEEDBACK, R.id.dialog_button_no);
        press(SEND, R.id.dialog_button_no);
        assertNull(AppHost.nextStarted());
        assertFalse(prefs.getBoolean("dontshowagain", false));
        assertTrue(logged("appUnLike") && logged("appUnLikeNotFeedbaak"));

        // At launch 19 the question shows again; yes, then not now, moves the stored threshold to
        // 33.
        launch();
        assertEquals(19, launches());
        press(FEEDBACK, R.id.dialog_button_yes);
        press(ASK, R.id.dialog_button_no);
        assertFalse(prefs.getBoolean("dontshowagain", false));
        // With the threshold at 33, launches 20 to 32 show nothing.
        assertEquals(33, prefs.getInt("timesappopen", 0));
        assertTrue(logged("appLike") && logged("appLikeNotRate"));
        for (int launch = 20; launch < 33; launch++) {
            launch();
            assertNull(shown(FEEDBACK));
        }

        // Ticking the box before yes sets the don't-show flag at once. Once it is set, a launch
        // neither counts, staying at 33, nor shows the question.
        launch();
        ((CheckBox) shown(FEEDBACK).getDialog().findViewById(R.id.dialog_check)).setChecked(true);
        press(FEEDBACK, R.id.dialog_button_yes);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        press(ASK, R.id.dialog_button_no);
        launch();
        assertEquals(33, launches());
        assertNull(shown(FEEDBACK));
    }

    @Test
    public void noWithTheBoxCheckedSendsFeedbackByMailAndStopsAsking() {
        // With no stored threshold, the 2 passed in applies, so this second launch asks. No, with
        // the box ticked, then yes to feedback opens a mail chooser and stops counting at 2.
        launch();
        ((CheckBox) shown(FEEDBACK).getDialog().findViewById(R.id.dialog_check)).setChecked(true);
        press(FEEDBACK, R.id.dialog_button_no);
        press(SEND, R.id.dialog_button_yes);
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@apps-developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Field Glasses feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My feedback:", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("appUnLike") && logged("appUnLikeFeedbaak"));

        launch();
        assertEquals(2, launches());
    }
}
