/*
 * Captures a View's drawing cache as a Bitmap and writes it as a quality-100 JPEG named after the
 * current time in milliseconds on external storage. saveView writes to the storage root, shows a
 * toast on success and recycles the bitmap in every case. saveImageToGallery writes into a "dd"
 * folder, registers the file with MediaStore, requests a media scan and returns the absolute path,
 * or null when the file cannot be written. Both public entry points take the bitmap from
 * loadBitmapFromView first and then hand it to their own writer.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.galnorex.store.utils.DialogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveViewFile {
    private static final String TAG = "SaveViewFile";

    /**
     * 保存View为图片文件
     * @param context
     * @param view
     */
    public static void saveView(Context context, View view){

        // The bitmap is captured before any file work starts, so the image matches what the view
        // draws at the moment of the call.
        Bitmap bitmap = loadBitmapFromView(view);
        saveImageFile(context, bitmap);
    }

    /**
     * 从View中获取Bitmap对象
     * @param view
     * @return
     */
    private static Bitmap loadBitmapFromView(View view) {

        // The drawing cache must be enabled for getDrawingCache to be read; it is turned off again
        // once createBitmap has produced the returned bitmap.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存Bitmap对象为图片文件
     * @param context
     * @param bitmap
     */
    private static void saveImageFile(Context context, Bitmap bitmap) {

        FileOutputStream fos = null;
        String satrFileName = Environment.getExternalStorageDirectory().getPath();
        // A timestamp such as 1234567890123 gives "<root>/1234567890123.jpg", so each call in a
        // different millisecond gets a new file.
        String fileName = satrFileName + "/"+System.currentTimeMillis() + ".jpg";
        Log.e(TAG, "saveImageFile: 保存图片" + fileName);
        BufferedOutputStream bos = null;
        File file = new File(fileName);

        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // Quality 100 is the highest JPEG setting that compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The toast is reached only after flush and close succeed; any exception skips it and
            // only prints a stack trace.
            DialogUtil.getInstance().makeToast("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on success and on failure, so the bitmap is always recycled
            // once this method returns.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存图片到图库
     *
     * @param context
     * @param view
     * @param tv_show  生成的时候是否提示 保存成功
     * @return 返回保存到图库的路径
     */
    public static String saveImageToGallery(Context context, View view, boolean tv_show) {
        Bitmap bitmap=loadBitmapFromView(view);
        // The path is null when the JPEG could not be written.
        String url = savebmpToGallery(context, bitmap,tv_show);
        return url;
    }
    /**
     * Writes the JPEG under "dd" in external storage, adds it to MediaStore, then asks the media
     * scanner to index it. Returns null if the file cannot be written.
     */
    private static String savebmpToGallery(Context context,Bitmap bmp,boolean tv_show) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "dd");
        // mkdir creates only the last folder and its result is ignored; if the folder still does
        // not exist, the FileOutputStream below throws FileNotFoundException and null is returned.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        long ss= System.currentTimeMillis();
        String fileName = ss + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // 其次把文件插入到系统图库
        try {
            // A failed insert is only logged, and the method still goes on to broadcast and return
            // the file path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        // Shown whenever tv_show is set and the file was written, whether or not the insert succeeded.
        if (tv_show){
            DialogUtil.getInstance().makeToast("保存成功");
        }
        Log.e(TAG, "savebmpToGallery: 保存成功");

        // The returned path points at the copy in the "dd" folder, not at the MediaStore entry.
        return file.getAbsolutePath();
    }


}
