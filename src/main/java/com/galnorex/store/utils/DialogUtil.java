/*
 * Central helper for toasts, a single shared loading dialog and several custom dialogs, reached
 * through one lazily created instance. Each show method inflates a layout into a Dialog, wires its
 * buttons, and dismisses the dialog before running the chosen action. Actions that touch the
 * camera or storage go through PermissionsManager first, and saving an image is handed on to
 * FileUtils.saveBitmap. The loading dialog lives in a static field, so showLoadingDialog and
 * dismissLoading must be called in pairs from any screen.
 */
package com.galnorex.store.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnorex.store.GlideApp;
import com.galnorex.store.MLApplication;
import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.ui.common.AgentWebActivity;
import com.galnorex.store.ui.common.MultiImageSelectActivity;

import java.io.File;

public class DialogUtil {
	private static DialogUtil instance;
	/**
	 * At most one loading dialog is tracked; dismissLoading clears it so the next show builds a
	 * new one.
	 */
	public static Dialog loadingDialog;
	/**
	 * Holds the camera output URI. It is set each time the image-source dialog is shown.
	 */
	Uri tempUri;

	private DialogUtil() {
	}

	public static DialogUtil getInstance() {
		if (instance == null)
			instance = new DialogUtil();
		return instance;
	}

	/**
	 * Converts the given dimension resource to pixels and applies it as the window width.
	 */
	private void setDialogWidth(Dialog dialog, @DimenRes int width) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = dialog.getContext().getResources().getDimensionPixelSize(width);
		window.setAttributes(lp);
	}

	/**
	 * Anchors the dialog to the bottom edge, spanning the full width and sized to its content.
	 */
	private void setDialogFullWidth(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	public void makeToast(Context context, int stringId) {
		Toast.makeText(context, context.getString(stringId), Toast.LENGTH_SHORT).show();
	}

	public void makeToast(String message) {
		// Empty or null messages are ignored. The application context is used, so no activity is
		// needed.
		if (TextUtils.isEmpty(message)) return;
		Toast.makeText(MLApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}

	public Dialog showLoadingDialog(final Context context){
		// A dialog that is already showing is returned as it is, so repeated calls do not stack
		// spinners.
		if(loadingDialog != null && loadingDialog.isShowing()){
			return loadingDialog;
		}

		loadingDialog = new Dialog(context, R.style.loading_dialog);
		View view = LinearLayout.inflate(context, R.layout.dialog_loading, null);
		// Touches outside do not dismiss it; only dismissLoading does.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(view);
		loadingDialog.show();
		return loadingDialog;
	}

	public void dismissLoading(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 显示带标题的dialog
	 * @param cancelable 是否可以取消
	 * @param hideCancel 是否隐藏取消按钮
	 */
	public Dialog showGlobalDialogWithTitle(final Context context, boolean cancelable, String title, String content,
	                                        String cancel, String confirm, boolean hideCancel, final OnButtonListener listener) {
		final Dialog mDialog = new Dialog(context, R.style.CustomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_global_title, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);

		// When the content contains a certain string resource, a drawable is placed below the
		// text.
		if(!TextUtils.isEmpty(content) && content.contains(context.getString(R.string.wechat))){
			tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.wechat);
		}

		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		// GONE also removes the space the button takes, so the confirm button can fill the row.
		btnCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);

		// A missing title falls back to the generic hint string; missing content and button labels
		// become empty text.
		tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.hint) : title);
		tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
		btnCancel.setText(TextUtils.isEmpty(cancel) ? "" : cancel);
		btnConfirm.setText(TextUtils.isEmpty(confirm) ? "" : confirm);

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm maps to onClickRight and cancel to onClickLeft; the dialog is dismissed
				// before the listener runs, and a null listener just closes it.
				mDialog.dismiss();
				if(listener != null){
					listener.onClickRight();
				}
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener != null)
					listener.onClickLeft();
			}
		});

		// cancelable governs both the back key and outside touches together.
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(cancelable);
		mDialog.setContentView(view);
		mDialog.show();
		return mDialog;
	}

	/**
	 * 显示推送商品弹窗
	 */
	public void showPushGoodsDialog(final Context context, String title, String content, final String url) {
		final Dialog mDialog = new Dialog(context, R.style.CustomDialog);
		mDialog.setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_goods, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_intro);
		tvTitle.setText(title);
		tvContent.setText(content);

		view.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the action closes the dialog, then opens the URL either in the in-app
				// web screen or through a system VIEW intent; an empty URL only closes the dialog.
				mDialog.dismiss();
				// URLs containing "ifensi.com" open in the in-app AgentWebActivity. Every other
				// non-empty URL is handed to the system with a VIEW intent.
				if(!TextUtils.isEmpty(url) && url.contains("ifensi.com")){
					final Intent intent = new Intent(context, AgentWebActivity.class);
					intent.putExtra("INTENT_URL", url);
					context.startActivity(intent);
				}else if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					context.startActivity(intent);
				}
			}
		});
		mDialog.setContentView(view);
		mDialog.show();
		Window window = mDialog.getWindow();
		// Window background, width, height and gravity are set after show, with the dialog
		// anchored to the bottom.
		window.setBackgroundDrawable(new ColorDrawable(0x64000000));
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * 选择图片来源（拍照或相册）的弹框
	 */
	public Uri showModifyImgDialog(final MLBaseActivity context) {
		// The photo is written to a new temporary file, and its URI is kept in tempUri and
		// returned, so it can be read after the capture returns.
		File tempFile = FileUtils.createTmpFile(context);
		// Each call replaces tempUri. The camera handler reads the field when it is tapped, so it
		// always writes to the URI from the most recent call.
		tempUri = FileUtils.getFileUri(context, tempFile);
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_images, null);
		view.findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The camera needs both camera and storage write permission; on denial the dialog
				// just closes.
				PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
					@Override
					public void onGranted() {
						dialog.dismiss();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						if (intent.resolveActivity(context.getPackageManager()) != null) { //使用隐式Intent，获取可以拍照的Activity
							//将拍照的照片保存在本地
							intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
							// Capture starts only if some app can handle it; otherwise the dialog
							// closes with nothing started. The result comes back to the activity
							// under request code 274.
							context.startActivityForResult(intent, 274);
						}
					}

					@Override
					public void onDenied() {
						dialog.dismiss();
					}
				}, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);//拍照
			}
		});
		view.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
					@Override
					public void onGranted() {
						// Gallery picking needs read permission and returns to the activity under
						// request code 272.
						Intent intent = new Intent(context, MultiImageSelectActivity.class);
						context.startActivityForResult(intent, 272); // 选择照片
						dialog.dismiss();
					}

					@Override
					public void onDenied() {
						dialog.dismiss();
					}
				}, Manifest.permission.READ_EXTERNAL_STORAGE);
			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
		// Full width is applied after the content is set and the dialog shown.
		setDialogFullWidth(dialog);
		return tempUri;
	}

	/**
	 * 显示二维码dialog
	 */
	public void showQrcodeDialog(final Context context, final Bitmap qrcode) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);

		ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
		ivQrcode.setImageBitmap(qrcode);
		view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Write permission is asked here and again inside FileUtils.saveBitmap, which
				// requests it once more before writing.
				PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
					@Override
					public void onGranted() {
						dialog.dismiss();
						FileUtils.saveBitmap(context, qrcode);
					}

					@Override
					public void onDenied() {
						dialog.dismiss();
					}
				}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 保存图片到相册
	 */
	public void showSaveDialog(final Context context, final String url) {
		final Dialog mDialog = new Dialog(context, R.style.CustomDialog);
		mDialog.setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_save, null);
		View tvSave = view.findViewById(R.id.tv_save);
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The image is loaded as a Bitmap off any view; once ready it is saved. If the
				// load fails nothing is saved and no message is shown.
				GlideApp.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
						FileUtils.saveBitmap(context, bitmap);
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {

					}
				});
			}
		});
		mDialog.setContentView(view);
		mDialog.show();
	}

	public Dialog showShareDialog(Context context, String link, String content, String title, String desc, String imageUrl) {
		return null;
	}

	/**
	 * Callback for the titled dialog: left is the cancel button, right is the confirm button.
	 */
	public interface OnButtonListener {
		void onClickLeft();
		void onClickRight();
	}

}
