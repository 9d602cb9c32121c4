/*
 * View side of the path list; presenters push loaded paths here.
 */
package com.cs.kgallery.ui;

import java.util.List;

public interface PathListView {

    void showPaths(List<String> pathList);

}
