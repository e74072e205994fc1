package com.galnorex.store.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galnorex.store.constants.ConstantValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cropping and compressing of pictures the user picked.
 */
public class ImageUtils {

    private static final ImageUtils instance = new ImageUtils();

    public static ImageUtils getInstance() {
        return instance;
    }

    /**
     * Starts the system crop screen on uri (request code REQUEST_IMG_CROP) with the given aspect
     * ratio and output size, and returns the file the cropped picture is written to.
     */
    public File startPhotoZoom(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        File out = FileUtils.createTmpFile(activity);
        Uri outUri = FileUtils.getFileUri(activity, out);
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
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, ConstantValues.REQUEST_IMG_CROP);
        return out;
    }

    /**
     * Decodes the picture at path, shrunk by sampleSize (1: full size), and writes it as JPEG of
     * the given quality (0-100) to a new file beside it. Returns the new file's path, or path
     * itself when the picture cannot be read or written.
     */
    public String compressImage(String path, int sampleSize, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        File out = new File(source.getParentFile(), "compressed_" + source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                return path;
            }
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getPath();
    }
}
