/*
 * Shows a swipeable pager over media file paths passed in by intent, opening on the given path.
 * The share and delete buttons act on the page currently shown. Deleting removes the file from
 * disk and from listPath, then pushes the shortened list back into the adapter and moves to a
 * neighbouring page. Tapping a page opens the file in an external viewer through a FileProvider
 * content URI. A banner and an interstitial are loaded at creation; when the last item is deleted
 * the interstitial is tried, and onAdFinished closes the activity.
 */
package com.cs.kgallery.ui.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.widget.RelativeLayout
import android.widget.Toast
import com.cs.ads.ConsentManager
import com.cs.ads.InterstitialController
import com.cs.kgallery.ResourceIndex
import com.cs.kgallery.UiUtilsKt
import com.cs.kgallery.ui.PagerClickListener
import com.cs.kgallery.ui.adapter.ImagePagerAdapter
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import kotlinx.android.synthetic.main.activity_viewpager.*
import java.io.File

class ViewPagerActivity : AppCompatActivity(), PagerClickListener, InterstitialController.Listener {

    /**
     * Path the pager opens on, read once from the "PATH" extra.
     */
    private lateinit var currentPath: String
    /**
     * The paths the adapter shows. deleteMediaFile removes entries from it, so it must be handed
     * back to the adapter after each deletion.
     */
    private lateinit var listPath : MutableList<String>
    private var adView: AdView? = null
    private lateinit var adapter: ImagePagerAdapter
    private var interstitial: InterstitialController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIndex.LayoutResources.activity_viewpager)
        // The "PATH" extra is required: if it is missing, the !! throws and onCreate fails.
        currentPath = intent.getStringExtra("PATH")!!
        listPath = intent.getSerializableExtra("LIST") as ArrayList<String>
        adapter = ImagePagerAdapter(this, this)
        adapter.setPaths(listPath)
        pager.adapter = adapter
        // indexOf returns -1 if the start path is not in the list.
        pager.currentItem = listPath.indexOf(currentPath)

        Answers.getInstance().logCustom(CustomEvent("ViewPagerActivity").putCustomAttribute("create", "true"))




        // The size check keeps a stale currentItem from indexing past the end of a list that
        // deletions have shortened.
        btnShare.setOnClickListener {  if (pager.currentItem < listPath.size) shareFile(listPath.get(pager.currentItem)) }
        btnDelete.setOnClickListener{ if (pager.currentItem < listPath.size) deleteAndShowNext(listPath.get(pager.currentItem)) }
        setupAds()
    }

    override fun onPagerClick(path: String) {
        // Uri.parse(...).path takes the path part of the string, so both plain paths and file URIs
        // work. The authority must match the provider the app declares as "<package>.provider".
        val videoUri = FileProvider.getUriForFile(this,"$packageName.provider", File(Uri.parse(path).path))
        val viewIntent = Intent(Intent.ACTION_VIEW, videoUri)
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        viewIntent.data = videoUri
        Answers.getInstance().logCustom(CustomEvent("ViewPagerActivity").putCustomAttribute("play", "true"))
        startActivity(viewIntent)
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Called when the interstitial shown after the last deletion ends, so the activity, now empty,
     * is closed.
     */
    override fun onAdFinished(activity: Activity?, controller: InterstitialController?) {
        activity?.finish()
    }
    override fun onAdReady(activity: Activity?, controller: InterstitialController?) {
    }
    override fun onAdCreated(activity: Activity?, ad: InterstitialAd) {
    }


    private fun shareFile(path: String) {
        val fileUri = FileProvider.getUriForFile(this,"$packageName.provider", File(Uri.parse(path).path))
        val msg: Int
        val shareIntent: Intent
        // Paths ending in "jpg", "jpeg" or "png", the images the gallery lists, are shared as
        // images. Anything else is sent as video.
        if (path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png")) {
            shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIndex.StringResources.app_name))
            // The referrer tag is appended to the store link so shares can be told apart from
            // video shares.
            val refer = "$packageName&referrer=utm_source_shared"
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Image by: https://play.google.com/store/apps/details?id=$refer")

            Answers.getInstance().logCustom(CustomEvent("ViewPagerActivity").putCustomAttribute("shareimage", "true"))
            msg = ResourceIndex.StringResources.share_image
        } else {
            shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIndex.StringResources.app_name))
            val refer = "$packageName&referrer=utm_source_shared_video"
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Video by: https://play.google.com/store/apps/details?id=$refer")
            Answers.getInstance().logCustom(CustomEvent("ViewPagerActivity").putCustomAttribute("sharevideo", "true"))
            msg = ResourceIndex.StringResources.share_video
        }
        startActivity(Intent.createChooser(shareIntent, getString(msg)))
    }

    private fun deleteAndShowNext(path: String){
        // The index is read before deleting, because deleteMediaFile removes the path from
        // listPath. With three items, deleting index 2 shows index 1. With one item, deleting
        // index 0 leaves an empty list, so the else branch runs. If interstitial is null there,
        // nothing happens and the activity stays open.
        val deletedIndex = listPath.indexOf(path)
        if(deleteMediaFile(path)){
            adapter.setPaths(listPath)
            adapter.notifyDataSetChanged()
            when{
                deletedIndex > 0 -> pager.currentItem = deletedIndex - 1
                deletedIndex == 0 && listPath.isNotEmpty() -> pager.currentItem = 0
                // nothing left to show: try the interstitial, close if it cannot be shown
                else -> interstitial?.let {
                    Answers.getInstance().logCustom(CustomEvent("ViewPagerActivity").putCustomAttribute("tryinter", "true"))
                    if(!it.tryShow())finish()
                }
            }
        }
    }

    /**
     * Returns whether the file was deleted. Only on success is the path removed from listPath and
     * the media scanner asked to rescan, so galleries drop the file. Either way, a toast shows the
     * outcome followed by the path.
     */
    private fun deleteMediaFile(path: String) : Boolean{
        val file = File(Uri.parse(path).path)
        val result = file.delete()
        val msg = StringBuilder()
        if (result) {
            listPath.remove(path)
            msg.append(getString(ResourceIndex.StringResources.delete_file));
            val contentUri = Uri.fromFile(file)
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
            sendBroadcast(scanFileIntent)
        } else {
            msg.append(getString(ResourceIndex.StringResources.delete_file_error));
        }
        msg.append(path)
        UiUtilsKt.toast(this, msg.toString(), Toast.LENGTH_SHORT)
        return result
    }

    /**
     * Pauses the banner with the activity. onResume resumes it after super, in the reverse order.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * Must run after setContentView, since it adds the banner into layoutItemAdview from the
     * inflated layout.
     */
    private fun setupAds() {
        adView = AdView(this)
        adView?.adSize = AdSize.BANNER
        adView?.adUnitId = getString(ResourceIndex.StringResources.banner_pager)
        (layoutItemAdview as RelativeLayout).addView(adView)
        val request = ConsentManager.createAdRequest(this)
        adView?.loadAd(request)
        // The layout params are read only after addView, because adding the view to the
        // RelativeLayout is what gives it RelativeLayout params to cast and add the centering rule
        // to.
        val params = adView?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        adView?.layoutParams = params

        // The interstitial is loaded here so it may already be ready when the pager is emptied.
        // The listener passed is this activity.
        this.interstitial = InterstitialController(this, InterstitialController.Destination.GO_TO_APP,
                getString(ResourceIndex.StringResources.inter_empty_pager), this)
        this.interstitial?.loadAd(ConsentManager.createAdRequest(this))
    }

}
