/*
 * Adds Glide-backed image loading and a selected-state setter to the library view holder, each
 * returning the holder so that adapters can chain calls after setText.
 */
package com.galnorex.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnorex.store.GlideApp;

public class MLBaseViewHolder extends BaseViewHolder {
    public MLBaseViewHolder(View view) {
        super(view);
    }

    /**
     * errorId serves as both the placeholder and the error image. RGB_565 uses 2 bytes per pixel
     * instead of 4. Because the memory cache is skipped, each bind reloads from the disk cache or
     * the network.
     */
    public MLBaseViewHolder setImageUrl(int viewId,int errorId,String url) {
        ImageView imageView = getView(viewId);
        GlideApp.with(imageView).load(url).placeholder(errorId).error(errorId)
                .format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true)
                .dontAnimate().into(imageView);
        return this;
    }

    /**
     * Same settings as setImageUrl, plus a circle crop for avatars.
     */
    public MLBaseViewHolder setImageRoundUrl(int viewId,int errorId,String url) {
        ImageView imageView = getView(viewId);
        GlideApp.with(imageView)
                .load(url)
                .placeholder(errorId)
                .error(errorId)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .dontAnimate()
                .circleCrop()
                .into(imageView);
        return this;
    }

    /**
     * Used with selector drawables to mark the chosen item.
     */
    public MLBaseViewHolder setSelected(int viewId,boolean isSelect){
        View view = getView(viewId);
        view.setSelected(isSelect);
        return this;
    }
}
