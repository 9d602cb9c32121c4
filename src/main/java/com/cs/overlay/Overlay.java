package com.cs.overlay;

import android.widget.RelativeLayout;

import com.cs.preview.PreviewHost;

/*
 * Overlay
 *
 * This is the container for an overlay.  Contains
 * a Relative Layout.  The layout can be used for any view elements that are
 * needed on the activity page.
 *
 */

public interface Overlay
{
    RelativeLayout getLayout();

    void prepare(); // Prepare overlay to display

    void show(); // Show the overlay

    void hide(); // Hide an overlay

    /**
     * In OverlayContainer, this is the shared host that show starts and hide stops.
     */
    PreviewHost getPreviewHost();

}
