/*
 * Drives the menu screen the app opens when back is pressed on the camera screen, with the test
 * playing the host that starts and stops activities. Every test begins on a camera screen reached
 * through the full launch path. back() then builds the menu from the exact intent the app started,
 * so the extras the app attaches arrive as they would on a device. click() and
 * AppHost.nextStarted() read off what each control or timeout starts. Lifecycle calls are made in
 * the order a device runs them when one activity covers or uncovers another.
 */
package com.cs.csmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cs.ads.InterstitialController;
import com.cs.csexit.ExitActivity;
import com.cs.fieldglassesxx.AppHost;
import com.cs.fieldglassesxx.FieldGlassesActivity;
import com.cs.csmenu.CsMenuIds.ViewIds;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The store link prefix and the referrer suffix that every store link in the menu carries.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    private static final String REFERRER = "&referrer=utm_source_1.0_1";

    private ActivityController<FieldGlassesActivity> main;

    @Before
    public void cameraScreen() throws Exception {
        main = AppHost.startToCameraScreen();
        // Drops the activities started during launch, so nextStarted() only returns what the
        // test's own steps start.
        shadowOf(AppHost.app()).clearNextStartedActivities();
    }

    /** Back on the camera screen: the app starts the menu, the host shows it over the camera screen. */
    private ActivityController<MenuActivity> back() {
        main.get().onBackPressed();
        Intent started = AppHost.nextStarted();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        // Pause the covered screen, create the menu, then stop the covered screen: the order a
        // device uses when a new activity covers another.
        main.pause();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, started).setup();
        main.stop();
        return menu;
    }

    private static Intent click(MenuActivity menu, int id) {
        // performClick returns true only when the view has a click listener, so a control with no
        // handler fails here; the returned intent is null if the click started nothing.
        assertTrue(menu.findViewById(id).performClick());
        return AppHost.nextStarted();
    }

    @Test
    public void backOpensTheMenuStartGoesBackAndExitClosesEveryScreen() {
        ViewGroup camera = main.get().findViewById(android.R.id.content);
        // Kept to show that the camera screen builds a new layout when it comes back.
        Object cameraLayout = camera.getChildAt(0);
        MenuActivity menu = back().get();
        assertNotNull(((ImageView) menu.findViewById(ViewIds.imageView)).getDrawable());
        for (int id : new int[]{ViewIds.ivApp1, ViewIds.ivApp2, ViewIds.ivApp3})
            assertNotNull(((ImageView) menu.findViewById(id)).getDrawable());
        assertTrue(((ViewGroup) menu.findViewById(ViewIds.adLayout)).getChildAt(0) instanceof AdView);

        click(menu, ViewIds.btStart);
        assertTrue(menu.isFinishing());
        // Once the menu finishes, the host brings the camera screen back through restart, start
        // and resume.
        main.restart().start().resume();
        assertNotSame(cameraLayout, camera.getChildAt(0));
        // The launch counter in the apprater preferences is expected to be 2 by this point.
        assertEquals(2, AppHost.app().getSharedPreferences("apprater", 0).getLong("launch_count", 0));

        MenuActivity second = back().get();
        Intent exit = click(second, ViewIds.btExit);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Masked to the two task flags, so any other flags the app adds don't matter; both must be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                exit.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(second.isFinishing());
        // Exit finishes the covered camera screen as well as the menu.
        assertTrue(main.get().isFinishing());
        // The exit screen finishes itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void eachButtonReachesTheApp() {
        ActivityController<MenuActivity> controller = back();
        MenuActivity menu = controller.get();
        // Each store link is STORE plus a package plus REFERRER; the rate button points at this
        // app's own package.
        assertEquals(STORE + "com.cs.fieldglassesxx" + REFERRER, click(menu, ViewIds.btRate).getDataString());
        assertEquals(STORE + "com.example.crossapp1" + REFERRER, click(menu, ViewIds.ivApp1).getDataString());
        assertEquals(STORE + "com.example.crossapp2" + REFERRER, click(menu, ViewIds.ivApp2).getDataString());
        assertEquals(STORE + "com.example.crossapp3" + REFERRER, click(menu, ViewIds.ivApp3).getDataString());
        assertEquals("http://apps-developer.example/", click(menu, ViewIds.linkEula).getDataString());

        Intent chooser = click(menu, ViewIds.btshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Field Glasses", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Field Glasses https://play.google.com/store/apps/details?id=" + "com.cs.fieldglassesxx" + REFERRER,
                share.getStringExtra(Intent.EXTRA_TEXT));
        // None of these links or the share button closes the menu.
        assertFalse(menu.isFinishing());

        // Back on the menu goes to the exit screen and finishes the menu.
        menu.onBackPressed();
        assertEquals(ExitActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuAdWaitClosesTheMenuAndAFailedMenuOpensTheCameraScreen() {
        MenuActivity menu = back().get();
        // Five seconds in, the menu is still open; after ten seconds in all, it has closed itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(menu.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(menu.isFinishing());

        // A menu started with only its component, without what the app's own intent carries, sends
        // the user to the camera screen instead.
        Robolectric.buildActivity(MenuActivity.class, new Intent(AppHost.app(), MenuActivity.class)).setup();
        assertEquals(FieldGlassesActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** A menu started with a button background (a colour): once laid out, each button is 2 px shorter. */
    @Test
    public void buttonBackgroundExtraKeepsTheButtonsInView() {
        MenuActivity plain = back().get();
        // Copies the app's intent and adds a colour resource as the button background.
        Intent started = new Intent(plain.getIntent()).putExtra(MenuActivity.BUTTON_BACKGROUND_KEY, android.R.color.darker_gray);
        Button styled = Robolectric.buildActivity(MenuActivity.class, started).setup().get().findViewById(ViewIds.btExit);
        // Lets the posted layout pass run, so both buttons have a measured height.
        ShadowLooper.idleMainLooper();
        assertEquals(plain.findViewById(ViewIds.btExit).getHeight() - 2, styled.getHeight());
    }

    /** The back ad of a camera screen arrives in time: nothing opens the menu until back is pressed. */
    @Test
    public void loadedBackAdLeavesTheCameraScreenOpen() {
        // A second camera screen, started from the launcher intent.
        FieldGlassesActivity second = Robolectric.buildActivity(FieldGlassesActivity.class, AppHost.launcherIntent()).setup().get();
        ReflectionHelpers.<InterstitialController>getField(second, "backInterstitial").d();
        // Eleven seconds pass with no back press, and the app must start nothing.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(AppHost.nextStarted());
    }
}
