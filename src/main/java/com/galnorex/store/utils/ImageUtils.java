package com.galnorex.store.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picked or shot picture with the system's crop screen, and re-encodes a picture before
 * it is uploaded.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the crop screen on the picture (result to the activity under
     * ConstantValues.REQUEST_IMG_CROP) and returns the file the cropped picture is written to, or
     * null when no crop screen is installed.
     */
    public File startPhotoZoom(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        File target = FileUtils.createTmpFile(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", FileUtils.getFileUri(activity, target));
        try {
            activity.startActivityForResult(intent, ConstantValues.REQUEST_IMG_CROP);
        } catch (ActivityNotFoundException e) {
            Logger.e("no crop screen: " + e);
            return null;
        }
        return target;
    }

    /**
     * Decodes the picture at 1/sampleSize of its size and writes it as JPEG at the given quality
     * (0-100) next to it; returns the new file's path, or the given path when it cannot be read or
     * written.
     */
    public String compressImage(String filePath, int sampleSize, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        File source = new File(filePath);
        File target = new File(source.getParentFile(), "compress_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.e("compress failed: " + e);
            return filePath;
        } finally {
            bitmap.recycle();
        }
        return target.getPath();
    }
}
