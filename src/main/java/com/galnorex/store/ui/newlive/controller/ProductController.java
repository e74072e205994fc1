/*
 * Loads the wholesale product list and the shopping cart for the current store. Both methods post
 * a form with ConstantValues.StoreId and pass the first entity that the inherited ResultManager
 * parses to the given callback. On a 30001 reply, each resends against another store id, but they
 * detect that case differently. The wholesale list parses err_code itself, while the cart relies
 * on resolveEntity returning null after it has changed the store id.
 */
package com.galnorex.store.ui.newlive.controller;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.entity.ShoppingCartVo;
import com.galnorex.store.ui.newlive.entity.WholesaleListBean;
import com.galnorex.store.ui.newpushlive.controller.BaseController;

import java.util.List;
import java.util.Map;

public class ProductController extends BaseController {
    /**
     * This constant shadows the TAG visible from the superclass, so logs from this class use the
     * fixed name.
     */
    private static final String TAG = "ProductController";

    public void getPresaleDetail(final String wholesale_store_id, final String sort, final int page, final IServiece.IWholeList iWholeList) {
        Map<String, Object> para = RequestParams.getCommonMap();
        para.put("wholesale_store_id", wholesale_store_id);
        para.put("store_id", ConstantValues.StoreId);
        para.put("sort", sort);
        // The page number is converted to a string before it is sent.
        para.put("page", String.valueOf(page));
        Log.e(TAG, "批发商品列表-------wholesale_store_id: " + wholesale_store_id + "-------store_id: " + ConstantValues.StoreId + "-------sort: " + sort);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.wholesale_list, para, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                iWholeList.onFailure(errorCode + "");
            }

            @Override
            public void onSuccess(String response) {
                Log.e("批发商品列表", ":" + response);
                // A reply that is not a JSON object or lacks err_code is reported as a failure.
                JsonObject asJsonObject;
                try {
                    asJsonObject = new JsonParser().parse(response).getAsJsonObject();
                } catch (RuntimeException e) {
                    iWholeList.onFailure(String.valueOf(response));
                    return;
                }
                if (!asJsonObject.has("err_code") || asJsonObject.get("err_code").isJsonNull()) {
                    iWholeList.onFailure(asJsonObject.toString());
                    return;
                }
                // err_code "0" hands over the first parsed WholesaleListBean; any other code
                // besides 30001 reports err_msg if present, otherwise the JSON text.
                switch (asJsonObject.get("err_code").getAsString()) {
                    case "0":
                        List<WholesaleListBean> wholesaleListBeans = manager.resolveEntity(WholesaleListBean.class, response, "");
                        iWholeList.onSuccess(wholesaleListBeans.get(0));
                        break;
                    case "30001":
                        // err_msg becomes the global store id, and the request is sent again with
                        // the same wholesale_store_id, sort and page.
                        ConstantValues.StoreId = asJsonObject.get("err_msg").getAsString();
                        getPresaleDetail(wholesale_store_id, sort, page, iWholeList);
                        break;
                    default:
                        if (asJsonObject.has("err_msg"))
                            iWholeList.onFailure(asJsonObject.get("err_msg").getAsString());
                        else
                            iWholeList.onFailure(asJsonObject.toString());
                }

            }
        });
    }

    public void getShopCartList(final IServiece.IShoppingCart iShoppingCart) {
        Map<String, Object> para1 = RequestParams.getCommonMap();
        // The store id is captured before sending so the reply handler can tell whether
        // resolveEntity switched it.
        final String sentStoreId = ConstantValues.StoreId;
        para1.put("store_id", sentStoreId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOP_CART_LIST, para1, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                iShoppingCart.onFailure(errorCode + "");
            }

            @Override
            public void onSuccess(String response) {
                List<ShoppingCartVo> shoppingCartVos = manager.resolveEntity(ShoppingCartVo.class, response, "");
                // The retry depends on the raw text containing ":30001" with nothing parsed, not
                // on a parsed err_code. resolveEntity has already switched ConstantValues.StoreId
                // to the store in err_msg (up to its retry limit), so the request is sent again
                // only when that changed the store.
                if (response.contains(":30001") && shoppingCartVos == null) {
                    if (!sentStoreId.equals(ConstantValues.StoreId)) {
                        getShopCartList(iShoppingCart);
                    } else {
                        iShoppingCart.onFailure(response);
                    }
                } else if (shoppingCartVos != null && shoppingCartVos.size() > 0) {
                    iShoppingCart.onSuccess(shoppingCartVos.get(0));
                } else {
                    iShoppingCart.onFailure("没有获取到数据");
                }
            }
        });
    }
}
