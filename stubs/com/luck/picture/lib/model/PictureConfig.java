// Stand-in for the picture picker (not served here): no picking screen. openPhoto picks the newest
// pictures in the device's public Pictures folder, so a run decides what is picked by placing files
// there; a preview opens the picture in the device's viewer.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static PictureConfig pictureConfig;
    private FunctionConfig config = new FunctionConfig();

    public static void init(FunctionConfig functionConfig) {
        getPictureConfig().config = functionConfig;
    }

    public static synchronized PictureConfig getPictureConfig() {
        if (pictureConfig == null) {
            pictureConfig = new PictureConfig();
        }
        return pictureConfig;
    }

    /** Answers at once with up to the max select number of images, newest first. */
    public void openPhoto(Context context, OnSelectResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            for (File file : Arrays.asList(files)) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif"))) {
                    images.add(file);
                }
            }
        }
        images.sort(new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < images.size() && i < config.getMaxSelectNum(); i++) {
            result.add(new LocalMedia(images.get(i).getAbsolutePath()));
        }
        callback.onSelectSuccess(result);
    }

    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(medias.get(position).getPath())), "image/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No viewer installed, or (targetSdk 24+ on a device) the file:// Uri is refused.
            Log.w("PictureConfig", "no preview for " + medias.get(position).getPath(), e);
        }
    }
}
