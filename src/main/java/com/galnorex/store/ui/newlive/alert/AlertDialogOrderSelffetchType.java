/*
 * Presents a list of OrderPaySelffetchListVo options in a dialog backed by
 * AlertDialogOrderSelffetchTypeAdapter. The themed constructor stores the context and list, then
 * init() inflates the layout, builds the adapter with a reference to this dialog and wires the
 * backdrop click. A backdrop click forwards Cancel to the public mListener field, which
 * setOnResultListener must set beforehand.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.AlertDialogOrderSelffetchTypeAdapter;
import com.galnorex.store.ui.newlive.entity.OrderPaySelffetchListVo;

import java.util.List;

public class AlertDialogOrderSelffetchType extends Dialog implements
		android.view.View.OnClickListener, View.OnTouchListener {
	private Context context;
	private View alert_dialog_oeder_selffetch_type_view;
	private ListView alert_dialog_oeder_selffetch_type_listView;
	private AlertDialogOrderSelffetchTypeAdapter adapter;
	private List<OrderPaySelffetchListVo> orderPaySelffetchList;

	public AlertDialogOrderSelffetchType(Context context) {
		// This constructor leaves context and orderPaySelffetchList null, so the adapter is built
		// with nulls.
		super(context);
		init();
	}

	public AlertDialogOrderSelffetchType(Context context, int theme, List<OrderPaySelffetchListVo> orderPaySelffetchList) {
		super(context, theme);
		this.context=context;
		this.orderPaySelffetchList=orderPaySelffetchList;
		init();
	}

	public AlertDialogOrderSelffetchType(Context context,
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
		setContentView(R.layout.alert_dialog_oeder_selffetch_type);
		alert_dialog_oeder_selffetch_type_view=(View) findViewById(R.id.alert_dialog_oeder_selffetch_type_view);
		alert_dialog_oeder_selffetch_type_listView=(ListView) findViewById(R.id.alert_dialog_oeder_selffetch_type_listView);
		// The adapter receives the dialog itself, and through it the public mListener field.
		adapter=new AlertDialogOrderSelffetchTypeAdapter(context, orderPaySelffetchList, this);
		alert_dialog_oeder_selffetch_type_listView.setAdapter(adapter);
		alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
	}
	/**
	 * This field is public, so any code holding the dialog can reach it, and it stays null until
	 * setOnResultListener runs.
	 */
	public OnResultListener mListener;
	public interface OnResultListener {
		void Cancel();
		/**
		 * ChooseItem takes the chosen option object itself rather than an index, and this class
		 * never calls it.
		 */
		void ChooseItem(OrderPaySelffetchListVo orderPaySelffetchListVo);
	}
	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}

}
