/*
 * Receives the path of the pager page whose play button was tapped.
 */
package com.cs.kgallery.ui;

public interface PagerClickListener {
    void onPagerClick(String path);
}
