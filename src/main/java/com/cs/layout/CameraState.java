/*
 * Host holding the activity and two labels. Each clear method sets its label to the empty string
 * and ignores the id.
 */
package com.cs.layout;

import android.app.Activity;

import com.cs.overlay.OverlayHost;

public class CameraState implements OverlayHost
	{
		private String firstLabel = null;
		private String secondLabel = null;
		private Activity activity =null;

		public CameraState(Activity attached_activity) {
			activity=attached_activity;
			
		}

		public void clearFirstLabel(Integer id) {
			
			firstLabel = "";

			
		}

		public void clearSecondLabel(Integer id) {
			
			secondLabel = "";

			
		}
}
