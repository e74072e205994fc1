/*
 * Lists the user's saved addresses in a dialog using SwitchAddressListAdapter, which gets both the
 * list and this dialog. The themed constructor stores the context and list before init() inflates
 * switch_address_dialog and wires the backdrop click. That click forwards Cancel to the public
 * mListener, so setOnResultListener must run first.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.SwitchAddressListAdapter;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;

import java.util.List;

public class SwitchAddressDialog extends Dialog implements
		android.view.View.OnClickListener, View.OnTouchListener {
	private Context context;
	private View alert_dialog_oeder_selffetch_type_view;
	private ListView alert_dialog_oeder_selffetch_type_listView;
	private List<UserAddressVo> user_address_list;

	public SwitchAddressDialog(Context context) {
		// This constructor leaves context and user_address_list null when init() builds the
		// adapter.
		super(context);
		init();
	}

	public SwitchAddressDialog(Context context, int theme, List<UserAddressVo> user_address_list) {
		super(context, theme);
		this.context=context;
		this.user_address_list=user_address_list;
		init();
	}

	public SwitchAddressDialog(Context context,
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

		}
	}
	
	private void init() {
		setContentView(R.layout.switch_address_dialog);
		alert_dialog_oeder_selffetch_type_view=(View) findViewById(R.id.alert_dialog_oeder_selffetch_type_view);
		// The list view is looked up by its id in switch_address_dialog, not by the self-fetch id
		// that the field name suggests.
		alert_dialog_oeder_selffetch_type_listView=(ListView) findViewById(R.id.dialog_switch_address_list);
		alert_dialog_oeder_selffetch_type_listView.setAdapter(new SwitchAddressListAdapter(context, user_address_list, this));
		alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
	}
	/**
	 * This field is public, so any code holding the dialog can reach it, and ChooseItem passes the
	 * chosen UserAddressVo itself.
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
