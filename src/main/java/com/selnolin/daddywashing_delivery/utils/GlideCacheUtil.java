/*
 * A lazily created singleton with no state of its own. It measures Glide's photo cache directory
 * by walking it recursively and formats the byte count. It clears both Glide caches, running each
 * clear on the thread Glide requires for it.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches for the settings screen.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Size of Glide's disk cache folder, e.g. "0.0B", "12.50KB", "3.20MB".
     */
    public String getCacheSize(Context context) {
        // getFolderSize gives 0 for a null or missing directory, which formats as "0.0B".
        return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * The disk cache may only be cleared off the main thread, the memory cache only on it.
     */
    public void clearImageAllCache(Context context) {
        // The application context is used so the background thread does not keep the calling
        // activity alive.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs asynchronously, so getCacheSize called right afterwards may still
                // report the old size.
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
        // The memory cache is cleared directly when already on the main thread, and is otherwise
        // posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearMemory();
                }
            });
        }
    }

    /**
     * Adds up the lengths of all files below file, recursing into folders. Directories add nothing
     * themselves, and a folder whose listing fails (null) counts as empty.
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private String formatSize(double size) {
        // 500 bytes gives "500.0B", since size is a double. 2048 gives 2 KB, so "2.00KB". 3355443
        // gives about 3.2 MB, so "3.20MB".
        double kb = size / 1024;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // new BigDecimal(double) keeps the exact binary value, which is then rounded half-up
            // to two places.
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
