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
     * Static, so every container shares one PreviewHost and returns it from getAdManager.
     */
    public static PreviewHost adManager = null;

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
     * Only stores the listener; no view is added.
     */
    public void addReticleView(OverlayClickListener clickListener)
    {
        this.clickListener = clickListener;
    }


    // region Interface callbacks

    @Override
    public PreviewHost getAdManager()
    {
        return adManager;
    }

    @Override
    public void prepare()
    {
    }

    @Override
    public void show()
    {
        // The preview starts before the layout is raised; each step is skipped when unset.
        if (adManager != null)
            adManager.startPreview();
        if (layout != null)
            layout.bringToFront();
    }

    @Override
    public void hide()
    {
        // Hiding stops the preview and removes every child view, so a later show brings up an
        // empty layout unless views are added again.
        if (adManager != null)
            adManager.stopPreview();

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
