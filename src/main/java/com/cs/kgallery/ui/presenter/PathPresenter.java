/*
 * Connects a MediaLoader to a PathListView. loadPaths records the view and asks the loader for the
 * files under a path, passing the presenter itself as the callback. When the loader reports
 * results, the presenter keeps the list and forwards it to the recorded view.
 */
package com.cs.kgallery.ui.presenter;

import com.cs.kgallery.listener.MediaListCallback;
import com.cs.kgallery.listener.MediaLoader;
import com.cs.kgallery.ui.PathListView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PathPresenter implements MediaListCallback {

    private PathListView view;
    private List<String> paths;

    private final MediaLoader pathSource;

    public final void loadPaths(String path, PathListView pathListView) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathListView, "pathListView");

        this.view = pathListView;
        // The view is stored before loading starts, so a callback that arrives during loadFiles
        // already finds it.
        this.pathSource.loadFiles(path, this);
    }

    @Override
    public void onFilesLoaded(List<String> paths) {
        Intrinsics.checkNotNullParameter(paths, "paths");


        this.paths = paths;
        PathListView currentView = this.view;
        // If results arrive before any view has been recorded, they are stored but not shown.
        if (currentView != null) {
            currentView.showPaths(paths);
        }
    }

    public PathPresenter(MediaLoader pathSource) {
        Intrinsics.checkNotNullParameter(pathSource, "pathSource");

        this.pathSource = pathSource;
    }
}
