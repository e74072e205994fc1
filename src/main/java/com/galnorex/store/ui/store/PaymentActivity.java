/*
 * Pays an order whose id arrives in the intent. getData loads the order's price, balance and
 * payment parameters. The user then picks balance, the IWXAPI channel or the PayTask channel and
 * submits. payment holds that choice and onClick dispatches on it. Every successful path posts
 * PaymentSucEvent on EventBus and finishes. The PayTask call runs on a worker thread and returns
 * through mHandler, while the IWXAPI outcome arrives as a PaymentEvent on the main thread. For
 * that reason the activity registers with EventBus in setListener and unregisters in onDestroy.
 */
package com.galnorex.store.ui.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.JsonPayment;
import com.galnorex.store.bean.PayResult;
import com.galnorex.store.bean.PaymentResult;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.http.ResponseCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends MLBaseActivity {

    private TextView tvBalance, tvUnable, tvPrice;
    private ImageView ivSelect1, ivSelect2, ivSelect3;
    private View balanceView, alipayView;
    private Button btnPay;
    private String orderId;
    private JsonPayment jsonPayment;
    private String price;
    private String orderString;
    /**
     * Counts the status queries made by requestWxpayResult.
     */
    private int requestCount;

    /**
     * 0 is balance, 1 is IWXAPI and 2 is PayTask. onClick sends any value other than 0 or 1 to
     * alipay.
     */
    private int payment = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.pay));
        tvBalance = findViewById(R.id.tv_balance);
        tvPrice = findViewById(R.id.tv_price);
        tvUnable = findViewById(R.id.tv_unenough);
        ivSelect1 = findViewById(R.id.iv_balance_check);
        ivSelect2 = findViewById(R.id.iv_wx_check);
        ivSelect3 = findViewById(R.id.iv_ali_check);
        btnPay = findViewById(R.id.btn_submit);
        balanceView = findViewById(R.id.cl_balance);
        alipayView = findViewById(R.id.cl_alipay);
        // The balance row stays disabled until getData shows the balance covers the price.
        balanceView.setEnabled(false);
        tvBalance.setText("(" + getString(R.string.pay_account) + "0.00)");
    }

    @Override
    public void setListener() {
        btnPay.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        findViewById(R.id.cl_wx).setOnClickListener(this);
        alipayView.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void getData() {
        // The order id is sent with every later payment request.
        orderId = getIntent().getStringExtra("INTENT_BEAN");
        showLoadingDialog();
        StoreRequest.requestPaymentIndex(orderId, new ResponseCallBack<PaymentResult>(this, PaymentResult.class) {
            @Override
            public void onFailure(int i) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(PaymentResult paymentResult) {
                dismissLoadingDialog();
                if (paymentResult == null) {
                    return;
                }
                if (paymentResult.isSuccess()) {
                    jsonPayment = paymentResult.data;
                    if (jsonPayment == null) {
                        return;
                    }
                    String balance = jsonPayment.balance;
                    tvBalance.setText("(" + getString(R.string.pay_account) + balance + ")");
                    price = jsonPayment.price;
                    orderString = jsonPayment.orderString;
                    tvPrice.setText(price);
                    // compare is -1 when balance is below price. For example balance "5.00" and
                    // price "9.90" show the hint, hide the check and disable the row. Equal
                    // amounts give 0 and allow a balance payment. Both strings must parse as
                    // BigDecimal.
                    int compare = new BigDecimal(balance).compareTo(new BigDecimal(price));
                    if (compare == -1) {
                        tvUnable.setVisibility(View.VISIBLE);
                        ivSelect1.setVisibility(View.GONE);
                        balanceView.setEnabled(false);
                    } else {
                        tvUnable.setVisibility(View.GONE);
                        ivSelect1.setVisibility(View.VISIBLE);
                        balanceView.setEnabled(true);
                    }
                } else {
                    showToast(paymentResult.msg);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                if (payment == 1) {
                    wechatPay();
                } else if (payment == 0) {
                    accountPay();
                } else {
                    alipay();
                }
                break;
            case R.id.cl_balance:
                // Each row sets payment and shows the selected image only on its own check.
                payment = 0;
                ivSelect2.setImageResource(R.drawable.pay_unselect);
                ivSelect3.setImageResource(R.drawable.pay_unselect);
                ivSelect1.setImageResource(R.drawable.pay_select);
                break;
            case R.id.cl_wx:
                payment = 1;
                ivSelect1.setImageResource(R.drawable.pay_unselect);
                ivSelect3.setImageResource(R.drawable.pay_unselect);
                ivSelect2.setImageResource(R.drawable.pay_select);
                break;
            case R.id.cl_alipay:
                payment = 2;
                ivSelect2.setImageResource(R.drawable.pay_unselect);
                ivSelect1.setImageResource(R.drawable.pay_unselect);
                ivSelect3.setImageResource(R.drawable.pay_select);
                break;
        }
    }

    private void accountPay() {
        showLoadingDialog();
        // Sends the price loaded by getData.
        StoreRequest.requestAccountPayment(orderId, price, new ResponseCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void onFailure(int i) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoadingDialog();
                if (baseBean == null) {
                    return;
                }
                if (baseBean.isSuccess()) {
                    EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
                    finish();
                } else {
                    showToast(baseBean.msg);
                }
            }
        });
    }

    private void requestWxpayResult() {
        // A request is made while requestCount is 0 to 3, so at most four queries run. The fifth
        // call stops, still posts PaymentSucEvent with the pay5 toast, and finishes.
        if (requestCount > 3) {
            EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
            showToast(R.string.pay5);
            finish();
            return;
        }
        requestCount++;
        showLoadingDialog();
        // jsonPayment must already be loaded by a successful getData.
        StoreRequest.requestWxPaymentResult(jsonPayment.out_trade_no, new ResponseCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void onFailure(int i) {
                dismissLoadingDialog();
                // A failed reply and an unsuccessful reply both retry at once, with no delay, and
                // each retry counts toward the limit.
                requestWxpayResult();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoadingDialog();
                if (baseBean == null || !baseBean.isSuccess()) {
                    requestWxpayResult();
                } else {
                    EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
                    finish();
                }
            }
        });
    }

    private void wechatPay() {
        // Without loaded parameters or a prepayid, this shows pay3 and sends nothing.
        if (jsonPayment == null || TextUtils.isEmpty(jsonPayment.prepayid)) {
            showToast(R.string.pay3);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = jsonPayment.partnerid;
        req.prepayId = jsonPayment.prepayid;
        req.nonceStr = jsonPayment.noncestr;
        req.timeStamp = jsonPayment.timestamp;
        // All fields except appId and packageValue come from the getData reply, and sign is passed
        // on as received.
        req.packageValue = "Sign=WXPay";
        req.sign = jsonPayment.sign;
        // This only starts the payment; the result comes back later through onPaymentEvent.
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further PaymentEvent delivery to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" shows pay6, posts PaymentSucEvent and finishes. "6001" does nothing.
                    // Any other status shows pay4 and the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(R.string.pay6);
                        EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
                        finish();
                    } else if (!TextUtils.equals(resultStatus, "6001")) {
                        showToast(R.string.pay4);
                    }
                    break;
                }
            }
        }
    };

    private void alipay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderString, true);
                Logger.i(result.toString());
                Message msg = new Message();
                // 1 equals SDK_PAY_FLAG, the only case handleMessage acts on.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentEvent(MLEvent.PaymentEvent event) {
        int errCode = event.getErrCode();
        // errCode 0 is treated as success and -1 shows pay4. Any other value is ignored and the
        // screen stays open.
        if (errCode == 0) {
            // 支付成功
            showToast(R.string.pay6);
            EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
            finish();
        } else if (errCode == -1) {
            showToast(R.string.pay4);
        }
    }

}
