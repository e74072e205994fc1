/*
 * Opens the product purchase dialog and forwards the buyer's choice. alertBuyButton fills an
 * AlertDialogShopping from a BuyProductVo. When the dialog reports an add-to-cart, it passes the
 * chosen base info, SKU and custom fields, with the live and product ids, to the shared
 * PublicController.
 */
package com.galnorex.store.ui.newlive.util;

import android.support.v4.app.FragmentActivity;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.alert.AlertDialogShopping;
import com.galnorex.store.ui.newlive.controller.Display;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingCustomFieldListVo;

import java.util.List;

/**
 * 封装和组件相关方法的类
 * 
 */
public class ConponmentUtils {
	/**
	 * Controller that submits the items chosen in the shopping dialog
	 */
	private PublicController controller;
	private FragmentActivity activity;
	private Display display;
	private static final String TAG = "ConponmentUtils";
	public ConponmentUtils(FragmentActivity activity, Display display, PublicController controller) {
		this.activity = activity;
		this.display = display;
		this.controller = controller;
	}

	/**弹出商品购买对话框，加入购物车时提交所选参数*/
	public void alertBuyButton(boolean isShowCart, boolean isCanReservation,String pro_id,String live_id, BuyProductVo buyProductVo,IServiece.IShowCartBtn iShowCartBtn) {

		// The dialog's price range is built by string concatenation, so a minimum of 10 and a
		// maximum of 20 show as 10-20.
		String price = buyProductVo.getProduct().getMin_price() + "-" + buyProductVo.getProduct().getMax_price();
		final AlertDialogShopping dialog = new AlertDialogShopping(activity, R.style.MyDialogForBlack,isShowCart,isCanReservation, "加入购物车",
				buyProductVo.getProduct().getImage(), buyProductVo.getProduct().getName(), price,
				buyProductVo.getProduct().getOriginal_price(), buyProductVo.getProduct().getQuantity(),
				buyProductVo.getProperty_list(), buyProductVo.getSku_list(), buyProductVo.getProduct().getQuantity(),buyProductVo.getCustom_field_list(),pro_id,live_id);
		dialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {

			// live_id and pro_id are captured from the enclosing call, so each dialog submits for
			// the product it was opened with; iShowCartBtn is passed on unchanged to addOrderMsg.
			@Override
			public void addShoppingCart(String base_info_id, String product_sku_id,List<OpenGroupBuyingCustomFieldListVo> mList) {
				// 点击加入购物车回调 提交参数
				controller.addOrderMsg(live_id,pro_id,base_info_id, product_sku_id,mList, iShowCartBtn);
			}

			@Override
			public void Cancel() {
				dialog.dismiss();
			}
		});
		dialog.getWindow();
		dialog.show();
	}
}
