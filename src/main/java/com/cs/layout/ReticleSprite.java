package com.cs.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.cs.resources.interfaces.ReticleDrawer;

/**
 * Bitmap drawn into rRect. Rotation, scale and offsets are only stored here for others to read.
 */
public class ReticleSprite 
	{
		private Bitmap bmp;

		private boolean flagN = false;
		private boolean flagO = false;
		private boolean flagP = false;
		private boolean flagQ = false;
		private boolean visibleFlag = true;
		private boolean enabledFlag = true;
		
		private Bitmap scaledBitmap;
		private Bitmap bmpNew;
		private Rect rRect;
		private int rotation;
		private int scale;
		private boolean visible;
		private boolean active;
		private int offsetX;
		private int offsetY;
		private int leftBound;
		private int topBound;
		private ReticleDrawer reticleDrawer;
		


		public ReticleSprite(Bitmap aBmp)
			{
				bmp = aBmp;
				rRect = new Rect();
				// Rotation and scale start at -1 until set.
				rotation = -1;
				rotation = -1;
				scale = -1;
				scale = -1;
				visible = true;
				active = true;
				leftBound = 0;
				topBound = 0;
				reticleDrawer = null;
			}
		
		

		public boolean isVisible()
			{
				return visible;
			}

		public void setBitmap(Bitmap bitmap)
			{
				bmp = bitmap;
			}

		public void drawSprite(Canvas canvas)
			{
				// Nothing is drawn while disabled or without a base bitmap, even if a scaled
				// bitmap exists.
				if(canvas != null && isEnabled() && bmp != null)
					{
						// With the main image hidden, the scaled bitmap stands in for it when
						// present; otherwise the normal path runs.
						if(!isMainVisible() && scaledBitmap != null)
							canvas.drawBitmap(scaledBitmap,null,rRect,null);
						else 
							{
								Bitmap toDraw = null;
								// With flagQ set, only bmpNew is drawn, and a missing bmpNew draws
								// nothing.
								if(!flagQ)
									{
										toDraw = bmp;
									} 
								else if(bmpNew == null)
									{
										return;
									}
								else
									toDraw = bmpNew;
								canvas.drawBitmap(toDraw,null,rRect,null);
								
							}
						}
			}

		public void setMainVisible(boolean isVisible)
		{
			visibleFlag = isVisible;
		}

		public boolean containsPoint(float x, float y)
			{
				if(rRect != null && isEnabled())
					{
						// Strict comparisons: points on the edge count as outside.
						if(x > rRect.left && x < rRect.right && y > rRect.top && y < rRect.bottom)
							return true;
					}

				return false;
			}

		public void setRotation(int degrees)
			{
				rotation = degrees;
			}
		
		public void setBounds(int x1, int y1, int x2, int y2)
			{
				rRect.set(x1,y1,x2,y2);
			}

		public boolean isActive()
			{
				return active;
			}

		public void setEnabled(boolean is_enabled)
			{
				enabledFlag = is_enabled;
			}

		/**
		 * Stores into offsetX; getWidth returns the same value.
		 */
		public void setWidth(int new_width) {
			offsetX = new_width;
			
		}

		public int getRotation() {
			return rotation;
			
		}

		public void setScale(int num) {
			scale = num;

		}

		public int getWidth() {
			return offsetX;
		}

		public void setOffsetY(int offsetY) {
			this.offsetY = offsetY;

		}

		public int getScale() {
			
			return scale;
		}

		public int getOffsetY() {

			return offsetY;
		}

		public int getLeftBound() {
			
			return leftBound;
		}

		public int getTopBound() {
			
			return topBound;
		}

		public ReticleDrawer getReticleDrawer() {
			
			return reticleDrawer;
		}

		public boolean isMainVisible() {
		
			return visibleFlag;
		}

		public Bitmap getBitmap() {
			
			return bmp;
		}

		public boolean isEnabled() {
			return enabledFlag;
		}
	}
