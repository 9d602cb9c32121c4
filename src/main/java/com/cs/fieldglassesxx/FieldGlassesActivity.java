/*
 * Runs the camera zoom screen, which shows the preview with a reticle overlay, and receives the
 * callbacks of the splash, menu, interstitial, rater and permission helpers. On the first creation
 * in a process it starts the splash and builds no views. Later creations build them at once in
 * initViews, and every onRestart rebuilds them through restartActivity and reloadViews. Shared
 * fields hold the current controller, the overlay view and the banner, and each rebuild replaces
 * them. Each interstitial's Destination decides what onAdReady and onAdFinished do: finish the
 * calling splash or menu activity, or open the menu. The back key opens the menu, showing the back
 * ad first when one is ready.
 */
package com.cs.fieldglassesxx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.cs.ads.ConsentManager;
import com.cs.ads.InterstitialController;
import com.cs.ads.InterstitialController.Destination;
import com.cs.layout.CameraController;
import com.cs.layout.CameraControlsView;
import com.cs.layout.CameraState;
import com.cs.csexit.ExitActivity;
import com.cs.csmenu.MenuActivity;
import com.cs.cssplash.ScreenActivity;
import com.cs.installer.AdConfig;
import com.cs.installer.InstallerInfo;
import com.cs.kgallery.ui.views.GalleryActivity;
import com.cs.logging.ErrorLogger;
import com.cs.permission.PermissionChecker;
import com.cs.rater.AppRater;
import com.cs.rater.RateListener;
import com.cs.sensor.RotationSensor;
import com.google.ads.consent.ConsentFormListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FieldGlassesActivity extends AppCompatActivity implements InterstitialController.Listener, MenuActivity.Callback,
		ScreenActivity.SplashCallback, PermissionChecker.OnPermissionGranted, RateListener {

	/**
	 * Static, so once onCreate clears it, it stays false for the rest of the process and later
	 * creations skip the splash.
	 */
	static private boolean firstLaunch = true;
	/**
	 * The three interstitials are told apart only by Destination: splash uses GO_TO_APP, back uses
	 * BACK_TO_MENU and menu uses GO_TO_APP_FROM_MENU.
	 */
	private InterstitialController splashInterstitial;
	private InterstitialController backInterstitial;
	private InterstitialController menuInterstitial;
	/**
	 * Null until the first build, which is why the lifecycle callbacks check it. Each initViews or
	 * reloadViews call replaces it with a new instance.
	 */
	private CameraZoomController controller = null;
	/**
	 * These three values are passed unchanged to every FieldGlassesView built here, and nothing in
	 * this class changes them.
	 */
	private int columns = 9;
	private int rows = 9;
	private boolean showCenter = true;

	/**
	 * Matched in onRequestPermissionsResult, together with the literal 15344 that leads to
	 * onGranted.
	 */
	private final int photoRequestCode = 11344;
	private final int videoRequestCode = 11245;
	private FieldGlassesView glassesView = null;
	private AdView adView,menuAdView;
    /**
     * Set by onBackPressed and onDestroy and never reset here. Only the consent listener in
     * initViews reads it, and it skips hiding the form once it is set.
     */
    private boolean exiting=false;

    /**
     * Gives "versionName_versionCode", so name 1.2 with code 12 gives "1.2_12". Any failure of the
     * package lookup leaves "Unknown". The result tags referrer strings and analytics events.
     */
    private String getAppVersion(Context context)
	{
		String version="Unknown";

		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			 version = pInfo.versionName+"_"+pInfo.versionCode;

		} catch (Exception e) {

		}

		return version;
	}

	/**
	 * The controller is built before the overlay view because the view's constructor takes it, and
	 * the reticle is set only after the camera opens. The content view is replaced only when the
	 * controls produce a layout. The banner comes last because initAdView adds it to the
	 * controller's layout.
	 */
	private void initViews() {
		// The back interstitial is made only here, so later rebuilds through reloadViews keep this
		// first instance.
		backInterstitial=new InterstitialController(this,Destination.BACK_TO_MENU,getString(R.string.inter_back),this);
		backInterstitial.loadAd(ConsentManager.createAdRequest(this));
		CameraControlsView cameraControls = new CameraControlsView(this);
		CameraState cameraState = new CameraState(FieldGlassesActivity.this);
		cameraState.clearFirstLabel(0);
		cameraState.clearSecondLabel(0);
		RotationSensor rotationSensor = new RotationSensor(this);
		// Only the two landscape rotations are allowed, which matches the sensor-landscape
		// orientation requested below.
		rotationSensor.allowRotation(Surface.ROTATION_90);
		rotationSensor.allowRotation(Surface.ROTATION_270);
		controller = new CameraZoomController(this, cameraControls, cameraState, rotationSensor);
		glassesView = new FieldGlassesView(this, controller, columns,
				rows, showCenter);
		glassesView.setCenterImage(R.drawable.lente1);
		cameraControls.addReticleView(controller);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		controller.openCamera();
		controller.setReticle(glassesView);
		controller.updateZoomUi(false);
		if (cameraControls.getLayout() != null) {
			setContentView(cameraControls.getLayout());
			// This listener is not removed, so it runs before every frame and applies the top
			// button and margins again from the bar's current height. That height is known only
			// after layout.
			cameraControls.getFirstBar().getViewTreeObserver()
					.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
								@Override
								public boolean onPreDraw() {
									cameraControls.getLayout().getId();
									glassesView.setTopLeftButton(
											R.drawable.noads,
											cameraControls.getFirstBar()
													.getHeight(),
											getString(R.string.url_pro) + "&referrer=utm_source%3Dfieldglasses_xx_02noads"
											);
									glassesView
											.setUpMargins(cameraControls
													.getFirstBar()
													.getHeight());
									return true;
								}
							});
		}
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		controller.resetZoom();


		// When the consent form finishes loading it is hidden at once, unless leaving has already
		// begun.
		ConsentManager.getInstance().checkConsent(this, getString(R.string.policy1), new ConsentFormListener(){
			@Override
			public void onConsentFormLoaded() {
				super.onConsentFormLoaded();
				if(!exiting)
					ConsentManager.getInstance().hideForm(FieldGlassesActivity.this);
			}
		});
		initAdView();
	}
	/**
	 * Passes this app and three packages named in resources, plus this class name. Passing this as
	 * MenuActivity.Callback makes the menu's lifecycle and choices come back through the onMenu*
	 * methods, onExit, onAppSelected and onShare.
	 */
	private void showMenu()
	{
		MenuActivity.start(this,
                new AdConfig("com.cs.fieldglassesxx", R.drawable.mainapkicon),
                new AdConfig(getString(R.string.package1), R.drawable.package1),
                new AdConfig(getString(R.string.package2), R.drawable.package2),
                new AdConfig(getString(R.string.package3), R.drawable.package3)
                ,FieldGlassesActivity.class.getName()
                ,this);
	}
	private void returnToMenu() {
		showMenu();
	}

	/**
	 * Destroys any earlier banner and pins a new one to the bottom of the controls layout, then
	 * loads it. Any exception is logged and the screen carries on without a banner.
	 */
	private void initAdView() {
		try{
			if(adView!=null)
				adView.destroy();
			adView=new AdView(this);
			if(glassesView!=null)
				glassesView.setAdView(adView);
			// When the view has no layout params, full-width wrap-content ones are made so the
			// bottom rule can be added.
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) adView.getLayoutParams();
			if(params==null)
				params=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			adView.setLayoutParams(params);
			controller.getControls().getLayout().addView(adView);

			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.banner_admob));
			adView.setAdListener(new AdListener(){

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

				// Inside e, a pre-draw listener waits for the banner to have a nonzero height,
				// then gives that height to the overlay as its bottom margin. The banner is then
				// raised above its siblings.
				@Override
				public void e() {

					try{
						if(controller.getControls()!=null && controller.getControls().getLayout()!=null) {
							adView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

								public boolean onPreDraw() {
									if(adView!=null && adView.getHeight()>0 && glassesView!=null)
									{
										// Removing the listener here makes the margin update
										// happen once. While the height is still 0 it returns true
										// and checks again on the next pre-draw.
										adView.getViewTreeObserver().removeOnPreDrawListener(this);
										glassesView.setDownMargins(adView.getHeight());
									}
									return true;
								}
							});
						}
						adView.bringToFront();
					}catch (Exception e)
					{
						ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
					}

				}
			});
			adView.loadAd(ConsentManager.createAdRequest(this));
		}catch (Exception e){
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
		}
	}

	/**
	 * When the menu ad exists but cannot be shown, the menu is finished at once. When it does
	 * show, onAdFinished finishes the menu later. With no menu ad, nothing happens.
	 */
	@Override
	public void onMenuStart(Activity activity) {
		try {
			if(menuInterstitial!=null && !menuInterstitial.tryShow())
					activity.finish();
		}catch (Exception e){ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);}
	}

	/**
	 * Only GO_TO_APP ads act on load: they are shown at once, and if tryShow fails the splash is
	 * finished so the camera screen appears. Other destinations ignore this call and are shown
	 * through tryShow elsewhere.
	 */
	@Override
	public void onAdReady(Activity activity, InterstitialController ad) {
		try {
			switch (ad.getDestination()) {
				case GO_TO_APP:
					if(!ad.tryShow())
						activity.finish();
					break;
			}
		}catch (Exception e){
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this, e, true);
		}
	}
	@Override
	public void onAdCreated(Activity activity,InterstitialAd interstitialAd) {
		
	}
	/**
	 * Each rater callback logs one custom event under AppRater.TAG, and the attribute value names
	 * the choice.
	 */
	@Override
	public void onUnlikeFeedback(DialogFragment d) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appUnLikeFeedbaak "));
	}

	@Override
	public void onUnlike(DialogFragment d, boolean forever) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appUnLike "));
	}

	/**
	 * Starts the exit screen and finishes the menu activity that called. If that fails, this
	 * activity finishes instead.
	 */
	@Override
	public void onExit(AppCompatActivity activity) {
		try {
			Answers.getInstance().logCustom(new CustomEvent("Exit").putCustomAttribute("exit", "exit"));
			ExitActivity.start(FieldGlassesActivity.this);
			activity.finish();
		}catch (Exception e)
		{
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
			finish();
		}
	}
	/**
	 * Opens the store page of the chosen package with this app's version as referrer. For example,
	 * "pkg" with version "1.2_12" gives "pkg&referrer=utm_source_1.2_12". The same pair is logged
	 * to both loggers.
	 */
	@Override
	public void onAppSelected(AdConfig appInfo) {
		try{
			String pac=appInfo.name
					+ "&referrer=utm_source_"+ getAppVersion(this);
			StringBuilder sb=new StringBuilder("http://play.google.com/store/apps/details?id=").append(pac);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(sb.toString())));
			ErrorLogger.getInstance().logTagged("Cross_app","-", getAppVersion(this),appInfo.name);
			Answers.getInstance().logCustom(new CustomEvent("Cross_app").putCustomAttribute(getAppVersion(this),appInfo.name));
		}catch (Exception e){	ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
		}
	}

	/**
	 * The menu banner follows the menu activity's resume, pause and destroy in this method and the
	 * two below.
	 */
	@Override
	public void onMenuResumed(Activity activity) {
		if(menuAdView!=null)
			menuAdView.resume();
	}

	/**
	 * Runs after an interstitial closes. Both GO_TO_APP kinds finish the splash or menu activity
	 * on top, which reveals this screen. BACK_TO_MENU opens the menu.
	 */
	@Override
	public void onAdFinished(Activity activity, InterstitialController ad) {
		try {
			switch (ad.getDestination()) {
				case GO_TO_APP:
				case GO_TO_APP_FROM_MENU:
					activity.finish();
					break;
				case BACK_TO_MENU:
					returnToMenu();
					break;
			}
		}catch (Exception e){
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
		}
	}
	@Override
	public void onUnlikeNoFeedback(DialogFragment d) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appUnLikeNotFeedbaak "));
	}

	@Override
	public void onLike(DialogFragment d, boolean forever) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appLike "));
	}

	/**
	 * The menu interstitial is loaded for the menu activity. The banner is built with this
	 * activity's context but added to the menu's adLayout. Any exception is logged and the menu
	 * stays open.
	 */
	@Override
	public void onMenuCreated(AppCompatActivity activity) {
		try{
			menuInterstitial = new InterstitialController(activity, Destination.GO_TO_APP_FROM_MENU,
					getString(R.string.inter_menu), this);
			menuInterstitial.loadAd(ConsentManager.createAdRequest(activity));
		    menuAdView=new AdView(this);
			menuAdView.setAdUnitId(getString(R.string.banner_menu));
			menuAdView.setAdSize(AdSize.SMART_BANNER);
			menuAdView.loadAd(ConsentManager.createAdRequest(this));

		LinearLayout adLayout=activity.findViewById(R.id.adLayout);

			adLayout.addView(menuAdView);
			Answers.getInstance().logContentView(new ContentViewEvent().
					putContentName("MenuActivity")
					.putContentType("Activity")
					.putContentId("MenuActivity"));
		}catch (Exception e){ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);}
	}

	/**
	 * The share text links to this app's own package with a version referrer. appInfo.name is used
	 * only in the share event.
	 */
	@Override
	public void onShare(AdConfig appInfo) {
		try{
			Answers.getInstance().logShare(new ShareEvent().putContentName(appInfo.name));

			String shareBody =getString(R.string.app_name)+" https://play.google.com/store/apps/details?id=" + getPackageName()+ "&referrer=utm_source_"+ getAppVersion(FieldGlassesActivity.this);
			// Share
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(shareIntent, "Share via"));
		}catch (Exception e){	ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
		}
	}

	@Override
	public void onMenuPaused(Activity activity) {
		if(menuAdView!=null)
			menuAdView.pause();
	}
	@Override
	public void onRateNow(DialogFragment d) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appLikeAndRate "));
	}
	@Override
	public void onMenuDestroyed(Activity activity) {
		if(menuAdView!=null)
			menuAdView.destroy();
	}

	@Override
	public void onRemindLater(DialogFragment d) {
		Answers.getInstance().logCustom(new CustomEvent(AppRater.TAG).putCustomAttribute(AppRater.TAG, "appLikeNotRate "));
	}

	@Override
	public void onSplashReady(Activity activity) {
		try{
			// Loaded when the splash ends and shown from onAdReady as soon as it
			// arrives.
			splashInterstitial=new InterstitialController(activity,Destination.GO_TO_APP,getString(R.string.inter_admob),this);;
			splashInterstitial.loadAd(ConsentManager.createAdRequest(activity));
			Answers.getInstance().logContentView(new ContentViewEvent().
					putContentName("SplashActivity")
					.putContentType("Activity")
					.putContentId("onEndSplash"));
		}catch (Exception e){	ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);}
	}
	/**
	 * Opens a fixed web page. A failure, such as no handler for the intent, is only logged.
	 */
	@Override
	public void onEulaClicked() {

		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://apps-developer.example/")));
		}catch (Exception e){ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);}
	}

	/**
	 * Finishes the splash, opens this app's system settings page as a new task kept out of history
	 * and recents, and shows a toast asking for camera permission.
	 */
	@Override
	public void onSplashFailed(Activity activity) {

		try {
			Intent intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.finish();

			startActivity(intent);
			Toast.makeText(this,"This app requires camera permission, please enable it permission",Toast.LENGTH_LONG).show();
		}catch (Exception e){	ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
		}
	}

	/**
	 * Opens the gallery on the photo directory passed as the "PATH" extra. It is reached both as
	 * PermissionChecker.OnPermissionGranted and from request code 15344.
	 */
	@Override
	public void onGranted() {
		try {
			Intent intent = new Intent(this, GalleryActivity.class);
			intent.putExtra("PATH", CameraController
					.getPhotoDirectory(this));
			startActivity(intent);
		}catch (Exception e){ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);}
	}

	/**
	 * Mirrors initViews with a few differences. The back interstitial and the keep-screen-on flag
	 * are left alone. The banner is set up before the consent check. The consent form is hidden
	 * even while exiting. It ends with a rating dialog request.
	 */
	public void reloadViews() {

		CameraControlsView cameraControls = new CameraControlsView(this);
		CameraState cameraState = new CameraState(FieldGlassesActivity.this);
		cameraState.clearFirstLabel(0);
		cameraState.clearSecondLabel(0);
		RotationSensor rotationSensor = new RotationSensor(FieldGlassesActivity.this);
		rotationSensor.allowRotation(Surface.ROTATION_90);
		rotationSensor.allowRotation(Surface.ROTATION_270);
		controller = new CameraZoomController(this, cameraControls,cameraState,rotationSensor); 
		glassesView = new FieldGlassesView(this, controller, columns, rows,showCenter);
		glassesView.setCenterImage(R.drawable.lente1);
		cameraControls.addReticleView(controller);
		controller.openCamera();
		
		controller.setReticle(glassesView);
		controller.updateZoomUi(false);
		if(cameraControls.getLayout()!=null)
		{
			setContentView(cameraControls.getLayout());
			cameraControls.getFirstBar().getViewTreeObserver().addOnPreDrawListener(
			new ViewTreeObserver.OnPreDrawListener() {
			@Override
			  	public boolean onPreDraw() {
			    glassesView.setTopLeftButton(R.drawable.noads,cameraControls.getFirstBar().getHeight(),
							getString(R.string.url_pro)+"&referrer=utm_source%3Dfieldglasses_xx_02noads");
					glassesView.setUpMargins(cameraControls.getFirstBar().getHeight());

			    return true;
			  	}
			});
		}

		controller.resetZoom();
				initAdView();
		ConsentManager.getInstance().checkConsent(this, getString(R.string.policy1), new ConsentFormListener(){
			@Override
			public void onConsentFormLoaded() {
				super.onConsentFormLoaded();
				ConsentManager.getInstance().hideForm(FieldGlassesActivity.this);
			}
		});
// The listener passed here is this activity, so the rater's answer arrives in the onLike,
// onUnlike, onRateNow and onRemindLater callbacks.
AppRater.showRatingDialog(this,18,this);

	}
	
	/**
	 * Holds sensor landscape while the views are rebuilt, then releases the orientation. It is
	 * called from onRestart and from the recovery path in onCreate.
	 */
	public void restartActivity(){
		try{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			reloadViews();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		}catch (Exception e){
			ErrorLogger.getInstance().logException(this,e,true);
		}
	}

    /**
     * Acts only on Lollipop and later and only for request 45588. A result that is not OK, or one
     * with no data, is ignored. On success the projection result goes to ScreenRecorder before
     * capture starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			if (requestCode == 45588) {
				if (resultCode != Activity.RESULT_OK) {
				} else if (intent == null) {
				} else {
					// start recorder
					ScreenRecorder.getInstance(this).onProjectionResult(resultCode, intent);
					ScreenRecorder.getInstance(this).startCapture(new RecorderReadyListener() {
						@Override
						public void onRecorderReady(final MediaRecorder recorder) {
							if (glassesView != null)
								glassesView.updateRecordingControls();

							// The recorder starts 500 ms after it is ready. An
							// IllegalStateException from start is logged and no recording begins,
							// although the controls have already been updated.
							Handler delayHandler = new Handler();
							delayHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										recorder.start();
									} catch (IllegalStateException e) {
										ErrorLogger.getInstance().logException(FieldGlassesActivity.this, e, false);
									}
								}
							}, 500);
						}
					});
				}
			}
		}
		}catch (Exception e){
			ErrorLogger.getInstance().logException(this,e,true);
		}
    }

	/**
	 * While a recording runs, back only stops it and stays on this screen.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (ScreenRecorder.getInstance(this).isRecording()) {
					ScreenRecorder.getInstance(this).stopRecording(this);
					if (glassesView != null)
						glassesView.updateRecordingControls();
					return;
				}
			}
			exiting=true;
			// With no back ad, or one that is not ready, the menu opens at once. Otherwise it
			// opens when the ad closes, through the BACK_TO_MENU branch in onAdFinished.
			if (backInterstitial == null || !backInterstitial.tryShow())
				returnToMenu();
		}catch (Exception e){
			// Even on failure the menu opens, so back never leaves the user stuck.
			ErrorLogger.getInstance().logException(this,e,true);
			returnToMenu();
		}
	}
	/**
	 * Logs the view and the installer source, then either starts the splash or builds the views.
	 * If that throws, it hides any camera controller and tries a full rebuild, logging each
	 * failure with its own tag.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try{
			Answers.getInstance().logContentView(new ContentViewEvent().
					putContentName("FieldGlassesActivity").putContentType("Activity").putContentId("FieldGlassesActivity"));

			Answers.getInstance().logCustom(new CustomEvent("Market").putCustomAttribute("market", InstallerInfo.getInstallerName(this)+"_"+ getAppVersion(this)));
			// On the splash path controller stays null here. When this activity comes back into
			// view after the splash, onRestart builds the views through restartActivity.
			if(firstLaunch){
				ScreenActivity.start(this,true,this);
				firstLaunch=false;
			}
			else
			{
				initViews();

			}
		}catch (Exception e){
			ErrorLogger.getInstance().logException(this,e,true);
			String message=e.getMessage();
			ErrorLogger.getInstance().logTagged("oncreate1",FieldGlassesActivity.class.getName(),"oncreate",message);

			try {
				if(controller!=null)
					controller.hide();
				restartActivity();
			} catch (Exception ex) {
				ErrorLogger.getInstance().logException(this,ex,true);
				message=ex.getMessage();
				ErrorLogger.getInstance().logTagged("oncreate2",FieldGlassesActivity.class.getName(),"oncreate",message);

			}
		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_list, menu);
		super.onCreateOptionsMenu(menu);
		
		return true;
	}

	/**
	 * Setting exiting first stops a consent form that loads later from being hidden.
	 */
	@Override
	public void onDestroy () {
		try{
				exiting=true;
            if (controller != null) {
				controller.hide();
			}
			if(adView!=null){
				adView.destroy();
			}
		}catch (Exception e){	ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);}
		super.onDestroy();
	}

		/**
		 * Rate tries the market scheme and falls back to the web store page if no app handles it.
		 * Share sends the store link. More apps opens the developer page and logs if nothing
		 * handles it. Other ids go to super, and any other exception is logged and returns false.
		 */
		@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try{
			String appPackageName = getPackageName();
			switch (item.getItemId())
			{
				
				case R.id.rate:
					{
						try
						{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						}
						catch (ActivityNotFoundException anfe)
						{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
						}
						return true;
					}
				case R.id.share:
					{
						final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
						shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(shareIntent, "Share via"));
						return true;
					}
				case R.id.more_apps:
					{
						try
						{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
						}
						catch (ActivityNotFoundException e)
						{
							ErrorLogger.getInstance().logException(FieldGlassesActivity.this,new Exception(e),false);
							return true;
						}
						
						return true;
					}
				default:
					return super.onOptionsItemSelected(item);
			}
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
			return false;
		}
	}

	/**
	 * The zoom level display is hidden here and shown again in onResume only when zoom is above 0.
	 */
	@Override
 		public void onPause()
 		{
		try{
			if (adView != null)
				adView.pause();
			if (controller != null) {
				controller.showZoomLevel(false);
			}
		}catch (Exception e){
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
		}
		super.onPause();
		
	}

    /**
     * A request counts as granted only when the first result is granted, so an empty array, as
     * from a cancelled request, counts as denied. Code 15344 shows no message on denial, and
     * unknown codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    	if(requestCode==photoRequestCode)
    	{
    		if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        	if(glassesView!=null)
	        		glassesView.takePicture();
	        } else {
	            Toast.makeText(this,"We need permissions for take photo",Toast.LENGTH_LONG).show();
	            // Permission Denied
	        }
	        return;
    	}
    	if(requestCode==videoRequestCode)
    	{
    		if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        	if(glassesView!=null)
	        		glassesView.startRecording();
	        } else {
	            Toast.makeText(this,"We need permissions for record video",Toast.LENGTH_LONG).show();
	            // Permission Denied
	        }
	        return;
    	}
    	if(requestCode==15344)
    	{
    		if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted();
	        }
			return;
    	}
    }
	
	/**
	 * Runs each time the activity returns from the stopped state, such as after the splash, menu
	 * or gallery. Each run builds a new controller, overlay view and banner.
	 */
	@Override
	public void onRestart() {
	
		super.onRestart();
		try{
			restartActivity();
		}catch (Exception e){
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
		}
	}
	
	/**
	 * Restarts the preview, then refreshes it 2 s later. The delayed task reads the controller
	 * field when it runs, so it refreshes whichever controller is current at that moment.
	 */
	@Override
	public void onResume()
	{

		super.onResume();
		try{
			if(controller!=null){
				controller.startPreviewSafely();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						try{
							controller.refreshPreview();
						}catch (Exception e){
							ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,false);
						}
					}
				}, 2000);
			}
			if (adView != null) {
				adView.resume();
			}
			if(controller!=null) {
				// The zoom display comes back only when zoom is above 0, which matches onPause
				// hiding it.
				if (controller.getZoomLevel() > 0) {
					controller.showZoomLevel(true);
				}
			}
	
		}catch (Exception e){	
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		//do nothing
	}
	
	/**
	 * Pauses the preview and stops any active recording whenever the screen stops.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		try{
			if(controller!=null)	controller.pausePreview();
			if(glassesView!=null)
				glassesView.stopRecordingIfActive(this);

		} catch (Exception e) {
			ErrorLogger.getInstance().logException(FieldGlassesActivity.this,e,true);
		}
	}
}
