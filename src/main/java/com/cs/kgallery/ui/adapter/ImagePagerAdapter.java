/*
 * Supplies ViewPager pages, one per entry in a path list, each inflated from a pager layout
 * holding an image, a progress bar and a play button. Paths ending in mp4 get a full-screen video
 * thumbnail and a visible play button that reports the path to the PagerClickListener. Other paths
 * are loaded by Picasso while the progress bar shows, and HideProgressCallback hides it when the
 * load ends. A page's root view serves as its key: instantiateItem returns it, isViewFromObject
 * compares against it, and destroyItem removes it.
 */
package com.cs.kgallery.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cs.kgallery.ResourceIndex;
import com.cs.kgallery.ui.PagerClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setPaths supplies a list; the adapter holds the
     * caller's list itself rather than a copy.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Created once from the constructor's context and reused for every page.
     */
    private final LayoutInflater inflater;
    private final PagerClickListener listener;

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Pages are always rebuilt when the data changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View imageLayout = this.inflater.inflate(ResourceIndex.LayoutResources.item_viewpager, container, false);
        Intrinsics.checkNotNullExpressionValue(imageLayout, "imageLayout");
        ImageView imageView = imageLayout.findViewById(ResourceIndex.IdResources.pagerImageView);
        ProgressBar progressBar = imageLayout.findViewById(ResourceIndex.IdResources.pagerProgressBar);
        ImageView play = imageLayout.findViewById(ResourceIndex.IdResources.imageViewPlay);
        // The path is looked up when the button is tapped, so the click reports whatever the
        // current list holds at this position.
        play.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                listener.onPagerClick(getPaths().get(position));
            }
        });
        // Video files show a thumbnail with a play button, images are loaded through Picasso.
        if (StringsKt.endsWith(paths.get(position), "mp4", false)) {
            // This branch is a case-sensitive suffix match: "/sdcard/a.mp4" takes it, while
            // "/sdcard/a.MP4" goes to Picasso instead.
            Uri uri = Uri.parse(paths.get(position));
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            imageView.setImageBitmap(bitmap);
            Intrinsics.checkNotNullExpressionValue(play, "play");
            play.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(play, "play");
            play.setVisibility(View.GONE);
            // fit() sizes the decode to the ImageView's measured bounds; the placeholder shows
            // while loading, and the error drawable shows if the load fails.
            Picasso.get().load(paths.get(position)).placeholder(ResourceIndex.DrawableResources.ic_stub)
                    .error(ResourceIndex.DrawableResources.ic_error).fit().into(imageView, new HideProgressCallback(progressBar));
        }
        // The returned view is the page's key: isViewFromObject matches it by identity, and
        // destroyItem casts it back to View to remove it.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    // Removes a page's view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return view == object;
    }

    public final List<String> getPaths() {
        return this.paths;
    }

    /**
     * Only swaps the reference; the visible pages change after notifyDataSetChanged, which
     * rebuilds all of them because getItemPosition returns POSITION_NONE.
     */
    public final void setPaths(List<String> paths) {
        Intrinsics.checkNotNullParameter(paths, "<set-?>");
        this.paths = paths;
    }

    public ImagePagerAdapter(Context context, PagerClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.listener = listener;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
    }

    /**
     * Hides the page's progress bar when Picasso finishes, whether the load succeeded or failed,
     * so the spinner disappears in both outcomes.
     */
    public static final class HideProgressCallback implements Callback {


        @Override
        public void onSuccess() {
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Exception e) {
            Intrinsics.checkNotNullParameter(e, "e");
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
        }

        final ProgressBar progressBar;

        HideProgressCallback(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }
    }
}
