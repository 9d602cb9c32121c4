/*
 * Holds one overlay bitmap, its drawing rectangle and its grid place. drawSprite and containsPoint
 * act only while the sprite is enabled. The rectangle is made once and reset in place, so callers
 * set bounds before drawing.
 */
package com.cs.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.cs.resources.interfaces.ReticleDrawer;

/**
 * Bitmap drawn into its bounds. The grid columns and rows are only stored here for others to read.
 */
public class ReticleSprite 
	{
		private Bitmap bmp;

		private boolean useNewBitmap = false;
		private boolean mainVisible = true;
		private boolean enabledFlag = true;
		
		private Bitmap scaledBitmap;
		private Bitmap bmpNew;
		private Rect bounds;
		private int portraitColumn;
		private int landscapeColumn;
		private boolean visible;
		private boolean active;
		/**
		 * Rows are not set in the constructor, so they read 0 until assigned.
		 */
		private int portraitRow;
		private int landscapeRow;
		private int leftBound;
		private int topBound;
		private ReticleDrawer reticleDrawer;
		


		public ReticleSprite(Bitmap bitmap)
			{
				bmp = bitmap;
				bounds = new Rect();
				// The columns start at -1 until set.
				portraitColumn = -1;
				landscapeColumn = -1;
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

		/**
		 * Needs bmp even when it paints the scaled bitmap instead. With the main image hidden and
		 * a scaled bitmap present, the scaled one is drawn. Otherwise the main or new bitmap is
		 * stretched to bounds with no paint.
		 */
		public void drawSprite(Canvas canvas)
			{
				if(canvas != null && isEnabled() && bmp != null)
					{
						if(!isMainVisible() && scaledBitmap != null)
							canvas.drawBitmap(scaledBitmap,null,bounds,null);
						else 
							{
								Bitmap toDraw = null;
								// With useNewBitmap set, only bmpNew is drawn, and a missing bmpNew draws
								// nothing.
								if(!useNewBitmap)
									{
										toDraw = bmp;
									} 
								else if(bmpNew == null)
									{
										return;
									}
								else
									toDraw = bmpNew;
								canvas.drawBitmap(toDraw,null,bounds,null);
								
							}
						}
			}

		public void setMainVisible(boolean isVisible)
		{
			mainVisible = isVisible;
		}

		/**
		 * Edges don't count: with bounds (0, 0, 100, 100), x = 0 fails and x = 50 passes. A
		 * disabled sprite never reports a hit.
		 */
		public boolean containsPoint(float x, float y)
			{
				if(bounds != null && isEnabled())
					{
						if(x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom)
							return true;
					}

				return false;
			}

		public void setPortraitColumn(int column)
			{
				portraitColumn = column;
			}
		
		/**
		 * Changes the existing Rect in place, so the next draw uses the new values.
		 */
		public void setBounds(int x1, int y1, int x2, int y2)
			{
				bounds.set(x1,y1,x2,y2);
			}

		public boolean isActive()
			{
				return active;
			}

		/**
		 * Unlike setMainVisible, turning this off stops both drawing and hit testing.
		 */
		public void setEnabled(boolean is_enabled)
			{
				enabledFlag = is_enabled;
			}

		public void setPortraitRow(int row) {
			portraitRow = row;
			
		}

		public int getPortraitColumn() {
			return portraitColumn;
			
		}

		public void setLandscapeColumn(int column) {
			landscapeColumn = column;

		}

		public int getPortraitRow() {
			return portraitRow;
		}

		public void setLandscapeRow(int landscapeRow) {
			this.landscapeRow = landscapeRow;

		}

		public int getLandscapeColumn() {
			
			return landscapeColumn;
		}

		public int getLandscapeRow() {

			return landscapeRow;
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
		
			return mainVisible;
		}

		public Bitmap getBitmap() {
			
			return bmp;
		}

		public boolean isEnabled() {
			return enabledFlag;
		}
	}
