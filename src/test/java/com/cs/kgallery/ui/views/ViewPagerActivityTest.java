/*
 * Drives the gallery's full-screen pager under Robolectric. A tap in the camera gallery grid
 * starts the pager with the tapped path and the whole list, and the pager's share, play and delete
 * buttons are then checked by the intents, toasts, broadcasts and adapter changes they leave
 * behind. GalleryActivityTest helpers create the media files and open the grid. AppHost hands back
 * started intents one at a time, so each press is followed by reading its intent before the next
 * press.
 */
package com.cs.kgallery.ui.views;

import static com.cs.kgallery.ui.views.GalleryActivityTest.folder;
import static com.cs.kgallery.ui.views.GalleryActivityTest.image;
import static com.cs.kgallery.ui.views.GalleryActivityTest.video;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cs.fieldglassesxx.AppHost;
import com.cs.fieldglassesxx.R;
import com.cs.kgallery.ui.adapter.ImagePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ViewPagerActivityTest {
    /**
     * Content URI prefix the pager is expected to build for a file in the camera folder; the bare
     * file name is appended to it.
     */
    private static final String PROVIDED = "content://com.cs.fieldglassesxx.provider/dcim/com.cs.fieldglassesxx/";
    /**
     * Store page prefix that every share text ends with, followed by a source tag that differs
     * between images and videos.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cs.fieldglassesxx&referrer=";

    /**
     * Fails unless the intent is a chooser wrapping a send intent, then returns the inner send
     * intent for its type, stream and text checks.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void tappedItemOpensThePagerThatSharesPlaysAndDeletes() throws Exception {
        File dir = folder();
        // The grid lists these three as mp4, png, jpg, as the list extra below shows, so grid
        // child 1 is the png.
        String jpg = image(dir, "IMG_1.jpg"), png = image(dir, "IMG_2.png"), mp4 = video(dir, "capture_3.mp4");
        RecyclerView grid = GalleryActivityTest.openFromCamera().get().findViewById(R.id.recyclerview);
        grid.getChildAt(1).performClick();
        Intent started = AppHost.nextStarted();
        assertEquals(png, started.getStringExtra("PATH"));
        // The list extra carries every path in grid order, which is what the pager pages through.
        assertEquals(Arrays.asList(mp4, png, jpg), started.getSerializableExtra("LIST"));

        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, started).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Index 1 of that list is the png, so the pager opens on the tapped item rather than on
        // the first one.
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.btnShare).performClick();
        Intent send = sent(AppHost.nextStarted());
        assertEquals("image/*", send.getType());
        // The stream is a content URI built from the file name, not the raw path, and the text
        // ends with the image source tag.
        assertEquals(Uri.parse(PROVIDED + "IMG_2.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Image by: " + STORE + "utm_source_shared", send.getStringExtra(Intent.EXTRA_TEXT));

        // Only the video page shows a play button, and the pager keeps the page next to the
        // current one as a child, so exactly one viewer intent is started.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View play = pager.getChildAt(i).findViewById(R.id.imageViewPlay);
            if (play.getVisibility() == View.VISIBLE)
                play.performClick();
        }
        Intent view = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(PROVIDED + "capture_3.mp4"), view.getData());
        // The viewer is handed a content URI, so it is granted read permission on it.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Deleting removes the png from disk, toasts its full path and broadcasts a media scan for
        // the raw path; the last broadcast is taken because earlier ones may be present.
        activity.findViewById(R.id.btnDelete).performClick();
        assertFalse(new File(dir, "IMG_2.png").exists());
        assertEquals("Deleted: " + png, ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(AppHost.app()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse(png), scan.getData());
        // The png leaves the adapter and the pager moves back one to index 0, the mp4, so the next
        // share is of a video.
        assertEquals(Arrays.asList(mp4, jpg), ((ImagePagerAdapter) pager.getAdapter()).getPaths());
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btnShare).performClick();
        send = sent(AppHost.nextStarted());
        // Video shares use a video type and a different source tag in the text.
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(PROVIDED + "capture_3.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Video by: " + STORE + "utm_source_shared_video", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteMovesThePagerBackOneAndClosesAfterTheLastPage() throws Exception {
        // The pager here is built straight from an intent, without the grid, after
        // AppHost.newProcess.
        AppHost.newProcess();
        File dir = folder();
        ArrayList<String> list = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg"})
            list.add(image(dir, name));
        String a = list.get(0), b = list.get(1), c = list.get(2), d = list.get(3), e = list.get(4);
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(AppHost.app(), ViewPagerActivity.class).putExtra("PATH", a).putExtra("LIST", list)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        View delete = activity.findViewById(R.id.btnDelete);

        // Deleting at index 0 removes a; there is no page before it, so the pager stays at 0 and
        // now shows b.
        delete.performClick();
        assertEquals(Arrays.asList(b, c, d, e), adapter.getPaths());
        assertEquals(0, pager.getCurrentItem());

        // c is removed from disk first, so deleting it fails: the toast says so, the list and
        // count stay at four, and the page doesn't move. The file is created again afterwards for
        // the later steps.
        new File(dir, "c.jpg").delete();
        pager.setCurrentItem(1);
        delete.performClick();
        assertEquals("Could not delete: " + c, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(b, c, d, e), adapter.getPaths());
        assertEquals(4, adapter.getCount());
        assertEquals(1, pager.getCurrentItem());
        image(dir, "c.jpg");

        // Deleting d at index 2 leaves b, c, e and moves the pager back one to index 1.
        pager.setCurrentItem(2);
        delete.performClick();
        assertEquals(Arrays.asList(b, c, e), adapter.getPaths());
        assertEquals(1, pager.getCurrentItem());

        // Deleting the last page, e, at index 2 also lands on index 1.
        pager.setCurrentItem(2);
        delete.performClick();
        assertEquals(Arrays.asList(b, c), adapter.getPaths());
        assertEquals(1, pager.getCurrentItem());

        // Two deletes at index 0 empty the adapter, and the activity finishes once no page is
        // left.
        pager.setCurrentItem(0);
        delete.performClick();
        delete.performClick();
        assertEquals(0, adapter.getCount());
        assertTrue(activity.isFinishing());
    }
}
