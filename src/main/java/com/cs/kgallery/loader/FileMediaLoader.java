package com.cs.kgallery.loader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.cs.kgallery.listener.MediaListCallback;
import com.cs.kgallery.listener.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileMediaLoader implements MediaLoader {
    private final List<String> listMedia(String root) {
        List<String> result = new ArrayList<>();
        File dir = new File(root);
        // listFiles returns null when the path is not a readable directory. The result is then an
        // empty list.
        File[] files = dir.listFiles();
        if (files != null) {
            // Only direct children are checked. Subdirectories are not searched.
            for (File file : files) {
                Intrinsics.checkNotNullExpressionValue(file, "files[i]");
                String absPath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absPath, "absPath");
                // The suffix test is case-sensitive, so "a.JPG" is left out.
                if (StringsKt.endsWith(absPath, ".png", false) || StringsKt.endsWith(absPath, ".jpg", false) || StringsKt.endsWith(absPath, ".jpeg", false) || StringsKt.endsWith(absPath, ".mp4", false)) {
                    result.add("file://" + absPath);
                }
            }
        }
        Collections.sort(result, Collections.reverseOrder());
        return result;
    }

    @Override
    public void loadFiles(String path, MediaListCallback listener) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The callback runs before loadFiles returns.
        listener.onFilesLoaded(listMedia(path));
    }
}
