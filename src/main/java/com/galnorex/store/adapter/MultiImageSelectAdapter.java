/*
 * Shows a grid of local images and lets the user select up to mSize of them by tapping. getView
 * reuses row views through a tag-stored ViewHolder, and bindData loads the image and sets up the
 * toggle. The selected paths are kept in mImages, which all rows share and which setSource does
 * not clear. After every tap the listener is given that same list.
 */
package com.galnorex.store.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnorex.store.R;
import com.galnorex.store.bean.ImageFloder;
import com.galnorex.store.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectAdapter extends BaseAdapter {
    private List<ImageFloder> mImageFloders = new ArrayList<>();
    private Activity context;
    private OnImageSelectListener listener;
    /**
     * Full paths of the selected images, in the order they were tapped; a path is kept at most
     * once.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Maximum number of selections; the constructor overwrites the default of 9.
     */
    private int mSize = 9;

    public MultiImageSelectAdapter(Activity context, List<ImageFloder> mImageFloders,
                                   int size,OnImageSelectListener listener) {
        this.mImageFloders = mImageFloders;
        this.context = context;
        this.mSize = size;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mImageFloders.size();
    }

    @Override
    public ImageFloder getItem(int position) {
        return mImageFloders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so stable ids are not supported.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_multi_img, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id.id_item_image);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //重置状态
        viewHolder.iv_select.setEnabled(false);
        bindData(position, viewHolder);
        return convertView;
    }

    private void bindData(int position, final ViewHolder viewHolder) {
        final ImageFloder imageBean = getItem(position);
        final String path = imageBean.getDir() + "/" + imageBean.getName();
        GlideUtils.loadImage(context, "file://" + path, viewHolder.img);
        // A recycled row may still show the mark from a previous item, so the mark is hidden first
        // and shown only if this path is selected.
        viewHolder.iv_select.setVisibility(View.GONE);
        if (mImages.contains(path)) {
            viewHolder.iv_select.setVisibility(View.VISIBLE);
        }
        //为每个条目的图片设置点击事件
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected image deselects it. Otherwise the image is added only below
                // the limit: with mSize 3 and three chosen, a fourth tap changes nothing but still
                // notifies the listener.
                if (mImages.contains(path)) {
                    viewHolder.iv_select.setVisibility(View.GONE);
                    mImages.remove(path);
                } else if (mImages.size() < mSize) {
                    mImages.add(path);
                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                }
                //把选择的文件返回去
                listener.onImageSelect(mImages);
            }
        });
    }

    /**
     * Swaps the image list and redraws; earlier selections stay in mImages.
     */
    public void setSource(List<ImageFloder> imageFloders) {
        this.mImageFloders = imageFloders;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView img;    //对应的图片展示
        private ImageView iv_select; //选择图片的标志
    }

    public interface OnImageSelectListener {
        void onImageSelect(ArrayList<String> list);
    }
}
