/*
 * A base Overlay that keeps an activity, an optional layout and a click listener, and ties showing
 * and hiding to the shared preview host. show starts the preview and then brings the layout to the
 * front. hide stops the preview and removes every view from the layout, so views must be added
 * again before the next show.
 */
package com.cs.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cs.preview.PreviewHost;

import java.util.List;
import java.util.Vector;

public class OverlayContainer implements Overlay
{
    /**
     * Static, so every container shares one PreviewHost and returns it from getPreviewHost.
     */
    public static PreviewHost previewHost = null;

    /**
     * The layout stays null unless a subclass assigns it, and show and hide both skip it when it
     * is null.
     */
    protected RelativeLayout layout = null;
    protected Activity activity = null;
    protected OverlayClickListener clickListener = null;
    private List<View> views = null;

    public OverlayContainer(Activity activity)
    {
        this.activity = activity;
        this.views = new Vector<View>();
    }

    /**
     * This only stores the listener, and no view is created or added here.
     */
    public void addReticleView(OverlayClickListener clickListener)
    {
        this.clickListener = clickListener;
    }


    // region Interface callbacks

    @Override
    public PreviewHost getPreviewHost()
    {
        return previewHost;
    }

    @Override
    public void prepare()
    {
    }

    @Override
    public void show()
    {
        if (previewHost != null)
            previewHost.startPreview();
        if (layout != null)
            layout.bringToFront();
    }

    @Override
    public void hide()
    {
        if (previewHost != null)
            previewHost.stopPreview();

        if (layout != null)
            layout.removeAllViews();
    }

    // getters

    @Override
    public RelativeLayout getLayout()
    {
        return this.layout;
    }

    // endregion


}
