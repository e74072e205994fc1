/*
 * Shows a list of AreaVo entries in a dialog whose heading depends on type, and reports the user's
 * action to one OnResultListener. The themed constructor stores the context, list and type before
 * init() builds the layout, sets the heading and attaches the adapter. A tap on the backdrop view
 * reports Cancel, and a tap on a row reports that row's position. Register a listener first,
 * because every callback uses mListener directly with no null check.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.AlertDialogAddressAdapter;
import com.galnorex.store.utils.address.AreaVo;

import java.util.List;

public class AlertDialogAddress extends Dialog implements
		android.view.View.OnClickListener, View.OnTouchListener,AdapterView.OnItemClickListener {
	private Context context;
	private View alert_dialog_address_view;
	private TextView alert_dialog_address_type;
	private ListView alert_dialog_address_listView;
	private List<AreaVo> strList;
	private int type;
	
	public AlertDialogAddress(Context context) {
		super(context);
		// This constructor does not set context, strList or type, so init() shows the district
		// heading (type 0) and passes a null context and list to the adapter.
		init();
	}

	public AlertDialogAddress(Context context, int theme,List<AreaVo> strList,int type) {
		super(context, theme);
		this.context=context;
		this.strList=strList;
		this.type=type;
		// init() must run after these assignments because it reads type, context and strList.
		init();
	}

	public AlertDialogAddress(Context context,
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
		case R.id.alert_dialog_address_view:
			mListener.Cancel();
			break;

		}
	}
	
	private void init() {
		setContentView(R.layout.alert_dialog_address);
		alert_dialog_address_view=(View) findViewById(R.id.alert_dialog_address_view);
		alert_dialog_address_type=findViewById(R.id.alert_dialog_address_type);
		alert_dialog_address_listView=findViewById(R.id.alert_dialog_address_listView);
		alert_dialog_address_view.setOnClickListener(this);
		alert_dialog_address_listView.setOnItemClickListener(this);
		// Type 1 shows the province prompt, 2 the city prompt, and any other value, including 0,
		// the district prompt.
		if (type==1) {
			alert_dialog_address_type.setText("请选择省份");
		}else if (type==2) {
			alert_dialog_address_type.setText("请选择城市");
		}else {
			alert_dialog_address_type.setText("请选择地区");
		}
		alert_dialog_address_listView.setAdapter(new AlertDialogAddressAdapter(context, strList));
	}
	private OnResultListener mListener;
	public interface OnResultListener {
		void Cancel();
		void onItemClick(int position);
	}
	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the row index is passed on, and it indexes strList, the list handed to the adapter.
		mListener.onItemClick(position);
	}
}
