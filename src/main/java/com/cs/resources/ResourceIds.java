/*
 * Constant integer ids for strings and views, split into two nested holder classes; as static
 * final primitives they are inlined into code that uses them, so changed values need that code
 * recompiled.
 */
package com.cs.resources;

/**
 * Contains GUI resources ids
 */
public final class ResourceIds {
    public static final class StringIds {
        public static final int app_name = 2131427372;
        public static final int dialog_button = 2131427403;
        public static final int error_file_saved = 2131427418;
        public static final int exit = 2131427420;
        public static final int file_saved = 2131427421;
    }

    public static final class ViewIds {
        public static final int adbaner_view = 2131165220;
        public static final int botton_slider = 2131165233;
        public static final int camLayout = 2131165242;
        public static final int left_slider = 2131165320;
    }
}
