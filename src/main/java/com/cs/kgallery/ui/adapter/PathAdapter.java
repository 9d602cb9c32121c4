/*
 * Backs a RecyclerView list of media paths, one row per path, each showing a small thumbnail and
 * reporting taps to a PathClickListener. The item list lives in a Kotlin ObservableProperty
 * delegate that starts empty and calls notifyDataSetChanged whenever setItems assigns it. Each
 * RecyclerView hook forwards to a helper: creation inflates a row, binding attaches a click
 * listener and loads the thumbnail, and recycling removes the listener again. Paths ending in mp4
 * get a generated video thumbnail; others are loaded by Picasso without using the network, at 150
 * by 150 pixels.
 */
package com.cs.kgallery.ui.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.PropertyReference1Impl;

import com.cs.kgallery.ResourceIndex;
import com.cs.kgallery.ui.PathClickListener;
import com.cs.logging.ErrorLogger;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {

    /**
     * Property reference for "items" that the delegate receives in getValue, setValue and
     * afterChange.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PathAdapter.class), "items", "getItems()Ljava/util/List;"))};
    private final ReadWriteProperty itemsDelegate;
    private final PathClickListener listener;

    public final void setItems(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        // Going through the delegate always triggers afterChange, so every call refreshes all
        // rows, even when the same list is passed again.
        this.itemsDelegate.setValue(this, delegatedProperties[0], items);
    }

    public final List<String> getItems() {
        return (List) this.itemsDelegate.getValue(this, delegatedProperties[0]);
    }


    public PathViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIndex.LayoutResources.path_list_item, parent, false);
        return new PathViewHolder(itemView);
    }

    public void unbindHolder(PathAdapter.PathViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Clearing the listener drops the captured path and PathClickListener, so a recycled row
        // reports nothing until it is bound again.
        super.onViewRecycled(holder);
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public PathAdapter.PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PathAdapter.PathViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PathAdapter.PathViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the list at bind time; a position outside the current items throws from List.get.
        holder.bind(this.getItems().get(position), listener);
    }

    @Override
    public void onViewRecycled(PathAdapter.PathViewHolder holder) {
        unbindHolder(holder);
    }

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }

    public PathAdapter(PathClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");


        this.listener = listener;
        final PathAdapter adapter = this;
        // Initial delegate value, so getItems and getItemCount work before setItems is first
        // called, with a count of 0.
        final List emptyItems = CollectionsKt.emptyList();

        // Refreshes the list whenever the items are replaced.
        this.itemsDelegate = new ObservableProperty(emptyItems) {
            @Override
            protected void afterChange(KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                adapter.notifyDataSetChanged();
            }
        };
    }

    public static final class PathViewHolder extends RecyclerView.ViewHolder {

        public PathViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Runs on every bind and replaces any earlier click listener with one that reports this
         * row's path.
         */
        public final void bind(final String path, final PathClickListener listener) {
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(listener, "listener");
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onPathClick(path);

                }
            });
            ImageView imageView;
            // Video files get a generated thumbnail, everything else is loaded through Picasso.
            if (StringsKt.endsWith(path, "mp4", false)) {
                // The video branch is a case-sensitive suffix test: "clip.mp4" takes it, while
                // "clip.MP4" is sent to Picasso.
                imageView = this.itemView.findViewById(ResourceIndex.IdResources.listImageView);
                Uri uri = Uri.parse(path);
                Intrinsics.checkNotNullExpressionValue(uri, "uri");

                // MINI_KIND gives a smaller thumbnail than the pager's FULL_SCREEN_KIND, and the
                // bitmap is created synchronously during bind.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                imageView.setImageBitmap(bitmap);

            } else {
                try {
                    // OFFLINE keeps Picasso from fetching over the network, so only cached or
                    // local images load, and resize(150, 150) decodes to 150 by 150 pixels.
                    // Exceptions thrown while building the request are logged instead of escaping
                    // from bind.
                    Picasso.get().load(path).networkPolicy(NetworkPolicy.OFFLINE).resize(150, 150).placeholder(ResourceIndex.DrawableResources.ic_stub)
                            .error(ResourceIndex.DrawableResources.ic_error).into((ImageView) this.itemView.findViewById(ResourceIndex.IdResources.listImageView));
                }catch (Exception e){
                    ErrorLogger.getInstance().logException(itemView.getContext(),e,false);
                }


            }
        }
    }
}
