/*
 * Hosts the home screen: a ViewPager of five fragment pages (store, cart, rebate, user, live)
 * driven by five bottom buttons whose tag equals their page index. Cart, rebate, user and live
 * need a logged-in user and otherwise open LoginActivity. The live tab also needs
 * ConstantValues.isLogin. Until that is set, it sends the stored WeChat profile to LiveController
 * or, when no openid is known, offers WeChat authorization through ShareSDK and binds the result
 * with LoginRequest. An EventBus subscription jumps to the cart page, and key presses go first to
 * the current page's fragment.
 */
package com.galnorex.store.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.adapter.ViewPagerAdapter;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.JsonRebate;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.login.LoginRequest;
import com.galnorex.store.ui.newlive.activity.liveListFragment;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.PermissionsListener;
import com.galnorex.store.utils.PermissionsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 *
 */
public class MainActivity extends MLBaseActivity {
	/**
	 * Bottom tab buttons; index i is both the button's tag and the ViewPager page it opens, so
	 * this order must match the fragment list built in initView.
	 */
	private TextView[] buttons = new TextView[5];
	private ViewPager viewPager;
	private StoreFragment storeFragment;
	private CartFragment cartFragment;
	private UserFragment userFragment;
	/**
	 * Last authorization dialog shown, kept so showDialog can dismiss it before opening another.
	 */
	private Dialog dialog;


	@Override
	public void initView() {
		buttons[0] = (TextView) findViewById(R.id.btn_store);
		buttons[0].setSelected(true);
		buttons[1] = (TextView) findViewById(R.id.btn_cart);
		buttons[2] = (TextView) findViewById(R.id.btn_rebate);
		buttons[3] = (TextView) findViewById(R.id.btn_user);
		//直播
		buttons[4] = (TextView) findViewById(R.id.btn_live);

		viewPager = (ViewPager) findViewById(R.id.vp_main);
		// Pages are added in the same order as buttons 0 to 4; onKeyDown also relies on store,
		// cart and user sitting at 0, 1 and 3.
		List<Fragment> list = new ArrayList<>();

		storeFragment = StoreFragment.newInstance();
		list.add(storeFragment);
		cartFragment = CartFragment.newInstance();
		list.add(cartFragment);
		list.add(RebateFragment.newInstance());
		userFragment = UserFragment.newInstance();
		list.add(userFragment);
		liveListFragment liveListFragment=new liveListFragment();
		list.add(liveListFragment);
		// A limit equal to the page count (5) keeps every page's fragment alive instead of
		// destroying it when swiped away.
		viewPager.setOffscreenPageLimit(list.size());
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));

		//直播里面的参数，用户的信息和token
		JsonRebate info=new JsonRebate();
		info.openid = MLUserConfig.getInstance().get("openid");
		// At start-up, when the live side is not yet logged in and the stored openid has more than
		// five characters, the cached profile is posted to LiveController; an empty or shorter
		// openid skips this.
		if (!ConstantValues.isLogin && !TextUtils.isEmpty(info.openid) && info.openid.length() > 5) {
			info.nickname = MLUserConfig.getInstance().get("nickname");
			info.headimgurl = MLUserConfig.getInstance().get("avatar");
			info.sex = MLUserConfig.getInstance().get("sex");
			info.province = MLUserConfig.getInstance().get("province");
			info.city = MLUserConfig.getInstance().get("city");
			info.unionid = MLUserConfig.getInstance().get("unionid");
			Log.e("TAD","1");
			LiveController.postWxInfo(info);
		}
	}



	@Override
	public void setListener() {
		for (int i = 0; i < buttons.length; i++) {
			// Read back in onClick as the page index to select.
			buttons[i].setTag(i);
			buttons[i].setOnClickListener(this);
		}

		// Needed for onQrcodeEvent to be delivered; undone in onDestroy.
		EventBus.getDefault().register(this);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.btn_cart:
			case R.id.btn_store:
			case R.id.btn_rebate:
			case R.id.btn_user:
				// The store button passes without login; the other three need MLUserConfig to
				// report a login. Example: tapping cart (tag 1) while logged out opens
				// LoginActivity and leaves the selection unchanged.
				if (v.getId() != R.id.btn_rebate && v.getId() != R.id.btn_user && v.getId() != R.id.btn_cart || MLUserConfig.getInstance().isLogin()) {
					int flag = (int) v.getTag();
					for (int i = 0; i < buttons.length; i++) {
						buttons[i].setSelected((i == flag ? true : false));
					}
					buttons[4].setSelected(false);
					viewPager.setCurrentItem(flag);
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			//直播
			case R.id.btn_live:
				 // App login comes first; ConstantValues.isLogin then decides between registering
				 // with the live side and opening page 4.
				 if (MLUserConfig.getInstance().isLogin()) {
					if (!ConstantValues.isLogin) {
					JsonRebate info=new JsonRebate();
					info.openid = MLUserConfig.getInstance().get("openid");
					// Copied into ConstantValues before showDialog, which offers authorization
					// only when this value is empty; for an openid of one to five characters
					// showDialog just closes any open dialog.
					ConstantValues.openid = MLUserConfig.getInstance().get("openid");
					if (!TextUtils.isEmpty(info.openid) && info.openid.length() > 5) {
						info.nickname = MLUserConfig.getInstance().get("nickname");
						info.headimgurl = MLUserConfig.getInstance().get("avatar");
						info.sex = MLUserConfig.getInstance().get("sex");
						info.province = MLUserConfig.getInstance().get("province");
						info.city = MLUserConfig.getInstance().get("city");
						info.unionid = MLUserConfig.getInstance().get("unionid");
						// This branch does not switch pages; only a later tap with
						// ConstantValues.isLogin true reaches page 4.
						LiveController.postWxInfo(info);
					} else {
						showDialog();
					}

					} else {
					buttons[0].setSelected(false);
					buttons[1].setSelected(false);
					buttons[2].setSelected(false);
					buttons[3].setSelected(false);
					buttons[4].setSelected(true);
					viewPager.setCurrentItem(4);
					}
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				 break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pages 0, 1 and 3 see the key first and consume it when their handleKeyEvent returns
		// true; pages 2 and 4, and unhandled keys, fall through to the default handling.
		int flag = viewPager.getCurrentItem();
		if (flag == 0 && storeFragment.handleKeyEvent(keyCode, event)
				|| flag == 1 && cartFragment.handleKeyEvent(keyCode, event)
				|| flag == 3 && userFragment.handleKeyEvent(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void getData() {
		// Asks for fine and coarse location; a grant needs no action here and a denial only shows
		// a toast.
		PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
			@Override
			public void onGranted() {

			}

			@Override
			public void onDenied() {
				DialogUtil.getInstance().makeToast(context.getString(R.string.locate_deny));
			}
		}, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}


	/**
	 * 改变底部选中状态
	 *
	 * @param flag 选中的按钮的下标
	 */
	public void setButtonSelect(int flag) {
		// Returns early when that page is already current, leaving button states untouched; unlike
		// onClick it checks no login.
		if (viewPager.getCurrentItem() == flag) {
			return;
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSelected((i == flag ? true : false));
		}
		viewPager.setCurrentItem(flag);
	}

	/**
	 * 显示或隐藏底部菜单
	 */
	public void showTab(boolean flag) {
		// GONE rather than INVISIBLE, so the divider and buttons give up their layout space while
		// hidden.
		int visibility = (flag ? View.VISIBLE : View.GONE);
		findViewById(R.id.line).setVisibility(visibility);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setVisibility(visibility);
		}
	}


	/**
	 * 二维码扫描的结果跳转
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onQrcodeEvent(MLEvent.GoodsToCartEvent event) {
		// Index 1 is the cart page.
		setButtonSelect(1);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in setListener so the bus keeps no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	//授权
	private void showDialog() {
		// Closing the earlier dialog first keeps repeated calls from stacking dialogs.
		if (dialog != null) {
			dialog.dismiss();
		}
		String openid = ConstantValues.openid;
		// The dialog is offered only while no openid is known; its right button starts WeChat
		// authorization and the left one does nothing here.
		if (TextUtils.isEmpty(openid)) {
			dialog = DialogUtil.getInstance().showGlobalDialogWithTitle(context, false, "", getResources().getString(R.string.rebate_wechat), "", getResources().getString(R.string.rebate_auth), true, new DialogUtil.OnButtonListener() {
				@Override
				public void onClickLeft() {

				}

				@Override
				public void onClickRight() {
					authWechat();
				}
			});
		}
	}

	/**
	 * 微信授权
	 */
	private void authWechat() {
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		// Clearing the stored WeChat account forces a fresh authorization instead of reusing a
		// cached one.
		platform.removeAccount(true);
		platform.SSOSetting(false);
		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {

			}

			@Override
			public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
				// Only the user-info result is handled; the exported platform data is sent to the
				// server to bind WeChat to the account.
				if (action == Platform.ACTION_USER_INFOR) {
					final PlatformDb platDB = platform.getDb();
					LoginRequest.requestBindWechat(platDB.exportData(), new ResponseCallBack<BaseBean>(context, BaseBean.class) {
						@Override
						public void onSuccess(BaseBean bean) {
							if (bean != null) {
								if (bean.isSuccess()) {
									// A successful bind records the WeChat user id as the openid,
									// so later showDialog calls offer nothing; a failed bind
									// reopens the dialog, and either way the server message is
									// toasted.
									ConstantValues.openid = platDB.getUserId();

								} else {
									showDialog();
								}
								DialogUtil.getInstance().makeToast(bean.msg);
							}
						}

						@Override
						public void onFailure(int status) {

						}
					});
				}

			}

			@Override
			public void onCancel(Platform arg0, int arg1) {

			}

		});
		// Passing null asks for the authorized user's own profile, which leads to onComplete with
		// ACTION_USER_INFOR.
		platform.showUser(null);
	}
}
