/*
 * Shows the media paths of one gallery folder in a three-column grid once write access to external
 * storage is granted, and opens ViewPagerActivity with the whole list when a path is tapped.
 * onCreate asks PermissionChecker for the permission, and onGranted builds the adapter and
 * PathPresenter, sets the layout and asks the presenter to load paths, which come back through
 * showPaths. When that list is empty, the empty-state layout is shown and a native ad is
 * requested, with a medium-rectangle banner as the fallback if it fails. Ad views are paused,
 * resumed and destroyed with the activity, and view lookups go through a per-activity id cache.
 */
package com.cs.kgallery.ui.views

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.cs.ads.ConsentManager
import com.cs.kgallery.R
import com.cs.kgallery.UiUtilsKt
import com.cs.kgallery.loader.FileMediaLoader
import com.cs.kgallery.ui.PathClickListener
import com.cs.kgallery.ui.PathListView
import com.cs.kgallery.ui.adapter.PathAdapter
import com.cs.kgallery.ui.presenter.PathPresenter
import com.cs.permission.PermissionChecker
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import java.io.File

class GalleryActivity: AppCompatActivity(), PermissionChecker.OnPermissionGranted, PathClickListener, PathListView {
    private lateinit var presenter: PathPresenter
    private lateinit var pathAdapter: PathAdapter
    /**
     * Fallback banner, created on the first loadBannerAd call and added to containerLayout; it
     * stays null until then.
     */
    private var bannerAdView: AdView? = null
    /**
     * Set by the listener's e() override and cleared on failure. Together with nativeAd it decides
     * which of the two ad callbacks binds the ad, so binding happens in whichever of them runs
     * second.
     */
    private var nativeAdLoaded: Boolean = false
    private var nativeAd: UnifiedNativeAd? = null
    /**
     * Memo for getGalleryPath; an empty value means the path is not resolved yet.
     */
    private var galleryPath: String = ""

    // Find the views, assign them and add callback for video
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd?, adView: UnifiedNativeAdView) {
        // With no ad, no view is touched, so the slot keeps its previous state.
        if (nativeAd == null) return
        // Set the media view. Media content will be automatically populated in the media view once adView.setNativeAd() is called
        adView.mediaView = findCachedViewById<MediaView>(R.id.mediaView)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.headline == null) {
            adView.headlineView.visibility = View.INVISIBLE
        } else {
            (adView.headlineView as TextView).text = nativeAd.headline
        }

        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Unlike the text assets, which use INVISIBLE and keep their space, a missing icon is GONE
        // and frees its space.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // starRating is a Double while RatingBar takes a Float, so 4.5 becomes 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.videoController

        // Register video lifecycle callbacks when the ad has video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(GalleryVideoCallback())
        }
    }

    /**
     * Shows the populated native ad and, if a fallback banner was ever created, hides the banner
     * and its container so that only one ad is visible.
     */
    private fun bindNativeAd() {
        val adView = findCachedViewById<UnifiedNativeAdView>(R.id.nativeAdView)!!
        populateNativeAdView(nativeAd, adView)
        findCachedViewById<UnifiedNativeAdView>(R.id.nativeAdView)!!.visibility = View.VISIBLE
        invalidateOptionsMenu()
        val banner = bannerAdView
        if(banner != null) {
            findCachedViewById<LinearLayout>(R.id.containerLayout)!!.visibility = View.GONE
            banner.visibility = View.GONE
        }
    }

    /**
     * Creates the medium-rectangle AdView once and adds it to containerLayout; later calls reuse
     * it and only log and request a new ad.
     */
    private fun loadBannerAd() {
        if(bannerAdView == null) {
            bannerAdView = AdView(this)
            bannerAdView!!.setAdSize(AdSize.MEDIUM_RECTANGLE)
            bannerAdView!!.setAdUnitId(getString(R.string.banner_gallery_big))
            findCachedViewById<LinearLayout>(R.id.containerLayout)!!.addView(bannerAdView)
            findCachedViewById<LinearLayout>(R.id.containerLayout)!!.visibility = View.VISIBLE
        }
        Answers.getInstance().logCustom(CustomEvent("GalleryAds").putCustomAttribute("big", "big"))
        bannerAdView?.loadAd(ConsentManager.createAdRequest(this))
    }

    private fun loadNativeAd() {
        val builder = buildNativeAdLoader(
                this,
                getString(R.string.native_gallery)
        ).withAdListener(object: AdListener() {
            // The native request failed, so the flag is reset, the native slot is hidden and the
            // banner is loaded instead.
            override fun onAdFailedToLoad(errorCode: Int) {
                nativeAdLoaded = false
                findCachedViewById<UnifiedNativeAdView>(R.id.nativeAdView)!!.visibility = View.GONE
                Answers.getInstance().logCustom(CustomEvent("GalleryAds").putCustomAttribute("native", "false"))
                loadBannerAd()
            }

            // If the unified-ad listener has already stored nativeAd, the ad is bound now.
            // Otherwise the slot is hidden until that listener binds it, since bindNativeAd makes
            // the slot visible again.
            override fun e() {
                nativeAdLoaded = true
                Answers.getInstance().logCustom(CustomEvent("GalleryAds").putCustomAttribute("native", "true"))
                if(nativeAd != null) {
                    bindNativeAd()
                } else {
                    findCachedViewById<UnifiedNativeAdView>(R.id.nativeAdView)!!.visibility = View.GONE
                }
            }
        })

        builder.build().loadAd(ConsentManager.createAdRequest(this))
    }

    /**
     * Returns an unbuilt builder whose unified-ad listener stores the ad in nativeAd and binds it
     * only when nativeAdLoaded is already true; video in these native ads starts muted.
     */
    fun buildNativeAdLoader(
            activity: Activity,
            adUnitId: String): AdLoader.Builder {
        val builder = AdLoader.Builder(activity, adUnitId)
        builder.forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            //This callback is called when ad is loaded and initialized
            nativeAd = it
            if(nativeAdLoaded) {
                bindNativeAd()
            }
        })

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        return builder
    }

    /**
     * Resolves the path once, from the PATH extra or, if that is missing or empty, from <external
     * storage>/DCIM/<packageName>. Later calls return the memoized value.
     */
    private fun getGalleryPath(): String {
        if(galleryPath.isEmpty()) {
            galleryPath = intent.getStringExtra("PATH") ?: ""
            if (galleryPath.isEmpty()) {
                galleryPath = Environment.getExternalStorageDirectory()
                                .absolutePath+ File.separator +
                                Environment.DIRECTORY_DCIM + File.separator+packageName
            }
        }
        return galleryPath
    }

    /**
     * Order matters here. pathAdapter must exist before loadPaths, because the results arrive in
     * showPaths, which uses it. setContentView must run before the recycler lookups, which would
     * otherwise return null and throw on !!.
     */
    override fun onGranted() {
        pathAdapter = PathAdapter(this)
        presenter = PathPresenter(FileMediaLoader())
        setContentView(R.layout.activity_gallery)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.loadPaths(getGalleryPath(), this)
        findCachedViewById<RecyclerView>(R.id.recyclerview)!!.setHasFixedSize(true)
        findCachedViewById<RecyclerView>(R.id.recyclerview)!!.itemAnimator = DefaultItemAnimator()
        findCachedViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = GridLayoutManager(this,3)
        findCachedViewById<RecyclerView>(R.id.recyclerview)!!.adapter = pathAdapter

        // The layout's own AdView is optional, and ?. skips both calls if the layout has no
        // R.id.adView.
        findCachedViewById<AdView>(R.id.adView)?.loadAd(ConsentManager.createAdRequest(this))
        findCachedViewById<AdView>(R.id.adView)?.adListener = GalleryAdListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Answers.getInstance().logCustom(CustomEvent("GalleryActivity").putCustomAttribute("create", "true"))
        nativeAdLoaded = false
        // 15344 must match the request code checked in onRequestPermissionsResult.
        PermissionChecker.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                15344, this)
    }

    override fun onDestroy() {
        // ?. covers both a layout that was never set, because permission was not granted yet, and
        // a banner that was never created.
        findCachedViewById<AdView>(R.id.adView)?.destroy()
        bannerAdView?.destroy()
        super.onDestroy()
    }

    /**
     * Returns true for every item, consuming it; only the home arrow finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean  {
        if(item.itemId == android.R.id.home)
            finish()
        return true
    }

    override fun onPause() {
        findCachedViewById<AdView>(R.id.adView)?.pause()
        bannerAdView?.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == 15344) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and closes the activity.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else {
                exitOnDenied(15344)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads paths each time the activity comes back from stopped; presenter must already
        // have been set by onGranted.
        presenter.loadPaths(getGalleryPath(), this)
    }

    override fun onResume() {
        super.onResume()
        findCachedViewById<AdView>(R.id.adView)?.resume()
        bannerAdView?.resume()
    }

    override fun onPathClick(path: String) {
        val intent = Intent(this, ViewPagerActivity::class.java)
        intent.putExtra("PATH", path)
        // The cast succeeds only if getItems returns an ArrayList at runtime. The receiving
        // activity gets the full list along with the tapped path.
        intent.putExtra("LIST", pathAdapter.getItems() as ArrayList<String>)
        startActivity(intent)
    }

    override fun showPaths(paths: List<String>) {
        // Adapter and view changes run inside UiUtilsKt.ui.
        UiUtilsKt.ui(this) {
            pathAdapter.setItems(paths)
            // An ad is requested only when the folder has no paths, and each empty result starts a
            // new native request.
            if(paths.isEmpty()) {
                findCachedViewById<ConstraintLayout>(R.id.layoutEmpty)!!.visibility = View.VISIBLE
                loadNativeAd()
            } else {
                findCachedViewById<ConstraintLayout>(R.id.layoutEmpty)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Finishes the activity, whatever requestCode is passed.
     */
    fun exitOnDenied(requestCode: Int) {
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T? {
        val res: T?
        if(viewCache == null)
            viewCache = HashMap<Int, View>()
        res = viewCache!![id] as T?
        if(res == null) {
            val view = findViewById<T>(id) ?: return null
            viewCache!![id] = view
            return view
        }
        return res
    }

    /**
     * Id-to-view cache, created on the first lookup and never cleared.
     */
    private var viewCache: HashMap<Int, View>? = null
}
