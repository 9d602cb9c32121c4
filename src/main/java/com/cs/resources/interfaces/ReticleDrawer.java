/*
 * Paints a reticle; ReticleView passes its own width and height.
 */
package com.cs.resources.interfaces;

import android.graphics.Canvas;

public interface ReticleDrawer 
	{
		public void drawReticle(Canvas canvas, int width, int height);
	}
