/*
 * Lets the user pick local images from the device's media store and returns their paths to the
 * caller. getData scans MediaStore on a worker thread and groups the images by parent folder. It
 * fills mPopFloders, with an entry for all images at index 0, and mTotalImgs. It then posts to
 * mHandler, so data2View and initListDirPopupWindw run on the thread that created the activity.
 * Tapping the bottom bar opens the folder popup, and choosing a folder swaps the grid adapter's
 * source. The grid adapter reports selections through onImageSelect, and submit returns them under
 * the INTENT_BEAN extra.
 */
package com.galnorex.store.ui.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.adapter.MultiImageSelectAdapter;
import com.galnorex.store.bean.ImageFloder;
import com.galnorex.store.utils.GlideUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class MultiImageSelectActivity extends MLBaseActivity implements MultiImageSelectAdapter.OnImageSelectListener {

    private GridView mGirdView;
    private TextView mChooseDir;
    private TextView mImageCount;

    private RelativeLayout mBottomLy;
    private Button btn_submit;

    private MultiImageSelectAdapter mAdapter;
    // 临时的辅助类，用于防止同一个文件夹的多次扫描
    private HashSet<String> mDirPaths = new HashSet<>();

    // 当前选中文件夹中的图片
    private List<ImageFloder> mImgDir = new ArrayList<>();
    /**
     * Holds every image from every scanned folder, each folder's block sorted newest modified
     * first. The worker thread fills it, and the main thread reads it only after the handler
     * message arrives.
     */
    private List<ImageFloder> mTotalImgs = new ArrayList<>();
    // 弹窗中的目录列表
    private List<ImageFloder> mPopFloders = new ArrayList<>();

    private PopupWindow mPopWindow;
    // 图片总数量
    private int totalCount = 0;
    // 选择图片的数量
    private int mSize = 9;
    // 选择图片的集合
    private ArrayList<String> mSelectImgs = new ArrayList<>();

    /**
     * Built as a field with the no-argument constructor, so it is bound to the Looper of the
     * thread that constructs the activity. The message's what value is ignored; any message
     * triggers grid binding and popup setup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            data2View();

            initListDirPopupWindw();
        }
    };

    /**
     * 为View绑定数据
     */
    private void data2View() {
        // When no images were found the adapter stays null, and onImageDirSelect checks for that
        // before calling setSource.
        if (totalCount == 0) {
            return;
        }
        // The grid starts on the whole mTotalImgs list, which matches the all-images entry that
        // getData marks as chosen.
        mAdapter = new MultiImageSelectAdapter(this, mTotalImgs, mSize, this);
        mGirdView.setAdapter(mAdapter);

        // 默认选择的是所有图片
        mChooseDir.setText(R.string.all);
        mImageCount.setText(totalCount + "");
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        View v = getLayoutInflater().inflate(R.layout.layout_popup_multi, null);
        // The final true makes the popup focusable. Together with the background drawable and the
        // outside-touchable flag below, this lets a tap outside it or the back key dismiss it.
        mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setAnimationStyle(R.style.BottomDialogAnimation);

        ListView mListDir = (ListView) v.findViewById(R.id.id_list_dir);
        mListDir.setAdapter(new ListImgPopAdapter());
        mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageDirSelect(position);
            }
        });

        // Restores the full window alpha that onClick lowers to 0.3 while the popup is shown.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 利用ContentProvider扫描手机中的图片
     * 此方法在运行在子线程中 完成图片的扫描
     */
    @Override
    public void getData() {
        // Without mounted external storage nothing is scanned and no message is posted. The popup
        // is then never built, so the bottom bar does nothing.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                mTotalImgs.clear();

                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = getContentResolver();
                // Only the file path column is read, limited to three MIME types and ordered by
                // DATE_ADDED newest first. So the first row seen for a folder is its most recently
                // added image, and that image becomes the folder's thumbnail.
                Cursor cursor = contentResolver.query(imageUri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_ADDED + " DESC");

                while (cursor.moveToNext()) {
                    // 获取图片的路径
                    String path = cursor.getString(0);
                    // 获取图片所在的文件夹
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) continue;
                    // 获取图片父路径
                    String dirPath = parentFile.getAbsolutePath();
                    // 判断图片集合中是否有当前文件夹，有则跳过
                    if (mDirPaths.contains(dirPath)) continue;
                    // 不存在则加入
                    mDirPaths.add(dirPath);

                    // 拿到 imageFloder
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);

                    // The folder is listed from disk rather than from the cursor, so its count
                    // reflects the files there with matching extensions. For example, a folder
                    // holding a.jpg of 10 bytes, an empty b.jpg and c.txt yields one entry. A
                    // folder with no match is skipped but stays in mDirPaths.
                    List<ImageFloder> mFloders = filterImg(parentFile);
                    if (mFloders.isEmpty()) continue;
                    int size = mFloders.size();
                    // totalCount is the sum of these folder sizes, so it can differ from the
                    // cursor's row count.
                    totalCount += size;
                    if (size > 0) {
                        imageFloder.setCount(size);
                        mPopFloders.add(imageFloder);

                        mTotalImgs.addAll(mFloders);
                    }
                }

                // A synthetic entry for all images is inserted at index 0 and marked chosen;
                // onImageDirSelect treats position 0 as this entry.
                ImageFloder imageFloders = new ImageFloder();
                imageFloders.setChoose(true);
                imageFloders.setDir(getResources().getString(R.string.all));
                imageFloders.setCount(totalCount);
                if (totalCount > 0) {
                    // Its thumbnail is the newest-added image overall, which is the cursor's first
                    // row.
                    cursor.moveToFirst();
                    imageFloders.setFirstImagePath(cursor.getString(0));
                }
                mPopFloders.add(0, imageFloders);

                cursor.close();
                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;

                // 通知handler，扫描图片完成
                mHandler.sendEmptyMessage(0x0110);
            }
        }).

                start();
    }

    /**
     * 过滤当前文件夹中的图片文件
     */
    private List<ImageFloder> filterImg(File parentFile) {
        // The filter callback builds each ImageFloder as a side effect, and the name array that
        // list returns is discarded. Only non-empty files whose names end in lower-case .jpg, .png
        // or .jpeg are collected.
        final List<ImageFloder> mFloders = new ArrayList<>();
        parentFile.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                File file = new File(dir, name);
                if (file.length() <= 0) return false;
                if (name.endsWith(".jpg") ||
                        name.endsWith(".png") ||
                        name.endsWith(".jpeg")) {

                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dir.getAbsolutePath());
                    imageFloder.setName(name);
                    imageFloder.setModified(file.lastModified());
                    mFloders.add(imageFloder);

                    return true;
                }
                return false;
            }
        });

        // FileComparator puts the newest modified file first.
        Collections.sort(mFloders, new FileComparator());
        return mFloders;
    }

    @Override
    public void onImageSelect(ArrayList<String> selectImg) {
        // The adapter passes its whole current selection, which replaces mSelectImgs and is what
        // submit returns. For example, 3 picked with mSize 9 shows the done label followed by
        // (3/9), while an empty list disables submit.
        mSelectImgs = selectImg;
        if (selectImg.isEmpty()) {
            btn_submit.setEnabled(false);
            btn_submit.setText(R.string.done);
        } else {
            btn_submit.setEnabled(true);
            String finishTxt = getResources().getString(R.string.done);
            btn_submit.setText(finishTxt + "(" + mSelectImgs.size() + "/" + mSize + ")");
        }
    }

    /**
     * 适配器
     */
    class ListImgPopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPopFloders.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows read mPopFloders directly by position rather than going through getItem.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MultiImageSelectActivity.this).inflate(R.layout.item_multi_image_pop, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);

                holder.tv_count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
                holder.tv_name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
                holder.iv_select = (ImageView) convertView.findViewById(R.id.id_dir_item_choose);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageFloder imageFloder = mPopFloders.get(position);
            holder.tv_count.setText(imageFloder.getCount() + "");
            holder.tv_name.setText(imageFloder.getName());
            // The thumbnail is loaded as a file URI built from the folder's first image path, with
            // a placeholder drawable.
            GlideUtils.loadImageWithZhanwei(context, "file://" + imageFloder.getFirstImagePath(), holder.iv_icon, R.drawable.default_ad_ins);
            if (imageFloder.isChoose()) {
                holder.iv_select.setImageResource(R.drawable.multi_ic_yes);
            } else {
                // Clearing the image is needed because rows are recycled; otherwise a reused row
                // could keep another folder's check mark.
                holder.iv_select.setImageBitmap(null);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_icon, iv_select;
            TextView tv_count, tv_name;
        }
    }

    /**
     * 选择图片文件夹
     *
     * @param pos 文件夹在列表中的位置
     */
    private void onImageDirSelect(final int pos) {
        // Exactly one entry ends up chosen, so the popup shows a single check mark the next time
        // it is drawn.
        for (int i = 0; i < mPopFloders.size(); i++) {
            if (i == pos) {
                mPopFloders.get(i).setChoose(true);
            } else {
                mPopFloders.get(i).setChoose(false);
            }
        }
        ImageFloder imageFloder = mPopFloders.get(pos);
        mImgDir.clear();
        // Position 0 is the all-images entry. Any other folder is listed again from disk with
        // filterImg, so the grid reflects the directory's current files.
        if (pos == 0) {
            mImgDir.addAll(mTotalImgs);
        } else {
            List<ImageFloder> mFloders = filterImg(new File(imageFloder.getDir()));
            mImgDir.addAll(mFloders);
        }

        if (mAdapter != null) {
            mAdapter.setSource(mImgDir);
        }
        mImageCount.setText(imageFloder.getCount() + "");
        mChooseDir.setText(imageFloder.getName());

        // This method is reached only from the popup's own list, so mPopWindow is already set
        // here.
        mPopWindow.dismiss();
    }


    /**
     * 图片根据修改时间倒序排序
     */
    private class FileComparator implements Comparator<ImageFloder> {
        /**
         * A larger modified time sorts first: compare with modified times 100 and 200 returns 1,
         * placing the older file after the newer one.
         */
        public int compare(ImageFloder lhs, ImageFloder rhs) {
            if (lhs.getModified() == rhs.getModified())
                return 0;
            else if (lhs.getModified() < rhs.getModified()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The caller's limit replaces the field default of 9, and with no extra the limit is 1.
        // The same key carries the result list back in onClick.
        mSize = intent.getIntExtra("INTENT_BEAN", 1);

        findViewById(R.id.rl_back).setOnClickListener(this);

        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);

        mBottomLy.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.id_bottom_ly:
                // The popup exists only after the scan's handler message, so taps before then, or
                // with no mounted storage, are ignored.
                if (mPopWindow == null) {
                    break;
                }
                mPopWindow.showAsDropDown(mBottomLy, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity behind the popup; onDismiss sets the alpha back to 1.0.
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
                break;
            case R.id.btn_submit:
                Intent data = new Intent();
                // Returns the list that onImageSelect last stored.
                data.putStringArrayListExtra("INTENT_BEAN", mSelectImgs);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
