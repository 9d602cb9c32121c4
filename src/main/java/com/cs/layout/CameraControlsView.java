/*
 * Builds the camera screen's view tree and forwards seek-bar events. setupCamera must come first:
 * it swaps in a new RelativeLayout holding a camera sublayout with a PreviewSurface.
 * addReticleView and addSeekBar then stack their views above it in call order. Seek events go to
 * the inherited click listener, cast to ZoomSeekListener.
 */
package com.cs.layout;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cs.overlay.OverlayContainer;
import com.cs.overlay.VerticalSeekBar;
import com.cs.resources.ResourceIds;
import com.cs.camera.CameraEventListener;
import com.cs.camera.PreviewSurface;
import com.cs.resources.interfaces.CameraControls;
import com.cs.resources.interfaces.ZoomSeekListener;

public class CameraControlsView extends OverlayContainer implements SeekBar.OnSeekBarChangeListener, CameraControls
	{
		protected PreviewSurface previewSurface = null;
		
		private VerticalSeekBar thirdBar = null;
		private SeekBar firstBar = null;
		private SeekBar secondBar = null;
		private ReticleView reticleOverlay = null;

		public CameraControlsView(Activity attached_activity) 
		{
			super(attached_activity);
			
		}

		@Override
		public SeekBar getFirstBar()
			{
			
		
				return firstBar;
			}

		/**
		 * Only updates the reticle's zoom text, and does nothing before addReticleView.
		 */
		@Override
		public void setZoomLevel(double level)
		{
			if(reticleOverlay != null)
			{
				reticleOverlay.setZoom(level);
				
			}
		}
		
		/**
		 * Adds a new first bar across the top, tagged 1 so the controller treats it as zoom.
		 * Skipped before setupCamera has made a layout.
		 */
		@Override
		public void addSeekBar(int progress, boolean horizontal_seek)
			{
		
				if(layout != null)
					{
						if(!horizontal_seek)
							{
								firstBar = new SeekBar(activity);
							}
						else
							{
								firstBar = new SeekBar(activity);
							}
	
						firstBar.setProgress(progress);
	
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						layout.addView(firstBar, params);
						firstBar.setTag(1);
						firstBar.setOnSeekBarChangeListener(this);
						
					}
			}

		/**
		 * Views in the old layout are removed and the new layout starts empty, so the reticle and
		 * seek bar must be added again after each call.
		 */
		@Override
		public void setupCamera(Camera camera, CameraEventListener listener)
			{
			
				previewSurface = new PreviewSurface(activity, listener);

				if(layout != null)
					layout.removeAllViews();

				layout = new RelativeLayout(activity);
				layout.removeAllViews();

				RelativeLayout camera_layout = new RelativeLayout(activity);
				camera_layout.setId(ResourceIds.ViewIds.camLayout);
				camera_layout.addView(previewSurface);

				layout.addView(camera_layout);
			}
		
		@Override
		public void addReticleView(ReticleView view) 
		{
			if(layout != null)
			{
				
				layout.addView(view);
				reticleOverlay = view;
			}
			
		}
		
		@Override
		public SeekBar getSecondBar()
		{
				return secondBar;
		}
		
		/**
		 * Truncates to an int and sets the bar only when the value differs. This cuts short the
		 * echo in which setProgress fires onProgressChanged and the controller sets the same value
		 * back.
		 */
		@Override
		public void setFirstBarProgress(double value)
		{
			if(layout != null && firstBar != null)
			{
				int new_progress = (int)value;

				if(firstBar.getProgress() != new_progress)
					firstBar.setProgress(new_progress);
			}
		}

		@Override
		public SeekBar getThirdBar()
			{
				return thirdBar;
			}
		
		
		
		@Override
		public void setSecondBarProgress(double value)
		{
			if(layout != null && secondBar != null)
			{
				int new_progress = (int)value;

				if(secondBar.getProgress() != new_progress)
					secondBar.setProgress(new_progress);
			}
		}
		
		public ZoomSeekListener getListener()
			{
				return (ZoomSeekListener) clickListener;
			}

		/**
		 * Fires for user drags and code-driven setProgress alike, since fromUser is not checked.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) 
			{
				if(getListener() != null && seekBar !=null)
					getListener().onZoomSeekChanged(seekBar, seekBar.getProgress());
				
			}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			
		}

		/**
		 * The end of a drag is what makes the controller restart autofocus.
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) 
			{
				if(getListener() != null && seekBar !=null)
					getListener().onZoomSeekStopped(seekBar, seekBar.getProgress());
			}

	}
