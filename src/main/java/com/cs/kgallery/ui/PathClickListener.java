/*
 * Receives the path of the list row the user tapped.
 */
package com.cs.kgallery.ui;

public interface PathClickListener {
    void onPathClick(String path);
}
