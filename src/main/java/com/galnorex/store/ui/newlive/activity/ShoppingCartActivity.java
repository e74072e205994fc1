/*
 * Shows the user's shopping cart for the current store, along with read-only lists of items from
 * other stores and of items that cannot be bought. getGetShopCartList fills the shared cart list
 * from the server. ShoppingCartAdapter reports each row change through setStatueFun, which syncs
 * the select-all icon and then calls calculatePrice to rebuild the selected items and the totals.
 * An edit toggle switches the bottom button between checkout (payShopCart) and deletion
 * (delProduct). Leaving edit mode pushes any changed quantities with changeShopCartNumber. Each
 * item's chooseStatue string encodes its state: "0" counts toward the price, "1" is unselected,
 * and "2" is marked for deletion.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.adapter.Shopping3RvAdap;
import com.galnorex.store.ui.newlive.adapter.ShoppingCartAdapter;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.ProductController;
import com.galnorex.store.ui.newlive.entity.ShoppingCartListVo;
import com.galnorex.store.ui.newlive.entity.ShoppingCartVo;
import com.galnorex.store.ui.newlive.util.ListviewHelper;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.ui.newlive.xrecyclerview.MyRecyclerView;
import com.galnorex.store.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城购物车
 */
public class ShoppingCartActivity extends BABaseActivity implements ShoppingCartAdapter.SetStatue {

    private static final String TAG = "ShoppingCartActivity";
    TextView webviewTitleText;
    TextView activityShoppingCardDpmc;
    TextView btnChangeStore;
    TextView activityShoppingCardEdit;
    ListView activityShoppingCardListView;

    TextView tvOtherStore;
    MyRecyclerView rvShoppingCartOtherStore;
    TextView tvCantBuy;
    MyRecyclerView rvShoppingCartUnable;
    LinearLayout viewShopCartHas;
    TextView viewShopCartNullGogogo;
    LinearLayout viewShopCartNull;
    ImageView activityShoppingCardBottomCheck;
    TextView tvQuanxuan;
    TextView activityShoppingCardTotalPrice;
    Button activityShoppingCardBottomSubmitOrDel;
    RelativeLayout activityShoppingCardBottom;
    /**
     * shoppingCartList is the same list instance handed to this adapter in initAction. For that
     * reason it is only ever cleared and refilled in place, never reassigned, so the adapter keeps
     * seeing the current rows.
     */
    private ShoppingCartAdapter shoppingCartAdapter;
    private List<ShoppingCartListVo> shoppingCartList;
    /**
     * calculatePrice rebuilds this list on every call. When it is filled, it holds the adapter's
     * quantity for each item added to shoppingCartListSelectVos, in the same order.
     */
    private List<Integer> quantityListSelect;
    private ProductController controller;
    /**
     * Holds the items whose chooseStatue is "0" as of the last calculatePrice call. payShopCart
     * sends exactly these items.
     */
    private List<ShoppingCartListVo> shoppingCartListSelectVos;
    private int checkStatus = 0;
    //0全选，1未选中，2编辑状态下选中待删除
    private Shopping3RvAdap otherAdap;
    /**
     * This field is replaced by the server's list on each load, and the new list is then handed to
     * otherAdap through setList.
     */
    private List<ShoppingCartListVo> otherList;
    private Shopping3RvAdap cantAdap;
    private List<ShoppingCartListVo> cantList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initGui() {
        // Must run first, because the lines below and every later method use the view fields that
        // the binder assigns.
        ButterKnife.bind(this);
        tvQuanxuan.setTextColor(SizeUtil.getMaincolor());
        activityShoppingCardTotalPrice.setTextColor(SizeUtil.getMaincolor());
        // The submit button gets a rounded background in the app's main color via SizeUtil. The
        // radius argument is 10.
        activityShoppingCardBottomSubmitOrDel.setBackground(SizeUtil.getRoundDrawable(activityShoppingCardBottomSubmitOrDel, 10));
        webviewTitleText.setText(getResString(R.string.title_gouwuche));
    }

    @Override
    protected void initAction() {
        // Creates the lists and adapters here, before initData loads anything. A cart response
        // arriving earlier would have nothing to fill.
        controller = new ProductController();
        quantityListSelect = new ArrayList<>();
        shoppingCartList = new ArrayList<>();
        shoppingCartListSelectVos = new ArrayList<>();
        shoppingCartAdapter = new ShoppingCartAdapter(activity, shoppingCartList, this);
        activityShoppingCardListView.setAdapter(shoppingCartAdapter);
        activityShoppingCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard stops a click from being handled while the cart list is empty.
                // position indexes shoppingCartList directly, since the adapter shows exactly that
                // list.
                if (shoppingCartList != null && shoppingCartList.size() > 0) {
                    display.goProductDetails(shoppingCartList.get(position).getProduct_id(),
                            shoppingCartList.get(position).getName());
                }
            }
        });
        otherList = new ArrayList<>();
        otherAdap = new Shopping3RvAdap(activity, otherList);
        // Both side lists use a vertical LinearLayoutManager, each with its own Shopping3RvAdap
        // and its own backing list.
        rvShoppingCartOtherStore.setLayoutManager(new LinearLayoutManager(activity));
        rvShoppingCartOtherStore.setAdapter(otherAdap);
        cantList = new ArrayList<>();
        cantAdap = new Shopping3RvAdap(activity, cantList);
        rvShoppingCartUnable.setLayoutManager(new LinearLayoutManager(activity));
        rvShoppingCartUnable.setAdapter(cantAdap);
    }

    @Override
    protected void initData() {
        // Loads the cart once during setup. onResume loads it again each time the screen returns
        // to the front.
        getGetShopCartList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always resets to normal, all-selected mode. This matches the
        // chooseStatue values of a fresh load. The adapter null check skips the reset if
        // initAction has not yet created the adapter.
        checkStatus = 0;
        if (shoppingCartAdapter != null) {
            shoppingCartAdapter.setEditing(false);
            activityShoppingCardEdit.setText("编辑");
            activityShoppingCardBottomSubmitOrDel.setText("结算");
            activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);
            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
        }
        // The reload replaces the rows so that changes made elsewhere, such as an order placed
        // from this cart, are reflected.
        getGetShopCartList();
    }

    @Override
    public void setStatueFun() {
        if (shoppingCartAdapter.isEditing()) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 2;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_minus);
                }
            }
        } else {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 0;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
                }
            }
        }
        // The totals are recomputed after every row change, whatever the mode.
        calculatePrice();
    }

    /**
     * 获得购物车列表
     */
    public void getGetShopCartList() {
        // The progress dialog is hidden in both callbacks, so it never outlives the request.
        showProgressDialog();
        controller.getShopCartList(new IServiece.IShoppingCart() {
            @Override
            public void onSuccess(ShoppingCartVo vo) {
                hideProgressDialog();
                if (vo != null) {
                    // The list is cleared whenever a response object arrives. If the current store
                    // has no products, the adapter is not notified, but the cart area is hidden
                    // anyway.
                    shoppingCartList.clear();
                    if (vo.getNow_physical_product_list() != null && vo.getNow_physical_product_list().size() > 0) {
                        viewShopCartHas.setVisibility(View.VISIBLE);
                        activityShoppingCardBottom.setVisibility(View.VISIBLE);
                        viewShopCartNull.setVisibility(View.GONE);
                        // The cart view is shown when the current-store product list is non-empty.
                        // The rows, however, are taken from getCart_list.
                        activityShoppingCardDpmc.setText("店铺: " + vo.getStore_name());
                        shoppingCartList.addAll(vo.getCart_list());
                        shoppingCartAdapter.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged so that ListviewHelper works with the
                        // new rows of the list.
                        ListviewHelper.getTotalHeightofListView(activityShoppingCardListView);

                        calculatePrice();
                    } else {
                        viewShopCartHas.setVisibility(View.GONE);
                        activityShoppingCardBottom.setVisibility(View.GONE);
                        viewShopCartNull.setVisibility(View.VISIBLE);
                    }
                    // The other-store section and the unbuyable section are each shown only when
                    // their list is non-null and non-empty. Otherwise the header and the list are
                    // both hidden.
                    if (vo.getOther_physical_product_list() != null && vo.getOther_physical_product_list().size() > 0) {
                        tvOtherStore.setVisibility(View.VISIBLE);
                        rvShoppingCartOtherStore.setVisibility(View.VISIBLE);
                        otherList = vo.getOther_physical_product_list();
                        otherAdap.setList(otherList);
                    } else {
                        tvOtherStore.setVisibility(View.GONE);
                        rvShoppingCartOtherStore.setVisibility(View.GONE);
                    }
                    if (vo.getNow_physical_unable_list() != null && vo.getNow_physical_unable_list().size() > 0) {
                        tvCantBuy.setVisibility(View.VISIBLE);
                        rvShoppingCartUnable.setVisibility(View.VISIBLE);
                        cantList = vo.getNow_physical_unable_list();
                        cantAdap.setList(cantList);
                    } else {
                        tvCantBuy.setVisibility(View.GONE);
                        rvShoppingCartUnable.setVisibility(View.GONE);
                    }
                } else {
                    viewShopCartHas.setVisibility(View.GONE);
                    activityShoppingCardBottom.setVisibility(View.GONE);
                    viewShopCartNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }

    /**
     * 删除产品
     */
    private void delProduct(final List<String> detList) {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("store_id", ConstantValues.StoreId);
        for (int i = 0; i < detList.size(); i++) {
            map.put("cart_id[" + i + "]", detList.get(i));
        }
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.DELETE_PRODUCT, map, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e(TAG, "删除购物车: " + data);
                // Responses without an err_code are ignored. err_code is compared through its JSON
                // text form, so a bare number 0 matches "0".
                if (data.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(data).getAsJsonObject();
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        Log.e("TAG", detList.toString() + ">>>删除成功");
                        ListviewHelper.getTotalHeightofListView(activityShoppingCardListView);
                    } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                        // Code 30001 depends on err_dom. With "2", the app returns to
                        // MainActivity, passing err_msg as SHOP_ID. With "1", err_msg becomes the
                        // new StoreId and the same deletion is sent again. The retry repeats as
                        // long as the server keeps answering 30001 with "1".
                        if (object.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (object.get("err_dom").getAsString().equals("1")) {
                            ConstantValues.StoreId = object.get("err_msg").getAsString();
                            delProduct(detList);
                        }
                    } else if (object.has("err_msg")) {
                        Log.e("TAG", object.get("err_msg").toString());
                        DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                        getGetShopCartList();
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                DialogUtil.getInstance().makeToast("删除失败");
                getGetShopCartList();
            }
        });
    }

    /**
     * 修改购物车商品数量
     */
    private void changeShopCartNumber(final String cartId, final String skuID, final String productId, final int shopNum) {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("cart_id", cartId);
        map.put("sku_id", skuID);
        map.put("product_id", productId);
        map.put("number", String.valueOf(shopNum));
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, map, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (data.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(data).getAsJsonObject();
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        Log.e("TAG", ">>>数量更改成功");
                    } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                        ConstantValues.StoreId = object.get("err_msg").getAsString();
                        changeShopCartNumber(cartId, skuID, productId, shopNum);
                    } else if (object.has("err_msg")) {
                        DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                        Log.e("TAG", object.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }


    /**
     * 结算
     */

    private void payShopCart() {
        Map<String, Object> map = RequestParams.getCommonMap();
        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                map.put("cart_id[" + i + "]", shoppingCartListSelectVos.get(i).getPigcms_id());
            }
            map.put("store_id", ConstantValues.StoreId);
            OKHttpUtils.getInstance().requestPost(ServiceUrlManager.PAY_SHOP_CART, map, new ResponseCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (data.contains("err_code")) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                            if (object.has("err_msg")) {
                                // The JSON text form of a string keeps its quotes, so the first
                                // and last characters are cut off. For example, the text "A1" in
                                // quotes becomes A1, which is passed on as the order number.
                                String orderno = object.get("err_msg").toString().substring(1, object.get("err_msg").toString().length() - 1);
                                Intent intent = new Intent(ShoppingCartActivity.this, OrderForGoodsActivity.class);
                                intent.putExtra("ORDER_NO", orderno);
                                intent.putExtra("STATUS", "0");
                                startActivity(intent);
                                // The cart closes after opening the order screen, so the back
                                // button does not return to a cart that has just been checked out.
                                ShoppingCartActivity.this.finish();
                            }
                        } else if (object.has("err_code") && object.get("err_code").toString().equals("1000")) {
                            if (object.has("err_msg")) {
                                DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            }
                        } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                            if (object.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (object.get("err_dom").getAsString().equals("1")) {
                                ConstantValues.StoreId = object.get("err_msg").getAsString();
                                payShopCart();
                            }
                        } else if (object.has("err_msg")) {
                            Log.e("TAG", object.get("err_msg").toString());
                        }
                    }
                }

                @Override
                public void onFailure(int code) {
                    DialogUtil.getInstance().makeToast("结算失败");
                }
            });
        } else {
            DialogUtil.getInstance().makeToast("请选择商品");
        }

    }

    private void calculatePrice() {
        // Both selection lists are rebuilt from scratch on each call. The adapter's quantity is
        // taken for a selected item only when the adapter has recorded any quantities.
        shoppingCartListSelectVos.clear();
        quantityListSelect.clear();
        for (int i = 0; i < shoppingCartList.size(); i++) {
            if (shoppingCartList.get(i).getChooseStatue().equals("0") && shoppingCartAdapter.quantityList.size() > 0) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
                quantityListSelect.add(shoppingCartAdapter.quantityList.get(i));
            } else if (shoppingCartList.get(i).getChooseStatue().equals("0")) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
            }
        }
        float product_sum_price = 0;
        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                if (shoppingCartListSelectVos.get(i).getChooseStatue().equals("0") && quantityListSelect.size() > 0) {
                    // Each selected item adds its price, parsed with Float.parseFloat, times its
                    // quantity. For example, price "12.5" with quantity 2 plus price "3" with
                    // quantity 1 gives 28.0, which Util.formatMoney then formats. When no adapter
                    // quantities exist, the item's own pro_num is used instead.
                    product_sum_price = product_sum_price + Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * quantityListSelect.get(i);
                } else {
                    product_sum_price = product_sum_price + Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * shoppingCartListSelectVos.get(i).getPro_num();
                }
            }
        }
        activityShoppingCardTotalPrice.setText("合计：" + Util.formatMoney(String.valueOf(product_sum_price)) + "元");
        // In edit mode the button reads delete. In normal mode it shows the sum of
        // quantityListSelect. For the example above that is 3, and it is 0 when the adapter has no
        // quantities.
        if (shoppingCartAdapter.isEditing()) {
            activityShoppingCardBottomSubmitOrDel.setText("删除");
        } else {
            int product_sum = 0;
            for (Integer integer : quantityListSelect) {
                product_sum = product_sum + integer;
            }
            activityShoppingCardBottomSubmitOrDel.setText("结算(" + product_sum + ")");
        }
    }


    /**
     * 编辑
     */
    private void edit() {
        if (shoppingCartAdapter.isEditing()) {
            shoppingCartAdapter.setEditing(false);
            activityShoppingCardEdit.setText("编辑");
            activityShoppingCardBottomSubmitOrDel.setText("结算");
            activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);
            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
            checkStatus = 0;
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("0");
            }
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getPro_num() != shoppingCartAdapter.quantityList.get(i)) {
                    changeShopCartNumber(shoppingCartList.get(i).getPigcms_id(), shoppingCartList.get(i).getSku_id(), shoppingCartList.get(i).getProduct_id(), shoppingCartAdapter.quantityList.get(i));
                }
            }
        } else {
            shoppingCartAdapter.setEditing(true);
            activityShoppingCardEdit.setText("完成");
            activityShoppingCardBottomSubmitOrDel.setText("删除");
            activityShoppingCardTotalPrice.setVisibility(View.INVISIBLE);
            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
            checkStatus = 1;
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("1");
            }
        }
        // Notify first, so the rows redraw with the new chooseStatue values before the totals and
        // the button text are recomputed.
        shoppingCartAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    /**
     * Flips every item together. In edit mode it switches between all marked for deletion ("2")
     * and none marked ("1"). In normal mode it switches between all selected ("0") and none
     * selected ("1"). A checkStatus with no matching branch for the current mode only triggers the
     * refresh.
     */
    private void checkAll() {
        if (shoppingCartAdapter.isEditing()) {
            if (checkStatus == 1) {//全选
                checkStatus = 2;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_minus);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("2");
                }
            } else if (checkStatus == 2) {//全不选
                checkStatus = 1;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("1");
                }
            }

        } else {
            if (checkStatus == 0) {//全不选
                checkStatus = 1;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("1");
                }
            } else if (checkStatus == 1) {//全选
                checkStatus = 0;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("0");
                }
            }
        }
        shoppingCartAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    private void subOrDel() {
        if (shoppingCartAdapter.isEditing()) {
            List<String> delPigcmsID = new ArrayList<>();
            // When a row is removed, the next one shifts into index i, so i is decremented to
            // check that row too. For example, with the first two rows marked, both are removed at
            // index 0 in turn.
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("2")) {
                    delPigcmsID.add(shoppingCartList.get(i).getPigcms_id());
                    shoppingCartList.remove(i);
                    i--;
                }
            }
            // The request is skipped when nothing is marked. The screen still refreshes below.
            if (delPigcmsID.size() > 0) {
                delProduct(delPigcmsID);
            }
            if (shoppingCartList.size() > 0) {
                viewShopCartHas.setVisibility(View.VISIBLE);
                activityShoppingCardBottom.setVisibility(View.VISIBLE);
                viewShopCartNull.setVisibility(View.GONE);
                shoppingCartAdapter.notifyDataSetChanged();
                calculatePrice();
            } else {
                viewShopCartHas.setVisibility(View.GONE);
                activityShoppingCardBottom.setVisibility(View.GONE);
                viewShopCartNull.setVisibility(View.VISIBLE);
            }
        } else {
            payShopCart();
        }
    }

    /**
     * Dispatches by view id for the four views that the binder wires to this method. Any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_card_edit:
                edit();
                break;
            case R.id.view_shop_cart_null_gogogo:
                display.goHomePage();
                break;
            case R.id.activity_shopping_card_bottom_check:
                checkAll();
                break;
            case R.id.activity_shopping_card_bottom_submitOrDel:
                subOrDel();
                break;
        }
    }

}
