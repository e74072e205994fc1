/*
 * Collects a title, a square cover image and an orientation choice, then creates a live session
 * and opens the pusher screen. The cover flows through onActivityResult: an image is picked or
 * captured, cropped into zoomFile, and displayed once the crop succeeds. The go button validates
 * the title and cover, then uploadImg compresses and uploads the cover. Its success calls sendLive
 * with the returned path, and the session id from the server is passed on to LivePusherActivity.
 * zoomFile is the shared state across these steps and is deleted after upload, on a cancelled
 * crop, and on destroy.
 */
package com.galnorex.store.ui.live;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.JsonUploadImg;
import com.galnorex.store.bean.LiveDetailResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.FileUtils;
import com.galnorex.store.utils.GlideUtils;
import com.galnorex.store.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 开始推流页
 */
public class PusherPrepareActivity extends MLBaseActivity {

    private EditText etTitle;
    private ImageView ivBg;
    private ImageView ivLand;
    /**
     * Holds the cropped cover file. uploadImg replaces it with a compressed copy, and the file is
     * removed once uploaded or when the activity is destroyed.
     */
    private File zoomFile;
    /**
     * Defaults to false, which means portrait until the switch is tapped.
     */
    private boolean isLandScape;
    /**
     * Kept so the 274 result can crop the image at this uri once it comes back.
     */
    private Uri tempFileUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pusher_prepare;
    }

    @Override
    public void initView() {
        setTitle("发起直播");
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        ivLand = (ImageView) findViewById(R.id.iv_landscape);
        etTitle = (EditText) findViewById(R.id.et_title);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
        ivBg.setOnClickListener(this);
        ivLand.setOnClickListener(this);
        findViewById(R.id.btn_live).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_bg:
                tempFileUri = DialogUtil.getInstance().showModifyImgDialog(this);
                break;
            case R.id.iv_landscape:
                isLandScape = !isLandScape;
                ivLand.setImageResource(isLandScape ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
                break;
            case R.id.btn_live:
                // The title is checked untrimmed, so a title of only spaces passes here; sendLive
                // trims it before sending.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showToast("请输入非空直播标题");
                    return;
                }
                // A cover is required on disk; a cancelled crop deletes the file, so this check
                // fails again.
                if (zoomFile == null || !zoomFile.exists()) {
                    showToast("请设置封面");
                    return;
                }
                uploadImg();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 274) {
            //裁剪照片
            if (resultCode == RESULT_OK && tempFileUri != null) {
                // zoomFile is assigned as soon as the crop starts; the 273 branch later either
                // shows this file or deletes it.
                zoomFile = ImageUtils.getInstance().startPhotoZoom(this, tempFileUri,
                        1, 1, 480, 480);
            }
        } else if (requestCode == 272) {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is used as the cover source.
                ArrayList<String> list = data.getStringArrayListExtra("INTENT_BEAN");
                //裁剪照片
                File file = new File(list.get(0));
                zoomFile = ImageUtils.getInstance().startPhotoZoom(this, FileUtils.getFileUri(this, file),
                        1, 1, 480, 480);
            }
        } else if (requestCode == 273) {
            if (resultCode == RESULT_OK) {
                // The placeholder hint is hidden once a cropped cover is displayed.
                findViewById(R.id.tv_hint).setVisibility(View.GONE);
                GlideUtils.loadImage(this, "file://" + zoomFile.getPath(), ivBg);
            } else if (zoomFile != null && zoomFile.exists()) {
                // A cancelled crop removes the partial file so it cannot pass the go-button check.
                zoomFile.delete();
            }
        }
    }

    private void uploadImg() {
        // zoomFile now points to the compressed file, which is the one uploaded and later deleted.
        zoomFile = new File(ImageUtils.getInstance().compressImage(zoomFile.getPath(), 1, 100));
        showLoadingDialog();
        String addUrl = UrlClass.newInstance().uploadTCLiveImg();
        // The cover is sent under the form field "live_img", with no other parameters.
        OKHttpUtils.getInstance().requestPostFile(addUrl, null, "live_img", zoomFile.getName(),
                zoomFile, new ResponseCallBack<JsonUploadImg>(this, JsonUploadImg.class) {

                    @Override
                    public void onFailure(int errorNo) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JsonUploadImg jsonUploadImg) {
                        // On success the loading dialog stays open through sendLive, whose
                        // callback dismisses it.
                        if (jsonUploadImg != null) {
                            if (TextUtils.equals(jsonUploadImg.status, "1")) {
                                if (zoomFile != null && zoomFile.exists()) {
                                    // The local cover is deleted once the server holds it;
                                    // onDestroy then finds nothing to remove.
                                    zoomFile.delete();
                                }
                                sendLive(jsonUploadImg.filepath);
                            } else {
                                dismissLoadingDialog();
                                showToast("图片上传错误，请重试");
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    private void sendLive(String imgUrl) {
        String addUrl = UrlClass.newInstance().addTCLive();
        Map<String, Object> params = RequestParams.fillCommonParamsMap(this);
        params.put("title", etTitle.getText().toString().trim());
        // "0" stands for landscape, and the same string goes to the next screen as "is_landscape".
        // This matches the rule in LiveReviewActivity, where "0" selects landscape.
        String isMobile = isLandScape ? "0" : "1";
        params.put("is_mobile", isMobile);
        // The stream name is built from the user id and the current time in whole seconds; for
        // example, 12345678 ms gives 12345.
        params.put("streamName", MLUserConfig.getInstance().getUserId() + System.currentTimeMillis() / 1000);
        params.put("image", imgUrl);
        // Encryption runs after every field has been put, so the whole payload is included.
        Map<String, Object> paramMap = RequestParams.encryptParamsRsa(params);
        OKHttpUtils.getInstance().requestPost(addUrl, paramMap,
                new ResponseCallBack<LiveDetailResult>(this, LiveDetailResult.class) {

                    @Override
                    public void onFailure(int errorNo) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LiveDetailResult result) {
                        dismissLoadingDialog();
                        if (result != null) {
                            // A success flag alone is not enough: without data or a non-empty id,
                            // the server message is toasted instead.
                            if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.id)){
                                Intent intent = new Intent(PusherPrepareActivity.this, LivePusherActivity.class);
                                intent.putExtra("intent_id", result.data.id);
                                intent.putExtra("is_landscape", isMobile);
                                startActivity(intent);
                                // Finishing means Back from the pusher screen does not return to
                                // this form.
                                finish();
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any cover left over from an abandoned crop or upload is deleted when the screen goes
        // away.
        if (zoomFile != null && zoomFile.exists()) {
            zoomFile.delete();
        }
    }
}
