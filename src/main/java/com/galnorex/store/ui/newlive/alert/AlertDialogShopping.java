/*
 * Shows a product chooser dialog with the item's picture, name, price and stock, up to three rows
 * of property values, a quantity stepper and a list of custom form fields. Each click in a
 * property row recomputes which values in the other rows still combine into an existing SKU, then
 * changePrice shows that SKU's price and stock. The submit buttons match the chosen values to a
 * SKU, check the quantity against its stock, call the host's OnResultListener and either pass the
 * SKU to addShoppingCart or post an order through addOrderMsg. setOnResultListener must be called
 * before the user touches the dialog.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.activity.OrderForGoodsActivity;
import com.galnorex.store.ui.newlive.activity.OrderForGoodsYuyueActivity;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.Display;
import com.galnorex.store.ui.newlive.entity.AlertDialogShoppingVo;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingCustomFieldListVo;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingPropertyListVo;
import com.galnorex.store.ui.newlive.entity.PropertyModal;
import com.galnorex.store.ui.newlive.entity.SkuListBean;
import com.galnorex.store.ui.newlive.timeselector.dialog.SelectDateAndTimeDialog;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog is its own click and touch listener. The constructor calls init, so every view,
 * adapter and grid listener exists as soon as the object is built, before show is called.
 */
public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "AlertDialogShopping";
    /**
     * Counts the resubmits made by addOrderMsg after an err_code 30001 reply with err_dom 1. It is
     * incremented before the test "> 3", so counts 1, 2 and 3 resubmit and the fourth such reply
     * shows the "Error30001" toast. Nothing resets it, so the limit covers every order sent from
     * this dialog instance.
     */
    int retrycount = 0;
    private ImageView alert_dialog_shopping_pic;//图片
    private TextView alert_dialog_shopping_name;//商品名称
    private TextView alert_dialog_shopping_price;//现在价格
    private TextView alert_dialog_shopping_original_price;//原价
    private TextView alert_dialog_shopping_quantity;//库存
    private TextView alert_dialog_shopping_minus;//减
    private EditText alert_dialog_shopping_number;//数量
    private TextView alert_dialog_shopping_add;//加
    private TextView alert_dialog_shopping_addCard;//加入购物车
    private TextView alert_dialog_shopping_buy;//立即购买
    private View alert_dialog_shopping_view;//遮罩层

    private LinearLayout alert_dialog_shopping_type_01;//类型01
    private TextView alert_dialog_shopping_type_01_name;//类型名称01
    private GridView alert_dialog_shopping_type_01_grid;

    private LinearLayout alert_dialog_shopping_type_02;//类型02
    private TextView alert_dialog_shopping_type_02_name;//类型名称02
    private GridView alert_dialog_shopping_type_02_grid;

    private LinearLayout alert_dialog_shopping_type_03;//类型03
    private TextView alert_dialog_shopping_type_03_name;//类型名称03
    private GridView alert_dialog_shopping_type_03_grid;

    private ListView alert_dialog_shopping_listView;//信息

    private RelativeLayout btn_rl_go_pro_detail;//跳转到商品页面

    private OnResultListener mListener;

    /**
     * Per-value state lists for property rows 0, 1 and 2, built in init. Entry k holds pid, vid
     * and a state for the value at grid position k, so each list must line up index for index with
     * that property's getValues(). States: 1 selectable, 2 not offered with the current choices, 3
     * selected. The lists stay null when the product has no properties.
     */
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01, alertDialogShoppingVos02, alertDialogShoppingVos03;//维度

    private TypeDetailsAdapter01 typeDetailsAdapter01;
    private TypeDetailsAdapter02 typeDetailsAdapter02;
    private TypeDetailsAdapter03 typeDetailsAdapter03;

    /**
     * Index of the selected value in each row, or -1 when that row has nothing chosen. The grid
     * listeners set and clear them; changePrice and the submit handlers read them to build the
     * "pid:vid;pid:vid" key that is compared with each SKU's properties.
     */
    private int clickPosition01 = -1, clickPosition02 = -1, clickPosition03 = -1;//点击的位置

    /**
     * Last value picked in a date field's picker, formatted as "yyyy-MM-dd HH:mm". It is also
     * written into the field's view and into the field's editContent.
     */
    private String dateTime;

    private Context context;
    private String btnText;
    private String picUrl;
    private String original_price;
    private String quantity;
    private String name;
    private String price;
    private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;
    private List<SkuListBean> openGroupBuyingSkuListVos;
    private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;
    /**
     * productId and live_id are assigned after init runs, but only click handlers and addOrderMsg
     * read them, and those run later.
     */
    private String storeId, productId, live_id;
    /**
     * Created after init. Only the product-detail click uses it, to leave the dialog for the
     * product page.
     */
    private Display display;


    /**
     * "pid:vid" of the value that was just clicked in a grid. The listeners use it as the prefix,
     * substring or suffix they look for in each SKU's properties text.
     */
    private String chooseCurrString = "";//选择种类的记录
    /**
     * Set only by a submit handler when a SKU's properties equal the current selection.
     * changePrice clears it on every selection change, so a stale match never outlives a new
     * choice, and noSkuMatched treats "" as "no SKU for this selection".
     */
    private String chooseSkuId = "";//选择属性后
    /**
     * "0" turns the + button's stock limit off. With SKUs it stays "0" until a submit handler
     * copies the matched SKU's quantity into it, so the + button only enforces stock after the
     * first submit attempt. The submit handlers check every stock figure, "0" included.
     */
    private String chooseSkuNumber = "0";//选择属性后

    /**
     * isAddCard and isBuy choose which of the two action buttons are shown, and btnText is the
     * label that decides what the first button does. chooseSkuNumber is the stock figure used when
     * the product has no SKUs; with SKUs it is ignored.
     */
    public AlertDialogShopping(Activity context, int theme, boolean isAddCard, boolean isBuy, String btnText,
                               String picUrl, String name, String price, String original_price, String quantity,
                               List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos,
                               List<SkuListBean> openGroupBuyingSkuListVos, String chooseSkuNumber,
                               List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos,
                               String productId, String live_id) {
        super(context, theme);
        this.context = context;
        this.btnText = btnText;
        this.picUrl = picUrl;
        this.original_price = original_price;
        this.quantity = quantity;
        this.name = name;
        this.price = price;
        this.openGroupBuyingPropertyListVos = openGroupBuyingPropertyListVos;
        // With a null or empty SKU list the caller's stock figure becomes the limit at once.
        // Otherwise the field keeps "0" until a submit handler copies the matched SKU's quantity
        // into it.
        if (openGroupBuyingSkuListVos == null || openGroupBuyingSkuListVos.size() == 0) {
            this.chooseSkuNumber = chooseSkuNumber;
        }
        this.openGroupBuyingSkuListVos = openGroupBuyingSkuListVos;
        this.openGroupBuyingCustomFieldListVos = openGroupBuyingCustomFieldListVos;
        // init reads picUrl, name, price, original_price, quantity, the property, SKU and
        // custom-field lists and btnText, so those must be assigned before this call.
        init(isAddCard, isBuy);
        this.storeId = storeId;
        this.productId = productId;
        this.live_id = live_id;
        display = new Display(context);

    }

    /**
     * 价格更改，因为可以选择属性
     */
    private void changePrice() {
        // Builds the selection key in the same order as the rows. For pid 1 vid 10 in row 1 and
        // pid 2 vid 20 in row 2 the key is "1:10;2:20". The first SKU whose properties equal that
        // key supplies the price and stock text. With any row unselected the base price and
        // quantity are shown. If every row is selected but no SKU matches, the labels keep their
        // previous text.
        chooseSkuId = "";

        String chosenProperties = "";

        // Only property counts of 1, 2 and 3 are handled. Any other count leaves the labels
        // unchanged. Callers are the grid listeners, which only get items when the property list
        // is non-empty.
        if (openGroupBuyingPropertyListVos.size() == 1) {

            if (clickPosition01 != -1) {
                chosenProperties = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chosenProperties)) {
                        alert_dialog_shopping_price.setText("¥ " + openGroupBuyingSkuListVos.get(i).getPrice());
                        alert_dialog_shopping_quantity.setText("库存：" + openGroupBuyingSkuListVos.get(i).getQuantity());
                        return;
                    }
                }
            } else {
                alert_dialog_shopping_price.setText("¥ " + price);
                alert_dialog_shopping_quantity.setText("库存：" + quantity);
            }
        } else if (openGroupBuyingPropertyListVos.size() == 2) {

            if (clickPosition01 != -1 && clickPosition02 != -1) {

                chosenProperties = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                        + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();

                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chosenProperties)) {
                        alert_dialog_shopping_price.setText("¥ " + openGroupBuyingSkuListVos.get(i).getPrice());
                        alert_dialog_shopping_quantity.setText("库存：" + openGroupBuyingSkuListVos.get(i).getQuantity());
                        return;
                    }
                }
            } else {
                alert_dialog_shopping_price.setText("¥ " + price);
                alert_dialog_shopping_quantity.setText("库存：" + quantity);
            }
        } else if (openGroupBuyingPropertyListVos.size() == 3) {

            if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                chosenProperties = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                        + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid()
                        + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chosenProperties)) {
                        alert_dialog_shopping_price.setText("¥ " + openGroupBuyingSkuListVos.get(i).getPrice());
                        alert_dialog_shopping_quantity.setText("库存：" + openGroupBuyingSkuListVos.get(i).getQuantity());
                        return;
                    }
                }
            } else {
                alert_dialog_shopping_price.setText("¥ " + price);
                alert_dialog_shopping_quantity.setText("库存：" + quantity);
            }

        }

    }

    /**
     * Keeps one watcher per EditText by storing it under the keyed tag R.id.adapter_tip_edit. The
     * keyed tag is separate from the plain tag where TipAdapter stores the row index, so both can
     * coexist. Without the removal, every touch on a field would add another watcher that also
     * writes the text into the custom field.
     */
    private void replaceWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(R.id.adapter_tip_edit);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setTag(R.id.adapter_tip_edit, watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Returns true, after a toast asking for the specification again, when the product has
     * properties but the submit handler found no SKU equal to the selection. Without properties it
     * returns false, so chooseSkuId stays "" for products without SKUs.
     */
    private boolean noSkuMatched() {
        if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0 && "".equals(chooseSkuId)) {
            DialogUtil.getInstance().makeToast("请重新选择规格");
            return true;
        }
        return false;
    }

    /**
     * Touch events reaching the dialog ask the host to close it through Cancel. Returning false
     * lets the touch continue to the view. mListener must already be set.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

    /**
     * Callbacks to the host. addShoppingCart receives the matched SKU id (empty for a product
     * without properties), the quantity text and the custom fields. Cancel is called before every
     * hand-off and when the mask is clicked; the dialog does not dismiss itself on these paths.
     */
    public interface OnResultListener {
        /**
         * 添加购物车
         */
        void addShoppingCart(String product_id, String quantity,
                             List<OpenGroupBuyingCustomFieldListVo> customFields);

        void Cancel();
    }

    /**
     * Inflates the layout, binds the views, styles the stepper and buttons, fills the fixed texts
     * and wires the custom-field list and the three property grids. The grid listeners share the
     * state lists built further down.
     */
    private void init(boolean isAddCard, boolean isBuy) {
        setContentView(R.layout.alert_dialog_shopping);

        btn_rl_go_pro_detail = (RelativeLayout) findViewById(R.id.btn_rl_go_pro_detail);
        alert_dialog_shopping_view = (View) findViewById(R.id.alert_dialog_shopping_view);
        alert_dialog_shopping_minus = (TextView) findViewById(R.id.alert_dialog_shopping_minus);
        alert_dialog_shopping_add = (TextView) findViewById(R.id.alert_dialog_shopping_add);
        alert_dialog_shopping_number = (EditText) findViewById(R.id.alert_dialog_shopping_number);
        alert_dialog_shopping_pic = (ImageView) findViewById(R.id.alert_dialog_shopping_pic);
        alert_dialog_shopping_name = (TextView) findViewById(R.id.alert_dialog_shopping_name);
        alert_dialog_shopping_price = (TextView) findViewById(R.id.alert_dialog_shopping_price);
        alert_dialog_shopping_price.setTextColor(SizeUtil.getMaincolor());
        alert_dialog_shopping_addCard = (TextView) findViewById(R.id.alert_dialog_shopping_addCard);
        alert_dialog_shopping_buy = (TextView) findViewById(R.id.alert_dialog_shopping_buy);
        alert_dialog_shopping_original_price = (TextView) findViewById(R.id.alert_dialog_shopping_original_price);
        alert_dialog_shopping_quantity = (TextView) findViewById(R.id.alert_dialog_shopping_quantity);


        alert_dialog_shopping_type_01 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_01);
        alert_dialog_shopping_type_01_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_01_name);
        alert_dialog_shopping_type_01_grid = (GridView) findViewById(R.id.alert_dialog_shopping_type_01_grid);

        alert_dialog_shopping_type_02 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_02);
        alert_dialog_shopping_type_02_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_02_name);
        alert_dialog_shopping_type_02_grid = (GridView) findViewById(R.id.alert_dialog_shopping_type_02_grid);

        alert_dialog_shopping_type_03 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_03);
        alert_dialog_shopping_type_03_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_03_name);
        alert_dialog_shopping_type_03_grid = (GridView) findViewById(R.id.alert_dialog_shopping_type_03_grid);

        alert_dialog_shopping_listView = (ListView) findViewById(R.id.alert_dialog_shopping_listView);

        alert_dialog_shopping_minus.setBackground(SizeUtil.getStrokDrawable(SizeUtil.dip2px(context, 26), alert_dialog_shopping_minus, new int[]{0, 0, 0, 0}));
        alert_dialog_shopping_minus.setTextColor(SizeUtil.getMaincolor());
        alert_dialog_shopping_add.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 26), alert_dialog_shopping_add, new int[]{0, 0, 0, 0}));

        // The two blocks run in order, and the second can undo the first. isAddCard true and isBuy
        // false: buy shown, first button hidden. isAddCard false and isBuy true: first button
        // rounded on its own, then buy made visible and both get split corners. Both true: split
        // pair. Both false: both buttons hidden.
        if (isAddCard) {
            alert_dialog_shopping_buy.setVisibility(View.VISIBLE);
            alert_dialog_shopping_addCard.setBackground(SizeUtil.getRoundDrawable(context, context.getResources().getColor(R.color.gray_bg), new int[]{20, 0, 0, 20}));
            alert_dialog_shopping_buy.setBackground(SizeUtil.getRoundDrawable(context, SizeUtil.getMaincolor(), new int[]{0, 20, 20, 0}));
        } else {
            alert_dialog_shopping_buy.setVisibility(View.GONE);
            alert_dialog_shopping_addCard.setBackground(SizeUtil.getRoundDrawable(context, SizeUtil.getMaincolor(), new int[]{20, 20, 20, 20}));
        }

        // isBuy decides last. When it is false the first button is hidden whatever isAddCard asked
        // for, and the buy button gets all four corners rounded.
        if (isBuy) {
            alert_dialog_shopping_buy.setVisibility(View.VISIBLE);
            alert_dialog_shopping_addCard.setBackground(SizeUtil.getRoundDrawable(context, context.getResources().getColor(R.color.gray_bg), new int[]{20, 0, 0, 20}));
            alert_dialog_shopping_buy.setBackground(SizeUtil.getRoundDrawable(context, SizeUtil.getMaincolor(), new int[]{0, 20, 20, 0}));
        } else {
            alert_dialog_shopping_addCard.setVisibility(View.GONE);
            alert_dialog_shopping_buy.setBackground(SizeUtil.getRoundDrawable(context, SizeUtil.getMaincolor(), new int[]{20, 20, 20, 20}));
        }


        btn_rl_go_pro_detail.setOnClickListener(this);
        alert_dialog_shopping_view.setOnClickListener(this);
        alert_dialog_shopping_minus.setOnClickListener(this);
        alert_dialog_shopping_add.setOnClickListener(this);
        alert_dialog_shopping_addCard.setOnClickListener(this);
        alert_dialog_shopping_buy.setOnClickListener(this);

        // The quantity starts at "1", with the cursor placed after the digits so typing appends to
        // it.
        alert_dialog_shopping_number.setText("1");
        alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());

        GlideUtils.loadImage(context, picUrl, alert_dialog_shopping_pic);

        alert_dialog_shopping_original_price.setText(original_price);
        AutoLineTextView.addLine(alert_dialog_shopping_original_price);
        // original_price must be non-null. A value of exactly "0" hides the struck-through
        // original price; any other text, such as "0.00", stays visible.
        if (original_price.equals("0")){
            alert_dialog_shopping_original_price.setVisibility(View.GONE);
        }else {
            alert_dialog_shopping_original_price.setVisibility(View.VISIBLE);


        }
        alert_dialog_shopping_quantity.setText("库存：" + quantity);
        alert_dialog_shopping_name.setText(name);

        // An empty btnText hides the first button. Otherwise its label is also what onClick
        // compares, choosing between the cart flow, the buy flow and the reservation flow.
        // addOrderMsg reads the same label to pick the order type and the target page.
        if ("".equals(btnText)) {
            alert_dialog_shopping_addCard.setVisibility(View.GONE);
        } else {
            alert_dialog_shopping_addCard.setText(btnText);
        }
        // Each OnItemEvent callback is triggered by a touch on a field row's EditText. It attaches
        // a watcher that copies the typed text into that row's editContent, which the reservation
        // check and addOrderMsg read later.
        TipAdapter tipAdapter = new TipAdapter(context, openGroupBuyingCustomFieldListVos, new OnItemEvent() {

            @Override
            public void OnTextClick(View view, final int position) {
                Log.e("--OnTextClick-", "--" + position);
                final EditText editText = (EditText) view.findViewById(R.id.adapter_tip_edit);
                // position is captured from the touch, so the watcher always writes to the custom
                // field of the row that was touched last on this EditText.
                replaceWatcher(editText, new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        openGroupBuyingCustomFieldListVos.get(position).setEditContent(editText.getText().toString());

                    }
                });
            }

            @Override
            public void OnNumberClick(View view, final int position) {
                Log.e("--OnNumberClick-", "--" + position);
                final EditText editText = (EditText) view.findViewById(R.id.adapter_tip_edit);
                replaceWatcher(editText, new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        openGroupBuyingCustomFieldListVos.get(position).setEditContent(editText.getText().toString());

                    }
                });

            }

            @Override
            public void OnEmailClick(View view, final int position) {
                Log.e("--OnEmailClick-", "--" + position);
                final EditText editText = (EditText) view.findViewById(R.id.adapter_tip_edit);
                replaceWatcher(editText, new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        openGroupBuyingCustomFieldListVos.get(position).setEditContent(editText.getText().toString());

                    }
                });

            }

            @Override
            public void OnIdNoClick(View view, final int position) {
                Log.e("--OnIdNoClick-", "--" + position);
                final EditText editText = (EditText) view.findViewById(R.id.adapter_tip_edit);
                replaceWatcher(editText, new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // For ID-number fields only text that passes Util.isIdCard is stored. Each
                        // keystroke that leaves the text invalid shows a toast, and editContent
                        // keeps the last valid value, or none at all.
                        if (!Util.isIdCard(editText.getText().toString())) {
                            DialogUtil.getInstance().makeToast("请输入正确的身份证号");

                        } else {
                            openGroupBuyingCustomFieldListVos.get(position).setEditContent(editText.getText().toString());
                        }
                    }
                });


            }

            @Override
            public void OnTimeClick(final View view, final int position) {


                // TipAdapter disables the date field before calling here, which keeps the soft
                // keyboard away. Both onSure and onCancel re-enable the view.
                SelectDateAndTimeDialog dialog = new SelectDateAndTimeDialog(context);
                dialog.setOnClickListener(new SelectDateAndTimeDialog.OnClickListener() {
                    @Override
                    public boolean onSure(int year, int monthOfYear, int dayOfMonth, long time, int hour, int minute, int second) {
                        // The date part comes from the picked timestamp and the time part from
                        // hour and minute, each padded to two digits. Hour 9 and minute 5 give
                        // "09:05", so the stored text reads "yyyy-MM-dd 09:05".
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String timeFroamt = String.format("%02d:%02d", hour, minute);
                        dateTime = dateFormat.format(time) + " " + timeFroamt;

                        ((TextView) view).setText(dateTime);

                        openGroupBuyingCustomFieldListVos.get(position).setEditContent(((TextView) view).getText().toString());
                        view.setEnabled(true);

                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        view.setEnabled(true);

                        return false;
                    }
                });
                // The picker opens at the current date and time. MONTH from Calendar counts from
                // 0, and that is the value passed on. The second is fixed at 1.
                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = 1;
                dialog.show(year, monthOfYear, dayOfMonth, hour, minute, second);

                Log.e("OnTimeClick", "--" + position);


            }
        });

        alert_dialog_shopping_listView.setAdapter(tipAdapter);

        //根据获取的先设置展示的东西

        String skuPropertiesText = "";

        // With properties the price text is shown as given. Without properties it is split on "-"
        // and only the first part is shown: "12.00-30.00" shows "¥ 12.00", and a price with no "-"
        // is shown whole. price must be non-null.
        if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
            alert_dialog_shopping_price.setText("¥ " + price);


        } else {
            String[] split = price.split("-");
            alert_dialog_shopping_price.setText("¥ " + split[0]);

        }

        //维度 手机：一张表；颜色：红、绿
        if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {

            // Any count of 3 or more shows all three rows. Only properties 0, 1 and 2 get a grid.
            if (openGroupBuyingPropertyListVos.size() == 1) {
                alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
                alert_dialog_shopping_type_02.setVisibility(View.GONE);
                alert_dialog_shopping_type_03.setVisibility(View.GONE);
            } else if (openGroupBuyingPropertyListVos.size() == 2) {
                alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
                alert_dialog_shopping_type_02.setVisibility(View.VISIBLE);
                alert_dialog_shopping_type_03.setVisibility(View.GONE);
            } else {
                alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
                alert_dialog_shopping_type_02.setVisibility(View.VISIBLE);
                alert_dialog_shopping_type_03.setVisibility(View.VISIBLE);
            }

            // The lists are only created when there are properties. The grids of absent rows get
            // no adapter and therefore no items, so their listeners cannot fire.
            alertDialogShoppingVos01 = new ArrayList<AlertDialogShoppingVo>();
            alertDialogShoppingVos02 = new ArrayList<AlertDialogShoppingVo>();
            alertDialogShoppingVos03 = new ArrayList<AlertDialogShoppingVo>();

            // All SKU property strings are joined, each wrapped in ";". A value counts as offered
            // when ";pid:vid;" occurs in that text. For SKUs "1:10;2:20" and
            // "1:11;2:20" the text is ";1:10;2:20;;1:11;2:20;", so 1:10, 1:11 and 2:20 start in state
            // 1 and every other value starts in state 2. The SKU list must be non-null whenever
            // properties exist.
            for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {
                skuPropertiesText = skuPropertiesText + ";" + openGroupBuyingSkuListVos.get(j).getProperties() + ";";
            }
            if (openGroupBuyingPropertyListVos.size() > 0) {
                alert_dialog_shopping_type_01_name.setText(openGroupBuyingPropertyListVos.get(0).getName());
                // The adapter takes its labels from the property's values, but its colours come
                // from alertDialogShoppingVos01, which is filled just below. That works because
                // the grid draws later on the UI thread, and it needs both lists to keep the same
                // order and size.
                typeDetailsAdapter01 = new TypeDetailsAdapter01(openGroupBuyingPropertyListVos.get(0).getValues());
                alert_dialog_shopping_type_01_grid.setAdapter(typeDetailsAdapter01);

                for (int j = 0; j < openGroupBuyingPropertyListVos.get(0).getValues().size(); j++) {

                    if (skuPropertiesText.contains(";" + openGroupBuyingPropertyListVos.get(0).getPid() + ":" + openGroupBuyingPropertyListVos.get(0).getValues().get(j).getVid() + ";")) {
                        alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(j).getVid(), 1));
                    } else {
                        alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(j).getVid(), 2));
                    }

                }

            }


            if (openGroupBuyingPropertyListVos.size() > 1) {
                alert_dialog_shopping_type_02_name.setText(openGroupBuyingPropertyListVos.get(1).getName());
                typeDetailsAdapter02 = new TypeDetailsAdapter02(openGroupBuyingPropertyListVos.get(1).getValues());
                alert_dialog_shopping_type_02_grid.setAdapter(typeDetailsAdapter02);

                for (int j = 0; j < openGroupBuyingPropertyListVos.get(1).getValues().size(); j++) {

                    if (skuPropertiesText.contains(";" + openGroupBuyingPropertyListVos.get(1).getPid() + ":" + openGroupBuyingPropertyListVos.get(1).getValues().get(j).getVid() + ";")) {
                        alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(j).getVid(), 1));
                    } else {
                        alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(j).getVid(), 2));
                    }

                }
            }

            if (openGroupBuyingPropertyListVos.size() > 2) {
                alert_dialog_shopping_type_03_name.setText(openGroupBuyingPropertyListVos.get(2).getName());
                typeDetailsAdapter03 = new TypeDetailsAdapter03(openGroupBuyingPropertyListVos.get(2).getValues());
                alert_dialog_shopping_type_03_grid.setAdapter(typeDetailsAdapter03);

                for (int j = 0; j < openGroupBuyingPropertyListVos.get(2).getValues().size(); j++) {

                    if (skuPropertiesText.contains(";" + openGroupBuyingPropertyListVos.get(2).getPid() + ":" + openGroupBuyingPropertyListVos.get(2).getValues().get(j).getVid() + ";")) {
                        alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(j).getVid(), 1));
                    } else {
                        alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(j).getVid(), 2));
                    }

                }
            }


        }

        // A state-1 value becomes the row's selection. Clicking the selected (state 3) value
        // clears it. A state-2 value is ignored, because neither branch matches it.
        alert_dialog_shopping_type_01_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (alertDialogShoppingVos01.get(position).getState() == 1) {
                    chooseCurrString = alertDialogShoppingVos01.get(position).getPid() + ":" + alertDialogShoppingVos01.get(position).getVid();

                    List<String> selectable02 = new ArrayList<String>();
                    List<String> selectable03 = new ArrayList<String>();

                    // Only SKUs whose key starts with the clicked value are considered. A two-part
                    // key makes its second part selectable. A three-part key makes its third part
                    // selectable if it also starts with the chosen row-2 value (or row 2 is
                    // empty), and its second part selectable if it ends with the chosen row-3
                    // value (or row 3 is empty).
                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {

                        if (openGroupBuyingSkuListVos.get(j).getProperties().startsWith(chooseCurrString + ";")) {
                            String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");

                            if (split.length == 2) {
                                selectable02.add(split[1]);
                            } else if (split.length == 3) {

                                if (clickPosition02 != -1) {
                                    if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";").startsWith(chooseCurrString + ";"
                                            + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";")) {
                                        selectable03.add(split[2]);
                                    }
                                } else {
                                    selectable03.add(split[2]);
                                }


                                if (clickPosition03 != -1) {
                                    if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";").startsWith(chooseCurrString + ";")
                                            && (";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                        selectable02.add(split[1]);
                                    }
                                } else {
                                    selectable02.add(split[1]);
                                }


                            }

                        }


                    }

                    // Every value in row 2 is recomputed to 1 or 2 from the collected set. The
                    // existing row-2 choice is then put back to 3 even if it is not in the set, so
                    // a selection is never dropped by a click in another row.
                    for (int k = 0; k < alertDialogShoppingVos02.size(); k++) {
                        if (selectable02.contains(alertDialogShoppingVos02.get(k).getPid() + ":" + alertDialogShoppingVos02.get(k).getVid())) {
                            alertDialogShoppingVos02.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos02.get(k).setState(2);
                        }
                    }
                    if (clickPosition02 != -1) {
                        alertDialogShoppingVos02.get(clickPosition02).setState(3);
                    }


                    for (int k = 0; k < alertDialogShoppingVos03.size(); k++) {
                        if (selectable03.contains(alertDialogShoppingVos03.get(k).getPid() + ":" + alertDialogShoppingVos03.get(k).getVid())) {
                            alertDialogShoppingVos03.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos03.get(k).setState(2);
                        }
                    }
                    if (clickPosition03 != -1) {
                        alertDialogShoppingVos03.get(clickPosition03).setState(3);
                    }


                    // The old row-1 selection, if any, is reset from 3 to 1 before the clicked
                    // value is marked 3. That keeps exactly one selected value in the row.
                    clickPosition01 = position;


                    for (int k = 0; k < alertDialogShoppingVos01.size(); k++) {
                        if (alertDialogShoppingVos01.get(k).getState() == 3) {
                            alertDialogShoppingVos01.get(k).setState(1);
                        }
                    }

                    alertDialogShoppingVos01.get(position).setState(3);

                    // Adapters 02 and 03 exist only when the product has a second or third
                    // property, so each refresh is null-checked.
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    // changePrice runs after clickPosition01 and the states are updated, because
                    // it builds the key from the current positions.
                    changePrice();

                } else if (alertDialogShoppingVos01.get(position).getState() == 3) {

                    // Deselecting row 1 recomputes rows 2 and 3 over all SKUs, limited only by the
                    // choices still made in those rows. Row 1's other values keep the states they
                    // had, and the clicked value goes back to 1.
                    List<String> selectable02 = new ArrayList<String>();
                    List<String> selectable03 = new ArrayList<String>();

                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {
                        String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");
                        if (split.length == 2) {
                            selectable02.add(split[1]);
                        } else if (split.length == 3) {

                            if (clickPosition02 != -1) {
                                // The value is wrapped in ";" on both sides, so a chosen 2:2 does
                                // not match a key that holds 2:20.
                                if ((";" + openGroupBuyingSkuListVos.get(j).getProperties() + ";").contains(";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";")) {
                                    selectable03.add(split[2]);
                                }
                            } else {
                                selectable03.add(split[2]);
                            }

                            if (clickPosition03 != -1) {
                                if ((";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    selectable02.add(split[1]);
                                }
                            } else {
                                selectable02.add(split[1]);
                            }

                        }
                    }

                    for (int k = 0; k < alertDialogShoppingVos02.size(); k++) {
                        if (selectable02.contains(alertDialogShoppingVos02.get(k).getPid() + ":" + alertDialogShoppingVos02.get(k).getVid())) {
                            alertDialogShoppingVos02.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos02.get(k).setState(2);
                        }
                    }
                    if (clickPosition02 != -1) {
                        alertDialogShoppingVos02.get(clickPosition02).setState(3);
                    }


                    for (int k = 0; k < alertDialogShoppingVos03.size(); k++) {
                        if (selectable03.contains(alertDialogShoppingVos03.get(k).getPid() + ":" + alertDialogShoppingVos03.get(k).getVid())) {
                            alertDialogShoppingVos03.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos03.get(k).setState(2);
                        }
                    }
                    if (clickPosition03 != -1) {
                        alertDialogShoppingVos03.get(clickPosition03).setState(3);
                    }


                    clickPosition01 = -1;
                    alertDialogShoppingVos01.get(position).setState(1);
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    changePrice();

                }


            }

        });

        // Same flow as row 1, but a row-2 value can sit anywhere in a key, so SKUs are matched by
        // a ";"-bounded substring test instead of a prefix.
        alert_dialog_shopping_type_02_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (alertDialogShoppingVos02.get(position).getState() == 1) {
                    chooseCurrString = alertDialogShoppingVos02.get(position).getPid() + ":" + alertDialogShoppingVos02.get(position).getVid();

                    List<String> selectable01 = new ArrayList<String>();
                    List<String> selectable03 = new ArrayList<String>();

                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {

                        if ((";" + openGroupBuyingSkuListVos.get(j).getProperties() + ";").contains(";" + chooseCurrString + ";")) {
                            String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");

                            // A two-part key makes its first part selectable. A three-part key
                            // makes its third part selectable if it starts with the chosen row-1
                            // value followed by the clicked value, and its first part selectable
                            // if it ends with the clicked value followed by the chosen row-3
                            // value.
                            if (split.length == 2) {
                                selectable01.add(split[0]);
                            } else if (split.length == 3) {

                                if (clickPosition01 != -1) {
                                    if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";").startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";"
                                            + chooseCurrString + ";")) {
                                        selectable03.add(split[2]);
                                    }
                                } else {
                                    selectable03.add(split[2]);
                                }

                                if (clickPosition03 != -1) {
                                    if ((";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + chooseCurrString + ";"
                                            + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                        selectable01.add(split[0]);
                                    }
                                } else {
                                    selectable01.add(split[0]);
                                }


                            }
                        }

                    }
                    for (int k = 0; k < alertDialogShoppingVos01.size(); k++) {
                        if (selectable01.contains(alertDialogShoppingVos01.get(k).getPid() + ":" + alertDialogShoppingVos01.get(k).getVid())) {
                            alertDialogShoppingVos01.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos01.get(k).setState(2);
                        }
                    }
                    if (clickPosition01 != -1) {
                        alertDialogShoppingVos01.get(clickPosition01).setState(3);
                    }


                    for (int k = 0; k < alertDialogShoppingVos03.size(); k++) {
                        if (selectable03.contains(alertDialogShoppingVos03.get(k).getPid() + ":" + alertDialogShoppingVos03.get(k).getVid())) {
                            alertDialogShoppingVos03.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos03.get(k).setState(2);
                        }
                    }
                    if (clickPosition03 != -1) {
                        alertDialogShoppingVos03.get(clickPosition03).setState(3);
                    }


                    // The previous row-2 selection is set back to 1 and the clicked one to 3,
                    // after rows 1 and 3 were rebuilt with their own choices kept at 3.
                    clickPosition02 = position;
                    for (int k = 0; k < alertDialogShoppingVos02.size(); k++) {
                        if (alertDialogShoppingVos02.get(k).getState() == 3) {
                            alertDialogShoppingVos02.get(k).setState(1);
                        }
                    }
                    alertDialogShoppingVos02.get(position).setState(3);
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    changePrice();
                } else if (alertDialogShoppingVos02.get(position).getState() == 3) {

                    // Deselecting row 2 recomputes rows 1 and 3 over all SKUs, keeping only the
                    // constraints set by the choices in rows 1 and 3.
                    List<String> selectable01 = new ArrayList<String>();
                    List<String> selectable03 = new ArrayList<String>();

                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {
                        String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");

                        if (split.length == 2) {
                            selectable01.add(split[0]);
                        } else if (split.length == 3) {

                            if (clickPosition01 != -1) {
                                if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";")
                                        .startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";")) {
                                    selectable03.add(split[2]);
                                }
                            } else {
                                selectable03.add(split[2]);
                            }


                            if (clickPosition03 != -1) {
                                if ((";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    selectable01.add(split[0]);
                                }
                            } else {
                                selectable01.add(split[0]);
                            }
                        }
                    }

                    for (int k = 0; k < alertDialogShoppingVos01.size(); k++) {
                        if (selectable01.contains(alertDialogShoppingVos01.get(k).getPid() + ":" + alertDialogShoppingVos01.get(k).getVid())) {
                            alertDialogShoppingVos01.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos01.get(k).setState(2);
                        }
                    }
                    if (clickPosition01 != -1) {
                        alertDialogShoppingVos01.get(clickPosition01).setState(3);
                    }

                    for (int k = 0; k < alertDialogShoppingVos03.size(); k++) {
                        if (selectable03.contains(alertDialogShoppingVos03.get(k).getPid() + ":" + alertDialogShoppingVos03.get(k).getVid())) {
                            alertDialogShoppingVos03.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos03.get(k).setState(2);
                        }
                    }
                    if (clickPosition03 != -1) {
                        alertDialogShoppingVos03.get(clickPosition03).setState(3);
                    }

                    clickPosition02 = -1;
                    alertDialogShoppingVos02.get(position).setState(1);
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    changePrice();
                }

            }

        });
        // Row 3 only exists with three properties, so each key is read as three parts without a
        // length check. split[1] must exist, which means every key needs at least two parts.
        alert_dialog_shopping_type_03_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (alertDialogShoppingVos03.get(position).getState() == 1) {
                    chooseCurrString = alertDialogShoppingVos03.get(position).getPid() + ":" + alertDialogShoppingVos03.get(position).getVid();

                    List<String> selectable01 = new ArrayList<String>();
                    List<String> selectable02 = new ArrayList<String>();

                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {

                        if ((";" + openGroupBuyingSkuListVos.get(j).getProperties() + ";").contains(";" + chooseCurrString + ";")) {
                            String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");
                            // With row 1 chosen, a key offers its middle value only if it starts
                            // with that row-1 value and ends with the clicked value. With row 2
                            // chosen, a key offers its first value only if it ends with that row-2
                            // value followed by the clicked value.
                            if (clickPosition01 != -1) {
                                if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";").startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";")
                                        && (";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + chooseCurrString)) {
                                    selectable02.add(split[1]);
                                }
                            } else {
                                selectable02.add(split[1]);
                            }
                            if (clickPosition02 != -1) {
                                if ((";" + openGroupBuyingSkuListVos.get(j).getProperties()).endsWith(";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";"
                                        + chooseCurrString)) {
                                    selectable01.add(split[0]);
                                }
                            } else {
                                selectable01.add(split[0]);
                            }

                        }
                    }
                    for (int k = 0; k < alertDialogShoppingVos01.size(); k++) {
                        if (selectable01.contains(alertDialogShoppingVos01.get(k).getPid() + ":" + alertDialogShoppingVos01.get(k).getVid())) {
                            alertDialogShoppingVos01.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos01.get(k).setState(2);
                        }
                    }
                    if (clickPosition01 != -1) {
                        alertDialogShoppingVos01.get(clickPosition01).setState(3);
                    }


                    for (int k = 0; k < alertDialogShoppingVos02.size(); k++) {
                        if (selectable02.contains(alertDialogShoppingVos02.get(k).getPid() + ":" + alertDialogShoppingVos02.get(k).getVid())) {
                            alertDialogShoppingVos02.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos02.get(k).setState(2);
                        }
                    }
                    if (clickPosition02 != -1) {
                        alertDialogShoppingVos02.get(clickPosition02).setState(3);
                    }


                    clickPosition03 = position;

                    for (int k = 0; k < alertDialogShoppingVos03.size(); k++) {
                        if (alertDialogShoppingVos03.get(k).getState() == 3) {
                            alertDialogShoppingVos03.get(k).setState(1);
                        }
                    }

                    alertDialogShoppingVos03.get(position).setState(3);
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    changePrice();
                } else if (alertDialogShoppingVos03.get(position).getState() == 3) {

                    List<String> selectable01 = new ArrayList<String>();
                    List<String> selectable02 = new ArrayList<String>();

                    // Deselecting row 3 rebuilds rows 1 and 2 over every SKU. Row 2 keeps only the
                    // values of keys that start with the chosen row-1 value, and row 1 only the
                    // values of keys that contain the chosen row-2 value.
                    for (int j = 0; j < openGroupBuyingSkuListVos.size(); j++) {
                        String[] split = openGroupBuyingSkuListVos.get(j).getProperties().split(";");
                        if (clickPosition01 != -1) {
                            if ((openGroupBuyingSkuListVos.get(j).getProperties() + ";").startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";")) {
                                selectable02.add(split[1]);
                            }
                        } else {
                            selectable02.add(split[1]);
                        }

                        if (clickPosition02 != -1) {
                            if ((";" + openGroupBuyingSkuListVos.get(j).getProperties() + ";").contains(";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";")) {
                                selectable01.add(split[0]);
                            }
                        } else {
                            selectable01.add(split[0]);
                        }

                    }

                    for (int k = 0; k < alertDialogShoppingVos01.size(); k++) {
                        if (selectable01.contains(alertDialogShoppingVos01.get(k).getPid() + ":" + alertDialogShoppingVos01.get(k).getVid())) {
                            alertDialogShoppingVos01.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos01.get(k).setState(2);
                        }
                    }
                    if (clickPosition01 != -1) {
                        alertDialogShoppingVos01.get(clickPosition01).setState(3);
                    }


                    for (int k = 0; k < alertDialogShoppingVos02.size(); k++) {
                        if (selectable02.contains(alertDialogShoppingVos02.get(k).getPid() + ":" + alertDialogShoppingVos02.get(k).getVid())) {
                            alertDialogShoppingVos02.get(k).setState(1);
                        } else {
                            alertDialogShoppingVos02.get(k).setState(2);
                        }
                    }
                    if (clickPosition02 != -1) {
                        alertDialogShoppingVos02.get(clickPosition02).setState(3);
                    }


                    clickPosition03 = -1;
                    alertDialogShoppingVos03.get(position).setState(1);
                    if (typeDetailsAdapter01 != null) {
                        typeDetailsAdapter01.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter02 != null) {
                        typeDetailsAdapter02.notifyDataSetChanged();
                    }
                    if (typeDetailsAdapter03 != null) {
                        typeDetailsAdapter03.notifyDataSetChanged();
                    }
                    changePrice();
                }

            }

        });

    }

    /**
     * Set this before showing the dialog. Touches, mask clicks and every submit call mListener
     * without checking it for null.
     */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves through display.goProductDetails and then closes the dialog.
            case R.id.btn_rl_go_pro_detail://跳转到商品的详情页
                display.goProductDetails(productId, name);
                dismiss();
                break;
            case R.id.alert_dialog_shopping_minus:
                // Decrements but never goes below 1, and an empty field becomes "1": "3" becomes
                // "2" and "1" stays "1". Text that is not a whole number makes parseInt throw.
                if (alert_dialog_shopping_number.getText().toString().length() > 0
                        && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > 1) {
                    alert_dialog_shopping_number.setText(String.valueOf((Integer.parseInt(alert_dialog_shopping_number
                            .getText().toString() + "") - 1)));
                } else {
                    alert_dialog_shopping_number.setText("1");
                }
                alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());

                break;
            // Clicking the mask only tells the host through Cancel. Closing is left to the host.
            case R.id.alert_dialog_shopping_view:
                mListener.Cancel();
                break;
            case R.id.alert_dialog_shopping_add:
                if (alert_dialog_shopping_number.getText().toString().length() > 0) {
                    // Example with a limit of "5": "4" becomes "5". "5" is rewritten as "5" and a
                    // toast is shown. "7" only shows the toast. The rewrite also normalises text
                    // such as "05" to "5".
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        DialogUtil.getInstance().makeToast("库存不足");
                    } else if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) == Integer.parseInt(chooseSkuNumber)) {
                        alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number
                                .getText().toString())));
                        DialogUtil.getInstance().makeToast("库存不足");
                    } else {
                        alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number
                                .getText().toString() + "") + 1));
                    }
                } else {
                    alert_dialog_shopping_number.setText("1");

                }
                alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
                break;
            case R.id.alert_dialog_shopping_addCard:

                // Cart flow. It needs every shown property row chosen, looks up the SKU with
                // exactly that key, checks stock and only then hands the SKU to the host. Each
                // early return leaves the dialog open.
                if (alert_dialog_shopping_addCard.getText().toString().equals("加入购物车")) {
                    if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {

                        // A missing choice shows a toast naming the first unselected property, in
                        // row order, and returns without any lookup.
                        if (openGroupBuyingPropertyListVos.size() == 1) {
                            if (clickPosition01 != -1) {

                                // A match copies the SKU's id and stock into chooseSkuId and
                                // chooseSkuNumber. Without a match both keep their previous
                                // values, and noSkuMatched stops the submit because changePrice
                                // cleared chooseSkuId when the selection changed.
                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":"
                                            + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                return;
                            }
                        } else if (openGroupBuyingPropertyListVos.size() == 2) {

                            if (clickPosition01 != -1 && clickPosition02 != -1) {

                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                            + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }


                            }
                        } else {

                            // In the cart flow this case is a plain else, so more than three
                            // properties are handled like three. The buy and reservation flows
                            // test size() == 3 and do no lookup for larger counts.
                            if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(
                                            alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                                    + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid()
                                                    + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid()
                                    )) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }
                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }
                                if (clickPosition03 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                                    return;
                                }

                            }
                        }
                    }

                    // The quantity is checked against the matched SKU's stock (the product's
                    // without SKUs), so a stock of "0" refuses every quantity. The quantity text
                    // must hold only digits, since parseInt throws on anything else.
                    if (noSkuMatched()) {
                        return;
                    }
                    if (Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        DialogUtil.getInstance().makeToast("库存不足");
                    } else {

                        // Cancel comes first, so the host can close the dialog before it receives
                        // the cart data.
                        mListener.Cancel();

                        mListener.addShoppingCart(chooseSkuId,
                                alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
                    }

                } else if (alert_dialog_shopping_addCard.getText().toString().equals("下一步")
                        || alert_dialog_shopping_addCard.getText().toString().equals("立即购买")) {
                    // Buy-now flow, used for the labels "下一步" and "立即购买". It runs the same
                    // selection, match and stock checks as the cart flow and then posts the order
                    // itself.
                    if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {

                        if (openGroupBuyingPropertyListVos.size() == 1) {
                            if (clickPosition01 != -1) {

                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":"
                                            + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                return;
                            }
                        } else if (openGroupBuyingPropertyListVos.size() == 2) {

                            if (clickPosition01 != -1 && clickPosition02 != -1) {

                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                            + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }


                            }
                        } else if (openGroupBuyingPropertyListVos.size() == 3) {
                            if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(
                                            alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                                    + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid()
                                                    + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid()
                                    )) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }
                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }
                                if (clickPosition03 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                                    return;
                                }

                            }
                        }
                    }

                    if (noSkuMatched()) {
                        return;
                    }
                    if (Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        DialogUtil.getInstance().makeToast("库存不足");
                    } else {
                        mListener.Cancel();

                        // addOrderMsg takes store_id from ConstantValues.StoreId and the product
                        // from productId, so only the SKU, the quantity and the fields come from
                        // these arguments.
                        addOrderMsg(storeId, chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
                    }


                } else if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {
                    // Reservation flow. It runs the same selection, match and stock checks, and
                    // then also requires every custom field to have content before the order is
                    // posted.
                    if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {

                        if (openGroupBuyingPropertyListVos.size() == 1) {
                            if (clickPosition01 != -1) {

                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":"
                                            + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                return;
                            }
                        } else if (openGroupBuyingPropertyListVos.size() == 2) {

                            if (clickPosition01 != -1 && clickPosition02 != -1) {

                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                            + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }

                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }


                            }
                        } else if (openGroupBuyingPropertyListVos.size() == 3) {
                            if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(
                                            alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                                    + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid()
                                                    + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid()
                                    )) {
                                        chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                        break;
                                    }
                                }
                            } else {
                                if (clickPosition01 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                    return;
                                }
                                if (clickPosition02 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                    return;
                                }
                                if (clickPosition03 == -1) {
                                    DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                                    return;
                                }

                            }
                        }
                    }

                    if (noSkuMatched()) {
                        return;
                    }
                    if (Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        DialogUtil.getInstance().makeToast("库存不足");
                    } else {
                        Log.e(TAG, "预约下一步");
                        // A field whose editContent is null or "" stops the submit. ID fields only
                        // hold text that passed Util.isIdCard, so an invalid ID number blocks the
                        // reservation.
                        if (openGroupBuyingCustomFieldListVos != null && openGroupBuyingCustomFieldListVos.size() > 0) {
                            for (int i = 0; i < openGroupBuyingCustomFieldListVos.size(); i++) {
                                if ((openGroupBuyingCustomFieldListVos.get(i).getEditContent() == null)
                                        || ("").equals(openGroupBuyingCustomFieldListVos.get(i).getEditContent())) {
                                    DialogUtil.getInstance().makeToast("请填写信息");
                                    return;
                                }

                            }
                        }

                        mListener.Cancel();
                        addOrderMsg(storeId, chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
                    }


                }

                break;
            case R.id.alert_dialog_shopping_buy:

                Log.e(TAG, "onClick:  点击立即购买");
                // The buy button runs the same selection, match and stock checks as the buy-now
                // label and then posts the order through addOrderMsg.
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 != -1) {

                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":"
                                        + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }

                        } else {
                            DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {

                        if (clickPosition01 != -1 && clickPosition02 != -1) {

                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                        + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }

                        } else {
                            if (clickPosition01 == -1) {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                return;
                            }
                            if (clickPosition02 == -1) {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                return;
                            }


                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(
                                        alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()
                                                + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid()
                                                + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid()
                                )) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        } else {
                            if (clickPosition01 == -1) {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                                return;
                            }
                            if (clickPosition02 == -1) {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                                return;
                            }
                            if (clickPosition03 == -1) {
                                DialogUtil.getInstance().makeToast("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                                return;
                            }

                        }
                    }
                }

                if (noSkuMatched()) {
                    return;
                }
                if (Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                    DialogUtil.getInstance().makeToast("库存不足");
                } else {

                    mListener.Cancel();

                    addOrderMsg(storeId, chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);

                }
                break;
        }
    }


    /**
     * One callback per custom-field type. Each receives the touched view, which is the row's
     * EditText, and the row index taken from that view's tag.
     */
    public abstract class OnItemEvent {
        public abstract void OnTextClick(View view, int position);

        public abstract void OnNumberClick(View view, int position);

        public abstract void OnEmailClick(View view, int position);

        public abstract void OnIdNoClick(View view, int position);

        public abstract void OnTimeClick(View view, int position);
    }

    /**
     * List adapter for the custom fields. Each row shows the field name and an EditText whose
     * plain tag holds the row index. Touches are routed to OnItemEvent according to field_type,
     * and the callbacks attach the watchers that save the input.
     */
    public class TipAdapter extends BaseAdapter implements View.OnClickListener, View.OnTouchListener {

        private Context context;
        private List<OpenGroupBuyingCustomFieldListVo> list;
        private OnItemEvent itemEvent;

        /**
         * Without an OnItemEvent, touches and clicks dispatch nothing, so no input is copied into
         * the fields.
         */
        public TipAdapter(Context context, List<OpenGroupBuyingCustomFieldListVo> list) {
            this.context = context;
            this.list = list;
        }

        public TipAdapter(Context context, List<OpenGroupBuyingCustomFieldListVo> list, OnItemEvent itemEvent) {
            this.context = context;
            this.list = list;
            this.itemEvent = itemEvent;
        }

        @Override
        public int getCount() {
            // The list passed in must be non-null. Rows map one to one onto its entries.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            ViewHolder holder;
            // Reuses the recycled row and its holder when one is given. Otherwise it inflates a
            // new row and stores the holder in the row's plain tag.
            if (null == view) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_tip, null);
                holder.adapter_tip_text = (TextView) view.findViewById(R.id.adapter_tip_text);
                holder.adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A date row disables its EditText on touch, and a recycled row could carry that state
            // over. Each bind therefore enables it again, and setting focusable-in-touch-mode to
            // true also makes it focusable again.
            holder.adapter_tip_edit.setOnTouchListener(this);
            holder.adapter_tip_edit.setEnabled(true);
            holder.adapter_tip_edit.setFocusableInTouchMode(true);

            holder.adapter_tip_text.setText(list.get(position).getField_name());
            // 输入框的 tag 保存行号
            holder.adapter_tip_edit.setTag(position);

            return view;
        }

        @Override
        public void onClick(View view) {
            // Picks the callback from field_type using the row index in the view's tag. Only text,
            // number and date are dispatched here; a date first makes the view unfocusable and
            // disabled so no keyboard opens.
            if (itemEvent != null) {
                int position = (Integer) view.getTag();
                String field_type = list.get(position).getField_type();

                if ("text".equals(field_type)) {
                    itemEvent.OnTextClick(view, position);
                } else if ("number".equals(field_type)) {
                    itemEvent.OnNumberClick(view, position);
                } else if ("date".equals(field_type)) {
                    view.setFocusable(false);
                    view.setFocusableInTouchMode(false);
                    view.setEnabled(false);
                    itemEvent.OnTimeClick(view, position);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            if (itemEvent != null) {
                int position = (Integer) v.getTag();
                String field_type = list.get(position).getField_type();

                // Acts only on ACTION_DOWN, so each gesture dispatches once, not on every move or
                // up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if ("text".equals(field_type)) {
                        itemEvent.OnTextClick(v, position);
                    } else if ("number".equals(field_type)) {
                        // findViewById on the EditText itself returns that same view, because its
                        // id matches, so this switches the touched field to numeric input.
                        EditText editText = (EditText) v.findViewById(R.id.adapter_tip_edit);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        itemEvent.OnNumberClick(v, position);
                    } else if ("email".equals(field_type)) {
                        itemEvent.OnEmailClick(v, position);
                    } else if ("id_no".equals(field_type)) {
                        itemEvent.OnIdNoClick(v, position);
                    } else if ("date".equals(field_type)) {

                        // The field is disabled before the picker opens, so the keyboard does not
                        // appear and the date can only come from the picker. The picker's sure and
                        // cancel handlers enable it again.
                        v.setFocusable(false);
                        v.setFocusableInTouchMode(false);
                        v.setEnabled(false);
                        itemEvent.OnTimeClick(v, position);

                    }
                }
            }
            // Returning false lets the EditText handle the touch as well, so it still takes focus
            // and places the cursor.
            return false;
        }


        public class ViewHolder {
            private TextView adapter_tip_text;
            private EditText adapter_tip_edit;
        }

    }

    /**
     * Only runs the base show; the isShowing branch has no effect.
     */
    @Override
    public void show() {
        super.show();
        if (this.isShowing()) {

        }
    }

    /**
     * 类型颜色或者其他规格
     */
    public class TypeDetailsAdapter03 extends BaseAdapter {

        /**
         * Label source for row 3. Text comes from PropertyModal.getValue, while the colours come
         * from alertDialogShoppingVos03 at the same position. getView inflates a fresh view on
         * each call instead of reusing the one it is given.
         */
        private List<PropertyModal> listStr;

        public TypeDetailsAdapter03(List<PropertyModal> listStr) {
            this.listStr = listStr;
        }

        @Override
        public int getCount() {
            return listStr.size();
        }

        @Override
        public Object getItem(int position) {
            return listStr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.alert_type_details_adapter, null);
            holder.alert_type_details_adapter_name = (TextView) view
                    .findViewById(R.id.alert_type_details_adapter_name);
            view.setTag(holder);

            holder.alert_type_details_adapter_name.setText(listStr.get(position).getValue());

            // State 1 gets the gray background with darker text, state 2 the same background with
            // lighter text, and state 3 a drawable from SizeUtil.getRoundDrawable with white text.
            // Any other state leaves the layout's default look.
            if (alertDialogShoppingVos03.get(position).getState() == 1) {
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_666));
            } else if (alertDialogShoppingVos03.get(position).getState() == 2) {
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_999));
            } else if (alertDialogShoppingVos03.get(position).getState() == 3) {
                holder.alert_type_details_adapter_name.setBackground(SizeUtil.getRoundDrawable(holder.alert_type_details_adapter_name, 10, new int[]{5, 10, 5, 10}));
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.white));
            }

            return view;
        }

        public class ViewHolder {
            private TextView alert_type_details_adapter_name;
        }

    }

    /**
     * 类型颜色或者其他规格
     */
    public class TypeDetailsAdapter02 extends BaseAdapter {

        private List<PropertyModal> listStr;

        public TypeDetailsAdapter02(List<PropertyModal> listStr) {
            this.listStr = listStr;
        }

        @Override
        public int getCount() {
            return listStr.size();
        }

        @Override
        public Object getItem(int position) {
            return listStr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.alert_type_details_adapter, null);
            holder.alert_type_details_adapter_name = (TextView) view
                    .findViewById(R.id.alert_type_details_adapter_name);
            view.setTag(holder);

            holder.alert_type_details_adapter_name.setText(listStr.get(position).getValue());

            // Same mapping for row 2, read from alertDialogShoppingVos02. A value's index in that
            // list must match its index in this adapter's list.
            if (alertDialogShoppingVos02.get(position).getState() == 1) {
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_666));
            } else if (alertDialogShoppingVos02.get(position).getState() == 2) {
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_999));
            } else if (alertDialogShoppingVos02.get(position).getState() == 3) {
                holder.alert_type_details_adapter_name.setBackground(SizeUtil.getRoundDrawable(holder.alert_type_details_adapter_name, 10, new int[]{5, 10, 5, 10}));
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.white));
            }

            return view;
        }

        public class ViewHolder {
            private TextView alert_type_details_adapter_name;
        }

    }

    /**
     * 类型颜色或者其他规格
     */
    public class TypeDetailsAdapter01 extends BaseAdapter {

        private List<PropertyModal> listStr;

        public TypeDetailsAdapter01(List<PropertyModal> listStr) {
            this.listStr = listStr;
        }

        @Override
        public int getCount() {
            return listStr.size();
        }

        @Override
        public Object getItem(int position) {
            return listStr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.alert_type_details_adapter, null);
            holder.alert_type_details_adapter_name = (TextView) view
                    .findViewById(R.id.alert_type_details_adapter_name);
            view.setTag(holder);

            holder.alert_type_details_adapter_name.setText(listStr.get(position).getValue());

            // Same mapping for row 1. The grid's item positions are the indexes the row-1 listener
            // uses in alertDialogShoppingVos01.
            if (alertDialogShoppingVos01.get(position).getState() == 1) {//可以选择
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_666));
            } else if (alertDialogShoppingVos01.get(position).getState() == 2) {//不可选的
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_gray_bg);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black_999));
            } else if (alertDialogShoppingVos01.get(position).getState() == 3) {//选中的
                holder.alert_type_details_adapter_name.setBackground(SizeUtil.getRoundDrawable(holder.alert_type_details_adapter_name, 10, new int[]{5, 10, 5, 10}));
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.white));
            }

            return view;
        }

        public class ViewHolder {
            private TextView alert_type_details_adapter_name;
        }

    }


    /**
     * Posts an order to ServiceUrlManager.ADD_ORDER and, on err_code "0", opens the order page
     * with the returned order number. store_id is read from ConstantValues.StoreId, so the retry
     * path below changes that value before it calls again. The custom-field list must be non-null.
     */
    public void addOrderMsg(String orderid, String skuStr, String quantity, final List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos) {


        // Starts from the shared common parameters and adds the order fields. send_other and
        // is_add_cart are both fixed at "0" here.
        Map<String, String> params = RequestParams.getCommonMap();
        params.put("live_id", live_id);
        params.put("store_id", ConstantValues.StoreId);
        params.put("product_id", productId);
        params.put("quantity", quantity);
        params.put("sku_id", skuStr);
        params.put("send_other", "0");
        params.put("is_add_cart", "0");
        // logParams copies the main parameters only for the log line below.
        Map<String, String> logParams = new HashMap<>();


        // Each field adds three indexed keys. Field 0 becomes custom[0][name], custom[0][type] and
        // custom[0][value], where value is the content saved by the row's watcher.
        for (int i = 0; i < openGroupBuyingCustomFieldListVos.size(); i++) {
            params.put("custom[" + i + "][name]", openGroupBuyingCustomFieldListVos.get(i).getField_name());
            params.put("custom[" + i + "][type]", openGroupBuyingCustomFieldListVos.get(i).getField_type());
            params.put("custom[" + i + "][value]", openGroupBuyingCustomFieldListVos.get(i).getEditContent());

            logParams.put("custom[" + i + "][name]", openGroupBuyingCustomFieldListVos.get(i).getField_name());
            logParams.put("custom[" + i + "][type]", openGroupBuyingCustomFieldListVos.get(i).getField_type());
            logParams.put("custom[" + i + "][value]", openGroupBuyingCustomFieldListVos.get(i).getEditContent());

        }

        // The first button's label is read at send time, so a resubmit from the retry path keeps
        // the same order type.
        if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {//预约订单的时候
            Log.e(TAG, "是预约");
            params.put("type", "10");
        }

        logParams.put("store_id", ConstantValues.StoreId);
        logParams.put("product_id", productId);
        logParams.put("quantity", quantity);
        logParams.put("sku_id", skuStr);
        logParams.put("live_id", live_id);

        // context must be a BABaseActivity, because the progress dialog and its hiding are called
        // through that cast.
        Log.e("添加订单：", ServiceUrlManager.ADD_ORDER + "参数***: " + logParams.toString());
        ((BABaseActivity) context).showProgressDialog();

        // The callbacks run only after the request completes. The dialog has already asked the
        // host to cancel, so the reply is handled through the context and not through the dialog's
        // views.
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ADD_ORDER, params, new ResponseCallBack<String>() {


            // A failed request only hides the progress dialog. No retry or message happens here.
            @Override
            public void onFailure(int statusCode) {
                ((BABaseActivity) context).hideProgressDialog();
            }


            @Override
            public void onSuccess(String content) {
                // 添加订单成功携带订单号跳转支付页面

                if (content.contains("err_code")) {
                    // Only bodies that contain the text "err_code" are parsed. Any other body
                    // falls through and just hides the progress dialog.
                    JsonObject asJsonObject = new JsonParser().parse(content).getAsJsonObject();

                    Log.e("添加订单", "onSuccess:/获取订单号跳转支付页面 " + asJsonObject.toString());

                    if (asJsonObject.has("err_code")) {
                        JsonElement element = asJsonObject.get("err_code");
                        if (element.getAsString().equals("0")) {
                            // toString on a JSON string keeps its quotes, so "\"A123\"" comes out
                            // as "A123" once the quotes are removed.
                            String order_no = asJsonObject.get("err_msg").toString();
                            Intent intent;
                            if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {//预约订单
                                Log.e("AlertDialogShopping", "跳转到预约订单");
                                intent = new Intent(context, OrderForGoodsYuyueActivity.class);
                            } else {
                                intent = new Intent(context, OrderForGoodsActivity.class);
                            }
                            // The order page receives the order number, a STATUS of "0" and the
                            // live id.
                            intent.putExtra("ORDER_NO", order_no.replaceAll("\"", ""));
                            intent.putExtra("STATUS", "0");
                            intent.putExtra("live_id", live_id);
                            context.startActivity(intent);

                        } else if (element.getAsString().equals("30001")) {
                            // For code 30001, err_dom "2" opens the main page with err_msg as the
                            // shop id, and err_dom "1" resubmits. Any other err_dom does nothing
                            // beyond hiding the progress dialog.
                            if (asJsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("SHOP_ID", asJsonObject.get("err_msg").getAsString());//店ID
                                context.startActivity(intent);
                            } else if (asJsonObject.get("err_dom").getAsString().equals("1")) {
                                // Hiding the progress dialog before the call and returning after
                                // it lets the new request's progress dialog stay up. Without the
                                // return, the final hide below would close it at once.
                                retrycount += 1;
                                if (retrycount > 3) {
                                    DialogUtil.getInstance().makeToast("Error30001");
                                } else {
                                    // The resubmit goes to the store named in err_msg, with the
                                    // currently chosen SKU and the current quantity text.
                                    // AlertDialogShopping.this is needed because the method
                                    // parameter of the same name shadows the field.
                                    ((BABaseActivity) context).hideProgressDialog();
                                    ConstantValues.StoreId = asJsonObject.get("err_msg").getAsString();
                                    addOrderMsg(asJsonObject.get("err_msg").getAsString(),
                                            chooseSkuId, alert_dialog_shopping_number.getText().toString(), AlertDialogShopping.this.openGroupBuyingCustomFieldListVos);
                                    return;
                                }
                            }
                        } else if (element.getAsString().equals("10000")) {
                            //需要重新登陆。。
                            Intent loginIntent = new Intent(context,
                                    LoginActivity.class);
                            // Code 10000 opens the login page in a new, cleared task and shows
                            // err_msg as a toast.
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(loginIntent);
                            DialogUtil.getInstance().makeToast(asJsonObject.get("err_msg").getAsString());
                        } else {
                            // Any other code shows err_msg as a toast.
                            if (asJsonObject.get("err_msg").toString() != null) {
                                DialogUtil.getInstance().makeToast(asJsonObject.get("err_msg").getAsString());
                            }
                        }
                    }

                }

                ((BABaseActivity) context).hideProgressDialog();
            }


        });

    }


}
