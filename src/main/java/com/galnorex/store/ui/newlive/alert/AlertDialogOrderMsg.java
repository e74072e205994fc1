/*
 * Lists an order's property entries as "name：value" lines in a dialog, using an inner BaseAdapter.
 * The themed constructor stores the context and list, then init() inflates the self-fetch layout,
 * attaches MyMsgAdapter and wires the backdrop view's click. Clicking the backdrop only forwards
 * Cancel to the registered OnResultListener, and this class never closes itself. Call
 * setOnResultListener before the backdrop can be clicked, as onClick uses mListener without a null
 * check.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.PropertyListBean;

import java.util.List;

public class AlertDialogOrderMsg extends Dialog implements
		android.view.View.OnClickListener, View.OnTouchListener {
	private Context context;
	private View alert_dialog_oeder_selffetch_type_view;
	private ListView alert_dialog_oeder_selffetch_type_listView;
	private List<PropertyListBean> orderPayProductListCommentArrVos;

	public AlertDialogOrderMsg(Context context) {
		super(context);
		// This constructor leaves context and the list null, so the adapter reports a count of
		// zero and builds no rows.
		init();
	}

	public AlertDialogOrderMsg(Context context, int theme, List<PropertyListBean> orderPayProductListCommentArrVos) {
		super(context, theme);
		this.context=context;
		this.orderPayProductListCommentArrVos=orderPayProductListCommentArrVos;
		init();
	}

	public AlertDialogOrderMsg(Context context,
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
		// The adapter keeps this list by reference rather than copying it.
		alert_dialog_oeder_selffetch_type_listView.setAdapter(new MyMsgAdapter(context, orderPayProductListCommentArrVos));
		alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
	}
	public OnResultListener mListener;
	public interface OnResultListener {
		void Cancel();
	}
	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}

	/**
	 * Renders each PropertyListBean as one TextView row, reading the list it was given at
	 * construction.
	 */
	public class MyMsgAdapter extends BaseAdapter {
		private Context context;
		private List<PropertyListBean> list;

		public MyMsgAdapter(Context context, List<PropertyListBean> list){

			this.context=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView asks for no rows and size() is never
			// called on null.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions, so an id names a different item if the list is
			// reordered.
			return position;
		}

		/**
		 * Holds the row's TextView so a recycled row can skip findViewById.
		 */
		public class ViewHolder {
			private TextView alert_dialog_order_msg_adapter_content;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = new ViewHolder();
			// A new row is inflated and its holder stored as the view tag, while a recycled
			// convertView already carries a holder from an earlier call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.alert_dialog_order_msg_adapter, null);
				holder.alert_dialog_order_msg_adapter_content=convertView.findViewById(R.id.alert_dialog_order_msg_adapter_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Joins name and value with a full-width colon: name "Color" and value "Red" give
			// "Color：Red".
			holder.alert_dialog_order_msg_adapter_content.setText(list.get(position).getName()+"："+list.get(position).getValue());
			return convertView;
		}

	}
}
