/*
 * Banner adapter for an endlessly scrolling view flow: it reports a huge count and maps each
 * position back onto the real banner list by modulo. Each cell loads the banner's picture and
 * hands its name and url to a JumpWebView callback when tapped.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.AdverListVo;
import com.galnorex.store.utils.GlideUtils;

/**
 * ViewFlowAdapter
 */
public class DynamicBannersViewFlowAdapter extends BABaseAdapter {
    /**
     * Hides BABaseAdapter.context; the constructor sets only this field.
     */
    private Context context;
    private JumpWebView jumpWebView;

    public DynamicBannersViewFlowAdapter(Activity context, JumpWebView jumpWebView) {
        this.context = context;
        this.jumpWebView = jumpWebView;
    }

    @Override
    public int getCount() {
        // The count is made effectively unbounded so the flow can keep scrolling in either
        // direction.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner. items must be
        // set and non-empty before any view is requested.
        int m = position % items.size();
        return items.get(m);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgViewAd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AdverListVo vo = (AdverListVo) getItem(position);
        // No image load is started for a banner whose pic is null.
        if (vo.getPic() != null) {
            GlideUtils.loadImage(context, vo.getPic(), viewHolder.imageView);
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags go through as false: isShowTitle and isLogin.
                jumpWebView.jump(vo.getName(), vo.getUrl(), false, false);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }

    /**
     * Implemented by the host screen to open a banner's link; only the four-argument form is
     * called here.
     */
    public interface JumpWebView {
        void jump(String title, String url, Boolean isShowTitle, Boolean isLogin);

        void jump(String title, String url);

    }

}
