package com.cs.kgallery.loader;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileMediaLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The loader reports through a callback, so the list is filled only if it calls back before
     * loadFiles returns; the test relies on that.
     */
    private static List<String> load(String path) {
        List<String> got = new ArrayList<>();
        new FileMediaLoader().loadFiles(path, got::addAll);
        return got;
    }

    @Test
    public void listsMediaOfTheFolderOnlyNewestNameFirst() throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[]{"IMG_2.jpg", "IMG_1.png", "IMG_3.jpeg", "capture_1.mp4", "a.txt", "b.gif", "c.jpg.bak"})
            new File(dir, name).createNewFile();
        new File(tmp.newFolder("sub"), "IMG_9.jpg").createNewFile();
        String base = "file://" + dir.getAbsolutePath() + "/";
        assertEquals(Arrays.asList(base + "capture_1.mp4", base + "IMG_3.jpeg", base + "IMG_2.jpg", base + "IMG_1.png"),
                load(dir.getAbsolutePath()));
        assertEquals(Collections.emptyList(), load(new File(dir, "missing").getAbsolutePath()));
    }
}
