/*
 * Wraps the context's cache directory and empties it on clear() by deleting depth first.
 */
package com.talvalia.gangqingteacher.util;

import android.content.Context;

import java.io.File;

/**
 * The app's file cache (its cache folder); clear() empties it.
 */
public class CacheUtils {

    private final File cacheDir;

    private CacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheUtils get(Context context) {
        return new CacheUtils(context.getCacheDir());
    }

    public void clear() {
        deleteContents(cacheDir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which ends that branch
        // quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A folder's contents go first because File.delete fails on a non-empty directory.
            // Failures are ignored, and the cache folder itself stays.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
