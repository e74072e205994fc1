package com.galnorex.store.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's own apps on the host's device: a gallery of placeholder pictures in the MediaStore,
 * a camera app and a crop app. The camera and the crop answer as those apps do: a picture written
 * to the EXTRA_OUTPUT address and RESULT_OK.
 */
public class PhoneApps {

    private static final String CROP = "com.android.camera.action.CROP";
    private static boolean installed;

    /** Puts pictures of these colours (ARGB) into the gallery and installs the camera and crop apps. */
    public static void install(int... colours) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Gallery.paths.clear();
        for (int i = 0; i < colours.length; i++) {
            File file = new File(camera, "IMG_" + (i + 1) + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                picture(colours[i], 640, 480).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Gallery.paths.add(0, file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        packages.addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(cameraApp, capture);
        IntentFilter crop = new IntentFilter(CROP);
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        ComponentName cropApp = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        packages.addActivityIfNotPresent(cropApp);
        packages.addIntentFilterForActivity(cropApp, crop);
        installed = true;
    }

    private static Bitmap picture(int colour, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        return picture;
    }

    /**
     * Answers a photo or crop request the requester started for a result, as the camera or crop
     * app; false when it is no such request or the apps are not installed.
     */
    static boolean answer(Activity requester, Intent intent) throws IOException {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!installed || requester == null || output == null) {
            return false;
        }
        Bitmap picture;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            picture = picture(0xff4a7f3f, 1280, 960);
        } else if (CROP.equals(intent.getAction())) {
            Bitmap source;
            try (InputStream in = requester.getContentResolver().openInputStream(intent.getData())) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                return false;
            }
            // the largest part of the picture in the asked aspect, around its centre, at the asked size
            int aspectX = intent.getIntExtra("aspectX", 1);
            int aspectY = intent.getIntExtra("aspectY", 1);
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            picture = Bitmap.createScaledBitmap(part, intent.getIntExtra("outputX", width),
                    intent.getIntExtra("outputY", height), true);
        } else {
            return false;
        }
        try (OutputStream out = requester.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(requester).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(output));
        return true;
    }
}
