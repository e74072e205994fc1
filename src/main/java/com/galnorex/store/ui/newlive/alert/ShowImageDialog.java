/*
 * Shows one image, or a browsable list of images, in a dialog with close, previous and next
 * controls. Depending on the constructor, init() loads either a single URL or the imgUrls entry at
 * postion through GlideUtils, and it hides the arrows when the list has fewer than two images. The
 * arrow clicks move postion around the list in a circle and reload the view, and a long press
 * saves the displayed image to a file. Close and backdrop clicks forward Cancel to the registered
 * listener, which must be set before they can be clicked.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.util.FileUtil;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

public class ShowImageDialog extends Dialog implements
		android.view.View.OnClickListener, View.OnTouchListener {

	private Context context;
	private View alert_dialog_oeder_selffetch_type_view;
	private ImageView show_image_im,show_image_im_left,show_image_im_right,show_image_im_close;
	private String imgUrlString;
	/**
	 * This field is the index into imgUrls of the image on display, and it stays 0 when only a
	 * single URL is given.
	 */
	private int postion=0;
	private List<String> imgUrls;

	public ShowImageDialog(Context context) {
		super(context);
		init();
	}

	public ShowImageDialog(Context context, int theme, String imgUrlString) {
		super(context, theme);
		this.context=context;
		this.imgUrlString=imgUrlString;
		init();
	}
	/**
	 * postion must lie within 0..imgUrls.size()-1, because init() loads imgUrls.get(postion) when
	 * the list holds more than one entry.
	 */
	public ShowImageDialog(Context context, int theme, List<String> imgUrls, int postion) {
		super(context, theme);
		this.context=context;
		this.imgUrls=imgUrls;
		this.postion=postion;
		init();
	}

	public ShowImageDialog(Context context,
                              boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mListener.Cancel();
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alert_dialog_oeder_selffetch_type_view:
			mListener.Cancel();
			break;
		case R.id.show_image_im_close:
			mListener.Cancel();
			
			break;
		case R.id.show_image_im:
			// A short tap only shows the long-press hint; the long-click handler does the saving.
			DialogUtil.getInstance().makeToast("长按图片保存");
			break;
		// The arrows can only be clicked when imgUrls has two or more entries, since init() hides
		// both arrows otherwise.
		case R.id.show_image_im_left:
		    // wraps around to the last image
		    if(postion>0) {
                postion-=1;
                GlideUtils.loadImage(context, imgUrls.get(postion), show_image_im);
            }else if(postion==0) {
                postion=imgUrls.size()-1;
                GlideUtils.loadImage(context, imgUrls.get(postion), show_image_im);
            }
		    break;
		case R.id.show_image_im_right:
            // wraps around to the first image
            if(postion<imgUrls.size()-1) {
                postion+=1;
                GlideUtils.loadImage(context, imgUrls.get(postion), show_image_im);
            }else if(postion==imgUrls.size()-1) {
                postion=0;
                GlideUtils.loadImage(context, imgUrls.get(postion), show_image_im);
            }
		    break;

		}
	}
	
	private void init() {
		setContentView(R.layout.show_image_dialog);
		alert_dialog_oeder_selffetch_type_view=(View) findViewById(R.id.alert_dialog_oeder_selffetch_type_view);
		show_image_im=(ImageView)findViewById(R.id.show_image_im);
		show_image_im.setOnClickListener(this);
		show_image_im.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The bitmap comes from the ImageView's drawing cache, so it holds the image as
				// drawn at the view's size, not the downloaded file.
				show_image_im.buildDrawingCache();
				Bitmap bmp = show_image_im.getDrawingCache();
				// Every save uses the same fixed file name.
				FileUtil.saveBitmap(context, "0_tempShareToWx.png", bmp);
				
				DialogUtil.getInstance().makeToast("保存图片成功,路径:/sdcard/DCIM/Camera/0_tempShareToWx.png");
				// Returning true consumes the long press, so the click handler does not run when
				// the finger lifts.
				return true;
			}
		});
		show_image_im_close=(ImageView)findViewById(R.id.show_image_im_close);
		show_image_im_close.setOnClickListener(this);
		show_image_im_left=(ImageView)findViewById(R.id.show_image_im_left);
		show_image_im_right=(ImageView)findViewById(R.id.show_image_im_right);
		show_image_im_left.setOnClickListener(this);
		show_image_im_right.setOnClickListener(this);
		// Two or more list images keep the arrows visible and start at postion, one image hides
		// the arrows, and a null or empty list falls back to imgUrlString.
		if (imgUrls!=null&&imgUrls.size()>1) {
			GlideUtils.loadImage(context, imgUrls.get(postion),show_image_im);
		}else if (imgUrls!=null&&imgUrls.size()==1) {
			show_image_im_left.setVisibility(View.GONE);
			show_image_im_right.setVisibility(View.GONE);
			GlideUtils.loadImage(context, imgUrls.get(0),show_image_im);
		}else {
			show_image_im_left.setVisibility(View.GONE);
			show_image_im_right.setVisibility(View.GONE);
			GlideUtils.loadImage(context, imgUrlString, show_image_im);
		}
		alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
	}
	/**
	 * Cancel is the only callback this class invokes.
	 */
	public OnResultListener mListener;
	public interface OnResultListener {
		void Cancel();
		void ChooseItem(UserAddressVo user_address);
	}
	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}


}
