/*
 * Contract the camera controller uses to build and reach the camera screen: a preview layout, a
 * reticle view, and up to three seek bars whose progress it mirrors.
 */
package com.cs.resources.interfaces;

import android.hardware.Camera;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cs.overlay.Overlay;
import com.cs.camera.CameraEventListener;
import com.cs.layout.ReticleView;

public interface CameraControls extends Overlay
	{
		public SeekBar getFirstBar();
		public void setZoomLevel(double value);
		public void addSeekBar(int level, boolean isZoomSupported);
		public void setupCamera(Camera camera, CameraEventListener listener);
		public void addReticleView(ReticleView view);
		public SeekBar getSecondBar();
		public void setFirstBarProgress(double value);
		public SeekBar getThirdBar();
		public void setSecondBarProgress(double value);
		/**
		 * takePicture passes this layout and its pixel size to the camera manager.
		 */
		@Override
		public RelativeLayout getLayout();
	}
