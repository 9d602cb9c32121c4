/*
 * Paints the camera overlay on a SurfaceView from several sprites plus a zoom percentage. Most
 * state is static: the reticle list, selected index, centre sprites and layout manager. So every
 * ReticleView shares it, and a new one overwrites it. Grid items are placed through LayoutManager,
 * which gets the view size at the first full draw. The selected reticle fills the view or, after
 * setCenterImageWithoutAdjust, a centred square on the shorter side.
 */
package com.cs.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.cs.overlay.OverlayClickListener;
import com.cs.resources.interfaces.MoaConfig;
import com.cs.resources.interfaces.ReticleDrawer;

import java.util.List;
import java.util.Vector;

public class ReticleView extends SurfaceView
	{
		private static RectF tmpRectF = new RectF();
		private static Paint sharedPaint = null;
		/**
		 * Shared list that reticleNumber indexes. The setCenterImageWithoutAdjust overloads create
		 * it; while it is null, no active reticle is drawn.
		 */
		protected static List<ReticleSprite> reticles = null;
		protected static ReticleSprite centerImage = null;
		protected static Integer reticleNumber = 0;
		protected static ReticleSprite centerOverlay = null;
		protected static Bitmap bmp = null;
		private static Rect rSrc;
		private static Rect rDest;
		
		protected static int focusBase = 0;
		protected static LayoutManager layoutManager = null;
		
		private Paint textPaint = null;
		
		protected OverlayClickListener listener = null;
		/**
		 * Integer part of the last zoom value; 0 hides the text.
		 */
		private Integer zoomBase = 0;
		// Starts shown, so zooming shows the level until a pause hides it.
		private boolean zoomVisible = true;
		
		private long start = 0;
		
		private int bottomMargin = 0;
		private int upperMargin = 0;
		private double margin = 0.08;
		/**
		 * sideMargin and topMargin place the zoom text as fractions of the view. On 1080x1920 it
		 * starts at x = 54, y = 1536.
		 */
		private double sideMargin = 0.05;
		private double topMargin = 0.8;
		private double sizeRatio = 0.25;
		private int mainColor = Color.RED;
		private int secondColor = 10;
		private int thirdColor = 5;
		private boolean basicDraw = false;
		private MoaConfig moaConfig = null;
		
		private Double xLine = 0.0;
		private Float distanceProgress = 0f;
		protected boolean reversed;
		
		/**
		 * columns and rows size the grid of the new LayoutManager. reversed is passed on when the
		 * view size is first set.
		 */
		public ReticleView( Context context,OverlayClickListener listener,float columns, float rows, boolean reversed)
			{
				super(context);
				this.listener=listener;
				// layoutManager is static: each new view replaces the layout manager for every instance.
				layoutManager = new LayoutManager(columns,rows);
				
				initPaints();
				
				this.reversed = reversed;
			}
		
		
		/**
		 * In landscape, gives the gap that centres a span of value inside max, e.g. (1920 - 1080)
		 * / 2 = 420. Portrait gives 0; verticalOffset does the reverse.
		 */
		private int horizontalOffset(int value,int max)
			{
				if(isPortrait())
					return 0;
				else
					return (max - value)/2;
			}
		/**
		 * Lays each view out twice per frame: once to find the smallest left, once to draw.
		 */
		private void drawScaledReticles(Canvas canvas, int width)
			{
				
				if(drawEnabled)
				{
					// 2000 is the starting minimum, so any left beyond 2000 px still draws against
					// 2000.
					float left = 2000;
					
					for(Integer id : layoutManager.getViewIds())
						{
							float new_left = layoutManager.layoutView(id, upperMargin).getLeft();
							if(left > new_left)
								left = new_left;
						}
					
					// every view is drawn against the smallest left bound found above
					for(Integer id : layoutManager.getViewIds())
						{
							layoutManager.layoutView(id, upperMargin).drawScaled(canvas, left);
						}
				}
			}
		/**
		 * The selected sprite's bitmap is not painted here. Only its ReticleDrawer paints, at full
		 * view size, and only while no MoaConfig is set.
		 */
		private void drawActiveReticle(Canvas canvas, int short_screen, int long_screen)
			{
				if(reticles != null)
					{
						layoutActiveReticle(short_screen, long_screen);

						if(reticles.get(reticleNumber).getReticleDrawer() != null && moaConfig == null)
							reticles.get(reticleNumber).getReticleDrawer().drawReticle(canvas,getWidth(),getHeight());
				}
			}
		
		private int verticalOffset(int value,int min)
			{
				if(isPortrait())
					return (min - value)/2;
				else
					return 0;
				
			}
		
		private void drawCenterImage(Canvas canvas)
			{
				if(centerOverlay != null)
					{
						if(centerOverlay.getBitmap() != null)
							{
								updateCenterBounds();
								centerOverlay.drawSprite(canvas);
							}
					}
			}
		
		private int adjustedX(int x,int max)
			{
				if(isPortrait())
					return  x;
				else
					return horizontalOffset(x,max) + x;
			}
		
		private void updateCenterBounds()
			{
				centerOverlay.setBounds(0,0,getWidth(),getHeight());
			}
		
		private int adjustedY(int y, int min)
			{
				if(isPortrait())
					return verticalOffset(y, min) + y;
				else
					return y;
			}
		
		/**
		 * Centres a square of the shorter side. Portrait 1080x1920 gives left 0, top 420, right
		 * 1080, bottom 1500. Landscape 1920x1080 gives left 420, top 0, right 1500, bottom 1080.
		 * Once adjusted, it uses the full view instead.
		 */
		private void layoutActiveReticle(int short_screen, int long_screen)
			{
				if(!adjusted)
					{
						drawEnabled=true;
						int left = horizontalOffset(short_screen,long_screen);
						int top = verticalOffset(short_screen,long_screen);
						int right = adjustedX(short_screen,long_screen);
						int bottom = adjustedY(short_screen, long_screen);

						ReticleSprite reticle = reticles.get(reticleNumber);
						reticle.setBounds(left,top,right, bottom);
					}
				else
					{
						reticles.get(reticleNumber).setBounds(0,0,getWidth(),getHeight());
					}
			}
		
		/**
		 * A square view uses its width as both the long and the short side.
		 */
		private int getLongScreen()
			{
				if(getWidth() < getHeight())
					return getHeight();
				else
					return getWidth();
			}
		
		public ReticleSprite getReticleSprite(Integer id)
			{
				return layoutManager.getItem(id);
			}

		/**
		 * sharedPaint is static, so each new view replaces the paint all instances share.
		 */
		public void initPaints()
			{
				start = System.currentTimeMillis();
				sharedPaint = new Paint();
				textPaint = new Paint();
				textPaint.setARGB(255, 200, 0, 0);
				textPaint.setTextSize(60);

				
				
				// SurfaceView skips onDraw by default; clearing willNotDraw makes onDraw run.
				setWillNotDraw(false);
			}

		/**
		 * Each item is laid out again with the current margins just before it draws, so margin
		 * changes show on the next frame.
		 */
		protected void drawReticles(Canvas canvas)
			{
				for(Integer id : layoutManager.getItemIds())
					{
						ReticleSprite reticle = layoutManager.layoutItem(id, upperMargin,bottomMargin);

						reticle.drawSprite(canvas);
					}
			}

		/**
		 * Decodes the resource id as the sprite's bitmap and records both grid places, then stores
		 * it in the layout manager under that id.
		 */
		public void setReticleBounds(Integer id, int portraitColumn, int portraitRow, int landscapeColumn, int landscapeRow)
			{
				ReticleSprite reticle = createSprite(id);
				reticle.setPortraitColumn(portraitColumn);
				reticle.setPortraitRow(portraitRow);
				reticle.setLandscapeColumn(landscapeColumn);
				reticle.setLandscapeRow(landscapeRow);
				layoutManager.putItem(id, reticle);
			}
		
		/**
		 * Turns off drawing and hit testing for grid items only. The centre sprites and the active
		 * reticle stay as they are.
		 */
		public void setReticlesVisible(boolean visible)
			{
				for(Integer id : layoutManager.getItemIds())
					{
						layoutManager.getItem(id).setEnabled(visible);
						layoutManager.getItem(id).setMainVisible(visible);
					}

				postInvalidate();
				
			}

		/**
		 * A null id gives a sprite with no bitmap, which drawSprite skips. decodeResource also
		 * returns null for a resource it cannot decode.
		 */
		protected ReticleSprite createSprite(Integer resource_id)
			{
				Bitmap bmp_orig = null;
				

				if(resource_id != null)
					bmp_orig = BitmapFactory.decodeResource(getResources(),resource_id);

				return new ReticleSprite(bmp_orig);
			}
		
		/**
		 * A square view counts as landscape.
		 */
		public boolean isPortrait()
			{
				return (getWidth() < getHeight());
			}
		
		public ReticleDrawer getReticle()
			{
				return reticles.get(reticleNumber) != null ? reticles.get(reticleNumber).getReticleDrawer() : null;
			}
		public Integer getReticleNumber()
			{
				return reticleNumber;
			}
		
		protected int getShortScreen()
			{
				if(getWidth() < getHeight())
					return getWidth();
				else
					return getHeight();
			}

		/**
		 * Paint order matters: centre overlay, centre image, active reticle, items, scaled views,
		 * zoom text; later ones cover earlier ones. Basic draw paints only the base view.
		 */
		@Override
		protected void onDraw(Canvas canvas)
			{
				super.onDraw(canvas);
				if(!basicDraw)
					{
						// The layout manager gets the size only while it reports having none.
						if(!layoutManager.hasViewSize())
							layoutManager.setViewSize(getWidth(),getHeight(),reversed);
						
						int short_screen = getShortScreen();
						int long_screen = getLongScreen();

						drawCenterImage(canvas);
						if(centerImage != null)
							{
								// The centre image stops bottomMargin pixels above the bottom
								// edge, while the centre overlay covers the whole view.
								centerImage.setBounds(0, 0, getWidth(), getHeight()-bottomMargin);
								centerImage.drawSprite(canvas);
							}

						drawActiveReticle(canvas, short_screen, long_screen);
						drawReticles(canvas);
						drawScaledReticles(canvas,short_screen);
						// The zoom level, as a percentage of the range, shows only while zoomed in.
						if(zoomVisible && zoomBase > 0)
							canvas.drawText(zoomBase + "%", (float)(getWidth()*sideMargin), (float)(getHeight()*topMargin), textPaint);
					}
			}

		/**
		 * Takes every touch so none reach views below; the click listener is not called from here.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event)
			{
				return true;
			}

		public void setBasicdraw(boolean basic) {
			basicDraw=basic;
			
		}

		public void setBmp(Bitmap bitmap) {
			bmp=bitmap;
			
		}


		/**
		 * Both centre sprites are static and built only once, so a later call with another id
		 * changes nothing.
		 */
		public void setCenterImage(Integer resource_id)
			{
				if(centerImage == null)
					centerImage = createSprite(resource_id);

				if(centerOverlay == null)
					centerOverlay = new ReticleSprite(null);
			}
		
		/**
		 * Switches the active reticle to the centred-square layout. The id is used only when the
		 * reticle list doesn't exist yet.
		 */
		public void setCenterImageWithoutAdjust(Integer resourceId)
		{
			adjusted=false;
			rSrc = new Rect();
			rDest = new Rect();
			
			if(reticles == null)
				{
					reticles = new Vector<ReticleSprite>();
					reticles.add(createSprite(resourceId));
				}
			if(centerOverlay == null)
				centerOverlay = new ReticleSprite(null);
		}
		/**
		 * Unlike the single-id overload, this appends to an existing list, so each call adds its
		 * ids again.
		 */
		public void setCenterImageWithoutAdjust(List<Integer> hold_reticles)
			{
				adjusted=false;
				rSrc = new Rect();
				rDest = new Rect();
				
				if(reticles == null)
					reticles = new Vector<ReticleSprite>();

				for(Integer current_image : hold_reticles)
					reticles.add(createSprite(current_image));

				if(centerOverlay == null)
					centerOverlay = new ReticleSprite(null);
			}
		public void setDownMargins(Integer m)
			{
				bottomMargin=m;
				postInvalidate();
			}
		
		/**
		 * Does nothing before a centre overlay exists. Null clears the image, as the controller
		 * does while the preview is off.
		 */
		public void setImage(Bitmap bitmap)
			{
				if(centerOverlay != null)
					{
						centerOverlay.setBitmap(bitmap);
						
						postInvalidate();
						
					}
			}
		public void setMainVisible(boolean visible)
		{
			if(centerImage != null)
				centerImage.setEnabled(visible);
		}
		public void setMoaConfig(MoaConfig moaConfig) {
			this.moaConfig=moaConfig;
			
		}
		
		/**
		 * Wraps the index: 5 with 3 reticles gives 2. Needs a non-empty list. A negative index
		 * stays negative, since Java's remainder keeps the sign.
		 */
		public void setReticleNumber(Integer i)
			{
				reticleNumber = i % reticles.size();

			}
		/**
		 * Unlike setDownMargins, this requests no redraw; the margin shows at the next draw.
		 */
		public void setUpMargins(Integer m)
			{
				upperMargin=m;
			}
		public void setXAxis(Double value)
			{
				xLine = value;
				postInvalidate();
			}

		/**
		 * Shows or hides the zoom level text; it is drawn only while the level is above 0.
		 */
		public void setZoomVisible(boolean visible)
			{
				zoomVisible = visible;
				postInvalidate();
			}

		/**
		 * Truncates, so 12.7 shows as 12%. Null keeps the previous value but still redraws.
		 */
		public void setZoom(Double value)
			{
			
				if(value != null)
					{
						zoomBase = value.intValue();
					}

				postInvalidate();
			}
		
		/**
		 * layoutActiveReticle sets this again; it gates drawScaledReticles.
		 */
		protected boolean drawEnabled=true;
		/**
		 * True until a setCenterImageWithoutAdjust overload clears it. It chooses full-view or
		 * centred-square bounds for the active reticle.
		 */
		private boolean adjusted = true;
		
		
	}
