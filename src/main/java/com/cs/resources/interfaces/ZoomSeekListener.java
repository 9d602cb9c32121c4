/*
 * Receives CameraControlsView seek events: changes on every update, stops when a drag ends.
 */
package com.cs.resources.interfaces;

import android.widget.SeekBar;

import com.cs.overlay.OverlayClickListener;

public interface ZoomSeekListener extends OverlayClickListener
	{
		public void onZoomSeekChanged(SeekBar seek, int progress);
		public void onZoomSeekStopped(SeekBar seek, int progress);
	}
