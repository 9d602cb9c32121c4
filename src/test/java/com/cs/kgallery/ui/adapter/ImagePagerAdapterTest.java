/*
 * Checks that ImagePagerAdapter builds one page per path. A video page shows its thumbnail from
 * the metadata retriever at once, plus a play button that passes the path to the callback. An
 * image page hides the play button, shows a progress bar and loads the file through Picasso. The
 * files come from GalleryActivityTest's helpers in the app's DCIM folder.
 */
package com.cs.kgallery.ui.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cs.fieldglassesxx.AppHost;
import com.cs.fieldglassesxx.R;
import com.cs.kgallery.ui.views.GalleryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagerAdapterTest {
    @Test
    public void videoPagesGetThumbnailAndPlayImagePagesGoThroughPicasso() throws Exception {
        AppHost.newProcess();
        File dir = GalleryActivityTest.folder();
        String mp4 = GalleryActivityTest.video(dir, "capture_1.mp4"), png = GalleryActivityTest.image(dir, "IMG_1.png");
        List<String> played = new ArrayList<>();
        // The second argument receives a video's path when its play button is clicked; here it is
        // recorded in played.
        ImagePagerAdapter adapter = new ImagePagerAdapter(AppHost.app(), played::add);
        assertEquals(0, adapter.getCount());
        adapter.setPaths(Arrays.asList(mp4, png));
        assertEquals(2, adapter.getCount());
        // A visible activity gives the container a real window, so the pages are laid out and have
        // a size to load into.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout container = new FrameLayout(screen);
        screen.setContentView(container);

        View page = (View) adapter.instantiateItem(container, 0);
        ImageView play = page.findViewById(R.id.imageViewPlay);
        assertEquals(View.VISIBLE, play.getVisibility());
        // 320 is the width of the frame registered for the video at 1 s, so the thumbnail is that
        // frame unscaled.
        assertEquals(320, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.pagerImageView)).getDrawable()).getBitmap().getWidth());
        play.performClick();
        assertEquals(Arrays.asList(mp4), played);

        page = (View) adapter.instantiateItem(container, 1);
        assertEquals(View.GONE, page.findViewById(R.id.imageViewPlay).getVisibility());
        View progress = page.findViewById(R.id.pagerProgressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        ImageView image = page.findViewById(R.id.pagerImageView);
        // The image comes from Picasso's threads, so the test polls until a bitmap is set instead
        // of checking at once.
        BitmapDrawable loaded = GalleryActivityTest.awaitBitmap(image);
        // The bitmap matches the view's width, so the 40-pixel source was scaled to the page.
        assertEquals(image.getWidth(), loaded.getBitmap().getWidth());
        assertEquals(View.GONE, progress.getVisibility());
        // instantiateItem adds each page to the container, so both pages end up as children.
        assertEquals(2, container.getChildCount());
    }
}
