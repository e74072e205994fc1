/*
 * Sends four order requests: postage for an order, a same-city delivery fee, adding a product to
 * the cart, and a product's purchase details. Each turns its JSON reply into calls on a listener.
 * Each method adds its fields to RequestParams.getCommonMap, posts through the OKHttpUtils
 * singleton and reads err_code from the reply. Code "0" reports success, and "30001" copies
 * err_msg into the static ConstantValues.StoreId and sends the same request again. Other codes,
 * transport failures and replies without the text err_code go to the failure callback. Because
 * ConstantValues.StoreId is shared, a 30001 from any method changes the store id the other methods
 * send.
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
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.DeliverFee;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingCustomFieldListVo;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newpushlive.controller.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicController extends BaseController {
    /**
     * Uses the runtime class name, so a subclass logs under its own name; getDeliverFee logs its
     * parameters with it.
     */
    protected String TAG = getClass().getName();
    private int retryTime = 0;
    /**
     * Null unless the one-argument constructor set it; getBuyProductMsg calls it directly, so an
     * instance built with the no-argument constructor can use only the other three methods.
     */
    private IServiece.IShowShoppingView showShoppingView;

    public PublicController() {
    }

    /**
     * showShoppingView gets the buy sheet data of getBuyProductMsg.
     */
    public PublicController(IServiece.IShowShoppingView showShoppingView) {
        this.showShoppingView = showShoppingView;
    }
    /**
     * Reports an order's postage to the given address and province through iString. success gets
     * err_msg, or "0" when the reply has no err_msg, and faied gets the error text.
     */
    public void getOederPostage(final String orderNo, final String address_id, final String province_id, final IServiece.IString iString){
        Map<String,Object> map = RequestParams.getCommonMap();
        map.put("order_no",orderNo);
        map.put("address_id",address_id);
        map.put("province_id",province_id);
        // pay_type and the two send_other fields are always sent as empty strings, so the request
        // carries these keys with no value.
        map.put("pay_type","");
        map.put("send_other_type","");
        map.put("send_other_number","");
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_POSTAGE, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                // Only the literal text "code" reaches the listener; the numeric errorCode is
                // dropped, and the other methods do the same.
                iString.faied("code");
            }

            @Override
            public void onSuccess(final String data) {
                // A plain substring test: a body without the text err_code anywhere is passed
                // whole to faied at the end, without parsing.
                if(data.contains("err_code")){
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                    if(jsonObject.has("err_code")){
                        String err_code = jsonObject.get("err_code").getAsString();

                        switch (err_code) {
                            case "0":
                                if (jsonObject.has("err_msg")) {
                                    // JsonElement.toString returns JSON text, so a string err_msg
                                    // arrives wrapped in double quotes, while a numeric err_msg
                                    // such as 8 arrives as 8.
                                    String shipping_fee = jsonObject.get("err_msg").toString();
                                    iString.success(shipping_fee);
                                } else
                                    iString.success("0");

                                break;
                            case "30001":
                                // Code 30001 carries a replacement store id in err_msg. It is
                                // stored globally and the same request is sent again with the same
                                // arguments and listener, so the listener hears only the outcome
                                // of the repeated call.
                                ConstantValues.StoreId = jsonObject.get("err_msg").getAsString();
                                getOederPostage(orderNo,address_id,province_id,iString);
                                break;
                            default:
                                if (jsonObject.has("err_msg")) {
                                    // The error text keeps its JSON quoting; without err_msg the
                                    // whole reply object is reported.
                                    iString.faied(jsonObject.get("err_msg").toString());
                                } else
                                    iString.faied(jsonObject.toString());
                                break;
                        }
                    }else {
                        // Reached when the text err_code appears in the body but not as a
                        // top-level key, for example only inside a nested object.
                        if (jsonObject.has("err_msg")) {
                            iString.faied(jsonObject.get("err_msg").toString());
                        } else
                            iString.faied(jsonObject.toString());
                    }

                }else {
                    iString.faied(data);
                }

            }
        });
    }
    /**
     * Asks for a same-city delivery fee for an order going from physical_id to the given
     * coordinates and recipient, and passes the first parsed DeliverFee to onSuccess. All amounts
     * and coordinates travel as the given strings.
     */
    public void getDeliverFee(final String physical_id, final String lng, final String lat, final String rname,
                              final String rtel, final String order_no, final String payprice, final String pro_price,
                              final String address_id, final String address, final IServiece.IDeliverFee iDeliverFee){
        Map<String,Object> map = RequestParams.getCommonMap();
        // Read at call time, so the repeated call after a 30001 sends the updated store id.
        map.put("store_id",ConstantValues.StoreId);
        map.put("physical_id",physical_id);
        map.put("lng",lng);
        map.put("lat",lat);
        map.put("rname",rname);
        map.put("rtel",rtel);
        map.put("order_no",order_no);
        map.put("payprice",payprice);
        map.put("pro_price",pro_price);
        map.put("address_id",address_id);
        map.put("address",address);
        // map1 repeats the same eleven fields without the common parameters and is used only for
        // the log line, so the log shows just this call's values.
        Map<String,Object> map1 = new HashMap<>();
        map1.put("store_id",ConstantValues.StoreId);
        map1.put("physical_id",physical_id);
        map1.put("lng",lng);
        map1.put("lat",lat);
        map1.put("rname",rname);
        map1.put("rtel",rtel);
        map1.put("order_no",order_no);
        map1.put("payprice",payprice);
        map1.put("pro_price",pro_price);
        map1.put("address_id",address_id);
        map1.put("address",address);
        Log.e(TAG, "获取同城配送运费getDeliverFee: "+map1.toString() );
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_deliveryfee, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                iDeliverFee.onFailure("code");
            }

            @Override
            public void onSuccess(final String data) {

                if(data.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                    // A missing key yields an empty code, which falls to the default failure
                    // branch.
                    String err_code = jsonObject.has("err_code") ? jsonObject.get("err_code").getAsString() : "";
                    switch (err_code) {
                        case "0":
                            // Uses the inherited manager to parse the reply with an empty third
                            // argument. Only the first DeliverFee is passed on, so the reply is
                            // expected to hold at least one.
                            List<DeliverFee> deliverFees = manager.resolveEntity(DeliverFee.class, data, "");
                            iDeliverFee.onSuccess(deliverFees.get(0));
                            break;
                        case "30001":
                            ConstantValues.StoreId = jsonObject.get("err_msg").getAsString();
                            getDeliverFee(physical_id,  lng,  lat,  rname,
                                     rtel,  order_no, payprice, pro_price,
                                     address_id,  address,iDeliverFee);
                            break;
                        default:
                            // err_msg is passed in JSON text form, quotes included; without it the
                            // whole reply object is the message.
                            iDeliverFee.onFailure(jsonObject.has("err_msg") ? jsonObject.get("err_msg").toString() : jsonObject.toString());
                            break;

                    }
                }else {
                    iDeliverFee.onFailure(data);
                }

            }
        });

    }


    /**
     * 添加购物车
     */
    public void addOrderMsg(final String live_id, final String product_id, final String skuId,
                            final String skuNum, final List<OpenGroupBuyingCustomFieldListVo> canUseCustomField,
                            final IServiece.IShowCartBtn iShowCartBtn){

        Map<String,Object> map = RequestParams.getCommonMap();
        map.put("live_id",live_id);
        map.put("store_id",ConstantValues.StoreId);
        map.put("product_id",product_id);
        map.put("quantity",skuNum);
        map.put("sku_id",skuId);
        // send_other is fixed at "0" and is_add_cart at "1" on every call from this method.
        map.put("send_other","0");
        map.put("is_add_cart","1");
        // Each custom field becomes one entry keyed by its index, each holding a JSON object text
        // with name, type and value; for example, two fields give custom[0] and custom[1].
        // canUseCustomField must not be null, and an empty list adds no custom keys.
        for (int i = 0; i < canUseCustomField.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name",canUseCustomField.get(i).getField_name());
                jsonObject.put("type",canUseCustomField.get(i).getField_type());
                jsonObject.put("value",canUseCustomField.get(i).getEditContent());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            map.put("custom["+i+"]",jsonObject.toString());
        }
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ADD_ORDER, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                  iShowCartBtn.onFailure("code");
            }

            @Override
            public void onSuccess(String data) {
                Log.e("添加订单", data );
                if(data.contains("err_code")){
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();

                    switch (err_code) {
                        case "0":
                            // A success passes no data to the listener; it only tells it to show
                            // the cart button.
                            iShowCartBtn.showCartBtn();
                            break;
                        case "30001":
                            ConstantValues.StoreId = jsonObject.get("err_msg").getAsString();
                            // Repeats the call with the same arguments after storing the new store
                            // id, so the custom entries are rebuilt from the same list.
                            addOrderMsg(live_id,product_id,skuId,
                                    skuNum,canUseCustomField,iShowCartBtn);
                            break;
                        default:
                            String msg = jsonObject.has("err_msg") ? jsonObject.get("err_msg").toString() : jsonObject.toString();
                            iShowCartBtn.onFailure(msg);
                            break;
                    }
                }else {
                    iShowCartBtn.onFailure(data);
                }




            }
        });
    }

    /**
     * Asks for a product's specs and SKUs and hands them to the screen's showCartView, with the
     * product id.
     */
    public void getBuyProductMsg(final String product_id){
        Map<String,Object> map = RequestParams.getCommonMap();
        map.put("product_id",product_id);
        map.put("store_id",ConstantValues.StoreId);
        // Called with true before the request is posted; start(false) is called only when a
        // success reply holds no usable product entry.
        showShoppingView.start(true);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.BUY_PRODUCT_MSG, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                showShoppingView.onFailure("code");
            }

            @Override
            public void onSuccess(String data) {
                if(!data.contains("err_code")){
                    showShoppingView.onFailure(data);
                    return;
                }
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                switch (jsonObject.get("err_code").getAsString()) {
                    case "0":
                        // Parses with a new ResultManager rather than the inherited manager,
                        // passing a descriptive text where getDeliverFee passes an empty string.
                        List<BuyProductVo> list = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, data, "产品购买信息");
                        // Shows the cart view only when a list came back and its first element is
                        // non-null; otherwise start(false) is called instead.
                        if (list != null && list.get(0) != null) {
                            showShoppingView.showCartView(product_id, list.get(0));
                        } else {
                            showShoppingView.start(false);
                        }
                        break;
                    case "30001":
                        ConstantValues.StoreId = jsonObject.get("err_msg").getAsString();
                        // The repeated call uses the same product id and calls start(true) again
                        // before posting.
                        getBuyProductMsg(product_id);
                        break;
                    default:
                        // Other codes pass err_msg in JSON text form to onFailure.
                        showShoppingView.onFailure(jsonObject.get("err_msg").toString());
                        break;
                }
            }
        });
    }




    }
