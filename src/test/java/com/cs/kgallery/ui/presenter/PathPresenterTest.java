/*
 * Checks that when loadPaths is called twice before the loader answers, PathPresenter hands the
 * result only to the view from the later call; the fake loader stores the listener it is given and
 * the test fires it by hand.
 */
package com.cs.kgallery.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cs.kgallery.listener.MediaListCallback;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PathPresenterTest {
    private MediaListCallback pending;
    private List<String> first, second;

    @Test
    public void handsTheLoadedListToTheLatestView() {
        // The fake loader never answers by itself, so the test decides when loading ends.
        PathPresenter presenter = new PathPresenter((path, listener) -> pending = listener);
        presenter.loadPaths("/dcim", list -> first = list);
        presenter.loadPaths("/dcim", list -> second = list);
        List<String> paths = Arrays.asList("file:///dcim/b.jpg", "file:///dcim/a.jpg");
        pending.onFilesLoaded(paths);
        assertNull(first);
        assertEquals(paths, second);
    }
}
