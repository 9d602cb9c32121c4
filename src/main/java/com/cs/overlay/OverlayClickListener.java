/*
 * Marker type for the click listener that OverlayContainer stores. It adds nothing to
 * View.OnClickListener.
 */
package com.cs.overlay;

import android.view.View;

public interface OverlayClickListener extends View.OnClickListener {

}
