/*
 * Prepares and launches a Yeepay fast-pay request. The constructor derives the order id, the
 * amount in yuan, a millisecond timestamp and an HMAC signature over them. handler() sends the
 * same values as extras to GuiderActivity, using a request code that depends on whether a fee id
 * was given. The PayActivity receives the outcome through its activity-result callback, and
 * subclasses supply onAfterHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepayfastpay;

import android.content.Intent;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.MD5Utils;
import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

import java.util.Locale;

public abstract class YeepayFastPayHandler implements IHandler {

    /**
     * The two request codes tell the result callback apart: PAY_REQUEST_CODE when a fee id exists,
     * CHARGE_REQUEST_CODE when it is null.
     */
    public static final int PAY_REQUEST_CODE = 899;
    public static final int CHARGE_REQUEST_CODE = 999;

    private PayActivity activity;
    private String customerNumber;
    private String requestId;
    private String amount;
    private String productName;
    private String time;
    private String productDesc;
    private String appId;
    private String customerKey;
    private String feeid = null;
    private String hmac;

    public YeepayFastPayHandler(PayActivity activity, String merchantNumber, String orderId,
                                String feeId, String productName, int priceFen) {
        this.activity = activity;
        this.customerNumber = merchantNumber;

        // 订单编号
        this.feeid = feeId;
        // requestId is the order id alone, or the order id with the fee id appended, e.g. "A100"
        // and "F2" give "A100F2".
        if (this.feeid == null) {
            this.requestId = orderId;
        } else {
            this.requestId = orderId + feeId;
        }
        // 订单金额：单位：元
        this.amount = String.format(Locale.US, "%.2f", priceFen / 100d);
        this.productName = productName;
        // 订单提交时间（毫秒）
        time = System.currentTimeMillis() + "";
        productDesc = productName;// 商品描述
        // appId is the host app's package name.
        appId = activity.getPackageName();// 包名

        // The string signed is customerNumber$requestId$amount$productName$time, e.g.
        // "M1$A100F2$12.34$Cake$<millis>" for priceFen 1234, where Locale.US keeps the decimal
        // point a dot. The key comes from PayConfigHelper, and handler() sends these same field
        // values next to hmac.
        customerKey = PayConfigHelper.getInstance(activity).getYeepayCustomerKey();
        StringBuilder sb = new StringBuilder();
        sb.append(customerNumber).append("$");
        sb.append(requestId).append("$");
        sb.append(amount).append("$");
        sb.append(productName).append("$");
        sb.append(time);
        hmac = MD5Utils.hmacSign(sb.toString(), customerKey);

        LogUtil.e("customerNumber = " + customerNumber);
        LogUtil.e("requestId = " + requestId);
        LogUtil.e("amount = " + amount);
        LogUtil.e("productName = " + productName);
        LogUtil.e("time = " + time);
        LogUtil.e("productDesc = " + productDesc);
        LogUtil.e("appId = " + appId);
        LogUtil.e("hmac = " + hmac);
    }

    @Override
    public void handler() {
        Intent intent = new Intent(activity, GuiderActivity.class);
        intent.putExtra("customerNumber", customerNumber);// 商家号
        intent.putExtra("requestId", requestId);// 订单编号
        intent.putExtra("amount", amount);// 订单金额，单位：元
        intent.putExtra("productName", productName);// 商品名称
        intent.putExtra("time", time);// 订单提交时间
        intent.putExtra("productDesc", productDesc);// 商品描述
        intent.putExtra("appId", appId);// appId
        intent.putExtra("bizType", " bankCardPaymentPlugin");// 业务插件应用场景名称
        // A Class object is Serializable, so putExtra stores it as a serializable extra under this
        // exact key.
        intent.putExtra("start activitiy", FastPaySingleActivity.class);// 传送参数
        intent.putExtra("hmac", hmac); // 签名
        // A null fee id selects the charge request code; any fee id selects the pay request code.
        if (this.feeid == null) {
            activity.startActivityForResult(intent, CHARGE_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, PAY_REQUEST_CODE);
        }
    }

    @Override
    public abstract void onAfterHandler();


}
