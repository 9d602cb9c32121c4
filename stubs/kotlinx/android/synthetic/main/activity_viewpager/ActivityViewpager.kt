// Stand-in for the Kotlin Android Extensions' generated view accessors of layout
// activity_viewpager (kotlinx.android.synthetic.main.activity_viewpager.*): each property finds its
// view by id in the activity (no view cache).
package kotlinx.android.synthetic.main.activity_viewpager

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import com.cs.kgallery.R

/**
 * A missing id throws here at once; generated accessors return null instead.
 */
val Activity.pager: ViewPager get() = findViewById<ViewPager>(R.id.pager)!!

val Activity.btnShare: View get() = findViewById<View>(R.id.btnShare)!!

val Activity.btnDelete: View get() = findViewById<View>(R.id.btnDelete)!!

val Activity.layoutItemAdview: View get() = findViewById<View>(R.id.layoutItemAdview)!!
