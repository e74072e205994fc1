package com.galnorex.store.ui.newlive.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.utils.DialogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Sharing to other apps' platforms.
 */
public class PlatformUtil {

    /** WeChat refuses a message whose thumbnail is larger than 32 KB; this width keeps it small. */
    private static final int THUMB_WIDTH = 120;

    /**
     * Sends the picture in the file to a WeChat chat the user picks. Tells the user when WeChat is
     * missing or the file holds no picture.
     */
    public static void sharePicWechat(Activity activity, File file) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConstantValues.WXPAY_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            DialogUtil.getInstance().makeToast("未安装微信，无法分享");
            return;
        }
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            DialogUtil.getInstance().makeToast("图片生成失败，无法分享");
            return;
        }
        api.registerApp(ConstantValues.WXPAY_APP_ID);
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbHeight = Math.max(1, bitmap.getHeight() * THUMB_WIDTH / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true);
        ByteArrayOutputStream thumbData = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, thumbData);
        message.thumbData = thumbData.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
