/*
 * Runs the camera screen. It opens a CameraManager into the controls' preview layout, turns
 * rotation events into a display angle, and maps seek-bar progress onto either hardware zoom or
 * the manager's scale factor. The manager and the zoom and focus levels are static, so all
 * controllers share them and a new controller picks up the last levels. The lifecycle runs in
 * order: openCamera builds a new manager, pausePreview and prepare stop the sensor and camera,
 * show restarts the sensor, and hide releases the manager and clears it. Most failures are caught
 * and logged, not passed on.
 */
package com.cs.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.cs.logging.ErrorLogger;
import com.cs.overlay.OverlayController;
import com.cs.overlay.OverlayHost;
import com.cs.resources.ResourceIds;
import com.cs.camera.CameraEventListener;
import com.cs.camera.CameraManager;
import com.cs.resources.interfaces.CameraControls;
import com.cs.resources.interfaces.ZoomSeekListener;
import com.cs.sensor.OrientationListener;
import com.cs.sensor.RotationSensor;

import java.io.File;

public class CameraController extends OverlayController implements CameraEventListener, ZoomSeekListener, OrientationListener
	{
		/**
		 * Static, so it is shared by every controller and lives until hide releases and clears it.
		 */
		protected static CameraManager camera;
		protected RotationSensor sensorHandler = null;
		protected ReticleView reticleView = null;
		/**
		 * Last zoom progress. updateZoomUi uses it to place the first bar and to zoom again when
		 * the camera reopens.
		 */
		protected static int zoomLevel;
		/**
		 * Last second-bar progress, which setZoom applies again after each hardware zoom change.
		 */
		protected static int focusLevel;

		public CameraController(Activity attached_activity, CameraControls layout, OverlayHost host, RotationSensor sensor_handler)
		{
			super(attached_activity, layout, host);
			sensorHandler = sensor_handler;
			// Sensor listening starts here; show starts it again, and prepare and pausePreview
			// stop it.
			sensorHandler.start(this);
			activity = attached_activity;
		}
		
		/**
		 * Builds <external storage>/DCIM/<package name>, the folder takePicture passes to the
		 * camera manager. Nothing here creates it.
		 */
		public static String getPhotoDirectory(Activity activity)
			{
				return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + activity.getPackageName();
			}
		
	
		public static CameraManager getCamera()
			{
				return camera;
			}
		
		public static int getFocusLevel()
			{
				return focusLevel;
			}
		
		@Override
		public Context getContext() 
			{
				return activity;
			}
		
		
		/**
		 * Passes the rotation to the manager and, while the camera is open, works out the preview
		 * angle from camera 0's mounting angle. Example: a back camera at 90 with rotation 0 gives
		 * (90 - 0 + 360) % 360 = 90. A front camera at 270 with rotation 90 gives (270 + 90) % 360
		 * = 0, then (360 - 0) % 360 = 0. Autofocus restarts and the reticle redraws after each
		 * change.
		 */
		@Override
		public void onRotationChanged(int rotation)
			{
				try
					{
						if(camera != null)
							{
								camera.setRotation(rotation);

								if(!camera.isReleased())
									{

										Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
										android.hardware.Camera.getCameraInfo(0, info);

										int degrees = 0;

										// front-facing cameras are mirrored, so the angle is inverted
										if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
											{
										        degrees = (info.orientation + rotation) % 360;
										        degrees = (360 - degrees) % 360;
											}
										else
											{
										        degrees = (info.orientation - rotation + 360) % 360;
											}
										camera.setDisplayOrientation(degrees);
										camera.restartAutoFocus();
										if(reticleView != null)
											{
												reticleView.postInvalidate();
											}
									}

							}
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
						ErrorLogger.getInstance().logTagged("sensor_changed", "CameraController", "onSensorChanged", "ok");
					}
			}
		
		/**
		 * Uses device zoom when the camera reports support for it. Otherwise it falls back to
		 * applyZoomLevel, which zooms through the manager's scale factor. On the device path the
		 * preview is turned off and the overlay image cleared during the change. The preview comes
		 * back on only if the scale factor is above 0.
		 */
		public void setZoom(int new_zoom, boolean updatePreview)
			{
				if(camera != null && camera.getCamera() != null)
					{
						
						if(CameraManager.isZoomSupported(camera.getCamera()))
							{
								camera.setPreviewEnabled(false);
								reticleView.setImage(null);
								camera.setZoom((double)new_zoom, width, height);
								zoomLevel = new_zoom;
								
								if(updatePreview)
									camera.restartAutoFocus();
									
								
								if(getControls() != null)
									{
										getControls().setZoomLevel(new_zoom);
										getControls().setFirstBarProgress(zoomLevel);
									}

								// Sends the stored focusLevel through the stop handler, which
								// applies it according to that bar's tag. A zoom change thus also
								// restores the scale factor.
								if(getControls().getSecondBar() != null)
									{
										onZoomSeekStopped(getControls().getSecondBar(), focusLevel);
										
										if(camera.getCamera() != null)
											{
												if(CameraManager.isZoomSupported(camera.getCamera()) && camera.getScaleFactor() > 0d)
													{
														camera.setPreviewEnabled(true);
													}
											}

							
									}
								else if(camera.getScaleFactor() > 0d)
									camera.setPreviewEnabled(true);
								
							}
						else
							applyZoomLevel(new_zoom, false);
					}
			}
		
		public void handleBitmap(Bitmap background) {
			
		}
		
		@Override
		public void onSurfaceReady(SurfaceHolder holder) 
			{
				try 
				{
					if(camera != null)
						{
							if(!camera.isReleased())
								{
									camera.onSurfaceChanged(holder);

									if(camera.getCamera() != null)
									camera.getCamera().startPreview();
								}
							else
								ErrorLogger.getInstance().logTagged("surface_changed_control", "CameraController", "onSurfaceChanged", "not_working");
						}
				}
				catch(Exception e) 
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}
		

		/**
		 * Runs on every progress update. A tag of 2 sets the scale factor and focusLevel. Any
		 * other tag, or a null bar (treated as 1), zooms without restarting autofocus. Progress 0
		 * on the second bar turns the preview off and clears the overlay image.
		 */
		@Override
		public void onZoomSeekChanged(SeekBar seek, int progress) 
			{
				try
					{
						int bar = 1;

						if(seek != null)
							bar = (Integer)seek.getTag();

						if(camera != null && !camera.isReleased())
							{
								if(bar != 2)
									{
										setZoom(progress, false);
									}
								else
									{
										if(progress == 0)
											{
												getCamera().setPreviewEnabled(false);
												reticleView.setImage(null);
											}
										else
											getCamera().setPreviewEnabled(true);

										camera.setScaleFactor(progress);
										focusLevel = progress;

										if(getControls() != null)
											getControls().setSecondBarProgress(focusLevel);
									}
							}
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}
		/**
		 * Routes like the change handler but restarts autofocus. refreshPreview runs even with no
		 * camera open, and then does nothing.
		 */
		@Override
		public void onZoomSeekStopped(SeekBar seek, int progress) 
			{
				try
					{
						int bar = 1;

						if(seek != null)
							bar = (Integer)seek.getTag(); 

						if(camera != null)
							{

								if(!camera.isReleased())
									{
										if(bar != 2)
											{
												setZoom(progress, true);
											}
										else
											{
												applyFocusLevel(progress, true);
											}
									}
							}

						refreshPreview();
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
				
				
			}	
	
		/**
		 * The view goes into the controls' current layout. setupCamera empties that layout, so
		 * call this after openCamera.
		 */
		public void setReticle(ReticleView surface_view)
			{
					reticleView = surface_view;
					if(getControls() != null)
						{
							getControls().addReticleView(reticleView);
						}
			}
		
		/**
		 * Does nothing when no overlay is attached. A null file means the save failed: the toast
		 * shows the error string and no media scan is sent.
		 */
		@Override
		public void onPhotoSaved(final File photo) 
			{
				try
					{
						if(overlay != null)
							{
								final Activity owner = activity;
								final String savedText = owner.getString(ResourceIds.StringIds.file_saved);

								// runOnUiThread keeps the toast and the visibility change on the
								// UI thread, whichever thread delivers this callback.
								activity.runOnUiThread( new Runnable() 
									{
										@Override
								    	public void run() 
											{
												Toast toast = null;

												if(photo != null)
													toast = Toast.makeText(owner, savedText + ": " + photo.getAbsolutePath(), Toast.LENGTH_SHORT);
												else
													toast = Toast.makeText(owner, owner.getString(ResourceIds.StringIds.error_file_saved), Toast.LENGTH_SHORT);


												toast.show();	
												setControlsVisible(true);

												
											}
									});
								

								if(photo != null)
									{
										// A media-scan broadcast lets the system media index pick
										// up the new file.
										Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
										Uri contentUri = Uri.fromFile(photo);
										mediaScanIntent.setData(contentUri);
										activity.sendBroadcast(mediaScanIntent);
									}

								refreshPreview();
							}
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
				
			}
		

		/**
		 * Adds the first bar at the stored zoomLevel, then pushes that level to the camera and to
		 * the reticle's zoom text.
		 */
		public void updateZoomUi(boolean isZoomSupported)
			{
				try
					{
						if(getControls() != null)
							{
								getControls().addSeekBar(zoomLevel, isZoomSupported);

								if(camera != null)
									{
										camera.setZoom((double) zoomLevel, width, height);
										if(getControls() != null)
											getControls().setZoomLevel(zoomLevel);
									}
								
							}
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}

		/**
		 * Shows the decoded frame on the reticle overlay. Bytes that don't decode give null, which
		 * clears the image.
		 */
		@Override
		public void onFrameCaptured(byte[] data) {

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			reticleView.setImage(bitmap);
			
		}
		@Override
		public void onFocusDone() {
			
		}
		/**
		 * Scale-factor zoom for devices without hardware zoom. It writes the same manager scale
		 * factor as applyFocusLevel, so whichever runs last sets it. Level 0 turns the preview off
		 * and clears the overlay image.
		 */
		public void applyZoomLevel(int new_zoom, boolean updatePreview) {
			
			if(new_zoom == 0)
				{
					getCamera().setPreviewEnabled(false);
					reticleView.setImage(null);
				}
			else
				getCamera().setPreviewEnabled(true);
			
			camera.setScaleFactor(new_zoom);
			camera.restartAutoFocus();
			zoomLevel = new_zoom;
			
			if(getControls() != null)
				{
					getControls().setZoomLevel(new_zoom);
					getControls().setFirstBarProgress(zoomLevel);
				}
		}

		@Override
		public void onStopped() {
			
			
		}

		  /**
		   * Focus-bar twin of applyZoomLevel. It stores focusLevel and mirrors it on the second
		   * bar.
		   */
		  protected void applyFocusLevel(int new_focus, boolean updatePreview) {

			  if(new_focus == 0)
					{
						getCamera().setPreviewEnabled(false);
						reticleView.setImage(null);
					}
				else
					getCamera().setPreviewEnabled(true);
			  
			  	camera.setScaleFactor(new_focus);
				focusLevel = new_focus;

				if(getControls() != null)
					getControls().setSecondBarProgress(focusLevel);
				
				getCamera().restartAutoFocus();
			}


		public CameraControls getControls()
			{
				return (CameraControls)overlay;
			}
		
		/**
		 * Starts the sensor again before showing, since pausePreview and prepare stop it.
		 */
		@Override
		public void show()
			{
				if(sensorHandler != null)
					sensorHandler.start(this);

				super.show();
			}


		/**
		 * If checking or stopping the old manager throws, reopen stays false and that manager is
		 * kept unopened. On every other path, when an overlay is attached, the call ends with a
		 * newly built and opened manager.
		 */
		public void openCamera()
			{
				boolean reopen = false;

				try
					{
						if(camera != null)
							{
								if(camera.isReleased())
									reopen = true;
								else
									{
										camera.stopCamera();
										reopen = true;
									}
							}
						else
							reopen = true;
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}

				// setupCamera must come before the manager: it rebuilds the controls' layout
				// around a new preview surface whose events return to this controller.
				if(camera == null || reopen)
					if(overlay != null)
						try
						{
							getControls().setupCamera(null,this);
							camera = new CameraManager(this);

							camera.open();
						}
						catch(Exception e)
							{
								// On failure the exception is logged with the true flag and the
								// error dialog is shown.
								ErrorLogger.getInstance().logException(activity, e, true);
								showCameraError();
							}
			}
		
		/**
		 * The dialog's only button ends the whole process through System.exit(0) rather than
		 * finishing the activity.
		 */
		public void showCameraError()
		{
			new AlertDialog.Builder(activity)
				.setTitle("Sorry")
				.setMessage("Your camera is not available or is in use by other applications...\n Closing those apps or restarting the device may help!")
				.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						System.exit(0);
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
		}

		public void refreshPreview() 
			{
				if(camera != null && camera.getCamera() != null)
					{
						camera.restartAutoFocus();
					}
			}

		/**
		 * Truncates the manager's scale factor, so 2.9 reads as 2. Returns 0 with no camera.
		 */
		public Integer getScaleFactorLevel()
			{
				Integer value = 0;

				if(getCamera() != null)
					value = (int) getCamera().getScaleFactor();

				return value;
		}

		/**
		 * If startPreview throws, the camera is reconnected and the preview stopped and started
		 * once more. A second failure is only logged.
		 */
		public void startPreviewSafely() 
			{
				try
					{
						if(camera != null)
							if(camera.getCamera() != null)
								camera.getCamera().startPreview();
					}
				catch(Exception e)
					{
						try
							{
								ErrorLogger.getInstance().logTagged("restart_view", CameraController.class.getName(), "restartView", "FailStartPreview");
								if(camera != null)
									if(camera.getCamera() != null)
										{
											camera.getCamera().reconnect();
											camera.getCamera().stopPreview();
											camera.getCamera().startPreview();
										}
							}
						catch(Exception e2)
							{
								ErrorLogger.getInstance().logException(activity, e2, false);
							}
					}
			}

		/**
		 * Stops the sensor and the camera but keeps the manager object; openCamera replaces it
		 * later.
		 */
		public void pausePreview()
			{
				try
					{
						sensorHandler.stop();

						if(camera != null)
							camera.stopCamera();
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}

		/**
		 * Runs the parent's prepare first, then does the same as pausePreview.
		 */
		@Override
		public void prepare()
			{
				super.prepare();

				try
					{
						sensorHandler.stop();

						if(camera != null)
							camera.stopCamera();

					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}

		/**
		 * Releases the shared manager and sets it to null, so the next openCamera builds a new
		 * one.
		 */
		@Override
		public void hide()
			{
				super.hide();

				try
					{
						if(camera != null)
							{
								camera.releaseCamera();
								camera = null;
							}
					}
				catch(Exception e)
					{
						ErrorLogger.getInstance().logException(activity, e, false);
					}
			}

		/**
		 * Passes the overlay layout, its current pixel size and the photo folder. On failure the
		 * controls are shown again, as onPhotoSaved also does.
		 */
		public void takePicture()
			{
				if(camera != null)
					try
						{
							camera.takePhoto(this, overlay.getLayout(), overlay.getLayout().getWidth(), overlay.getLayout().getHeight(), getPhotoDirectory(activity));
						}
					catch(Exception e)
						{
							ErrorLogger.getInstance().logException(activity, e, false);
							setControlsVisible(true);
						}
				}

		/**
		 * Hidden bars use INVISIBLE, so they keep their space and nothing shifts when they return.
		 * A missing bar or reticle view is skipped.
		 */
		public void setControlsVisible(boolean visible)
			{
				if(getControls() != null)
					{
						if(getControls().getFirstBar() != null)
							{
								getControls().getFirstBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
							}

						if(getControls().getSecondBar() != null)
							{
								getControls().getSecondBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
							}

						
						if(getControls().getThirdBar() != null)
							{
								getControls().getThirdBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
							}

						if(reticleView != null)
							{
								reticleView.setReticlesVisible(visible);
							}

					}
			}
	}
