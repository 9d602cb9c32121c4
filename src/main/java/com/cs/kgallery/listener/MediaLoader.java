package com.cs.kgallery.listener;

/**
 * Looks up the media under a path and delivers the result to a callback.
 */
public interface MediaLoader {
    void loadFiles(String path, MediaListCallback listener);
}
