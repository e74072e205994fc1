/*
 * Creates image files and URIs for camera capture and saves bitmaps to the device gallery.
 * createTmpFile chooses the external storage root or the app cache as the parent of a fixed
 * subfolder, and getFileUri wraps the file in a URI suited to the running Android version.
 * saveBitmap asks for write permission, writes a JPEG into the app's pictures folder, then
 * registers it with MediaStore.
 */
package com.galnorex.store.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.galnorex.store.R;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    /**
     * Subfolder created under whichever base directory createTmpFile picks.
     */
    private static final String PATH = "ML/Images";

    public static File createTmpFile(Context context) {
        File dir;
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断是否挂载了SD卡
            String storageDirectory = Environment.getExternalStorageDirectory().getPath();
            dir = new File(storageDirectory, PATH);
            if (!dir.exists()) {
                // Only the folders are created; the image file itself is not written, so the
                // caller gets a path to be filled later.
                dir.mkdirs();
            }
            file = new File(dir, getImgName());
        } else {//沒有挂载SD卡，使用缓存目录
            //返回用于存储应用程序缓存文件的目录的绝对路径。
            File cacheDir = context.getCacheDir();
            dir = new File(cacheDir, PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, getImgName());
        }
        return file;
    }

    public static Uri getFileUri(Context context, File file) {
        Uri imageUri = null;
        // From Android N on, file URIs may not be passed to other apps, so a content URI comes
        // from the FileProvider; its authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.galnorex.store.provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    private static String getImgName() {
        // Names come from the current millisecond, so two calls in the same millisecond give the
        // same name.
        return "img" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 保存图片到本地
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap) {
        PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
            @Override
            public void onGranted() {
                // A null bitmap is dropped silently after permission is granted.
                if (bitmap == null) return;
                File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                String fileName = getImgName();
                File file = new File(appDir, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    // 把文件插入到系统图库
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), fileName, null);

                    DialogUtil.getInstance().makeToast(context.getString(R.string.save_suc));
                } catch (Exception e) {
                    // Failures are only printed; the user sees no message.
                    e.printStackTrace();
                } finally {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
