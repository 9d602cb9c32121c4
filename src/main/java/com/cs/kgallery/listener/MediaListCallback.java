package com.cs.kgallery.listener;

import java.util.List;

/**
 * Receives the list of media URIs that a MediaLoader found.
 */
public interface MediaListCallback {
    void onFilesLoaded(List<String> list);
}
