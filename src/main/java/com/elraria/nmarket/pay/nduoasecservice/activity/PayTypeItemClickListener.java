/*
 * Reacts to the user picking a payment method from the list. It either blocks the choice behind an
 * activation prompt, or it computes the discounted final price in cents and starts the flow for
 * the chosen method. The price lives in the activity's mFinalPrice, which this method overwrites
 * and the flows then read. Each flow object gets this listener, so its callbacks reach the
 * activity through the activity field.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.message.request.HuaJianGetPayTransIdMsgRequest;
import com.elraria.nmarket.pay.message.request.ShenZhouFuPayMsgRequest;
import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.message.request.YeePayCardPayMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.ProductDetail;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-visible, so the callbacks and dialog listeners built here can reach the activity
     * through this listener.
     */
    final PayActivity activity;
    
    PayTypeItemClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes alivablePayTypes directly, so the list must be in the same order as
        // the rows shown.
        PaytypeSchema schema = (PaytypeSchema) activity.alivablePayTypes.get(position);
        
        // Runs before regFeeTypeList is searched. The fee type is looked up in string form, so fee
        // type 3 is matched as "3".
        activity.getRegFeeType();
        String fId = String.valueOf(activity.mFeeinfoSchema.getFeeType());
        boolean isRegTypeReq = activity.regFeeTypeList.contains(fId);
        
        // When IFACTIVE is false and the fee type needs registration, no payment starts. A dialog
        // instead offers ActiveDialogListener on confirm and PayCancelDialogListener on cancel,
        // and both get this listener.
        if (!PayActivity.IFACTIVE && isRegTypeReq) {
            new AlertDialog.Builder(activity).setTitle(
                    UiUtils.findIdByResName(activity, "string", "appchina_pay_client_title"))
                    .setMessage(UiUtils.findIdByResName(activity, "string", 
                            "appchina_pay_nduobi_warn"))
                    .setPositiveButton(UiUtils.findIdByResName(activity, "string", 
                            "appchina_pay_btn_sure"), new ActiveDialogListener(this))
                    .setNegativeButton(UiUtils.findIdByResName(activity, "string", 
                            "appchina_pay_btn_cancel"), new PayCancelDialogListener(this))
                    .show();
        } else {
            int payType = schema.getPayAccount();// 得到选中的支付方式
            
            // The discount is a percentage. Fee type 0 applies it to the existing mFinalPrice.
            // Other fee types rebuild the price from unit price times Quantity, so price 500,
            // Quantity 2 and discount 80 give 500*2*80/100 = 800.
            if (activity.mFeeinfoSchema.getFeeType() == 0) {
                activity.mFinalPrice = activity.mFinalPrice * schema.getDiscount() / 100;
            } else {
                activity.mFinalPrice = activity.mFeeinfoSchema.getPrice()
                        * activity.Quantity * schema.getDiscount() / 100;
                
            }
            LogUtil.e("a finalPrice = " + activity.mFinalPrice);
            
            // 最低价格为1分钱
            if (activity.mFinalPrice <= 0) {
                activity.mFinalPrice = 1;
            }
            
            // Stored on the activity before the switch. Pay accounts not listed below still set
            // it, but start no flow.
            activity.mPayType = payType;
            switch (payType) {
            case 1: { // Alipay
                ProductDetail productdetail = new ProductDetail();
                productdetail.subject = activity.mPricingMessageResponse.getWaresName();
                productdetail.body = activity.mPricingMessageResponse.getChargePointName();
                // The price string is in yuan with two decimals: mFinalPrice 1234 becomes
                // 1234/100.0 = 12.34, formatted as "12.34".
                productdetail.price = String.format("%2.2f", activity.mFinalPrice / 100.0);
                // The transaction id and the fee id are joined with no separator.
                productdetail.extrtNo = activity.mPricingMessageResponse.getTransID() + activity.mFeeinfoSchema.getFeeID();
                
                LogUtil.e("ext " + productdetail.extrtNo);
                new AliPayCallback(this, activity, productdetail).handler();
            }
                break;
            case 2: { // ShenZhouFu
                ShenZhouFuPayMsgRequest szfmr = new ShenZhouFuPayMsgRequest();
                // Fee and Denomination both carry the final price in cents. The handler is given
                // main2 as its container, which its goAnim and backAnim switch in and out.
                szfmr.Fee = activity.mFinalPrice;
                szfmr.Denomination = activity.mFinalPrice;
                szfmr.FeeID = activity.mFeeinfoSchema.getFeeID();
                szfmr.TransID = activity.mPricingMessageResponse.getTransID();
                new ShenZhouFuCallback(this, activity, activity.main2, szfmr).handler();
            }
                break;
            case 3: { // LianDong
                // When no LianDong config comes back for this price, the click ends silently and
                // no flow starts.
                PayConfigHelper.LianDongConfig conf = PayConfigHelper.getInstance(activity)
                        .getLianDongPay(activity.mFinalPrice);
                if (conf != null) {
                    // The order id is channelId, then '#', then the transaction id and fee id
                    // joined. For example, channel "c1", transaction "T9" and fee "F2" give
                    // "c1#T9F2".
                    String orderId = conf.channelId + "#" + activity.mPricingMessageResponse.getTransID() + activity.mFeeinfoSchema.getFeeID();
                    new LianDongPayHandlerImpl(this, activity, conf, orderId).handler();
                }
            }
                break;
            // Pay accounts 4 and 5 share one flow. A transaction id is first requested through
            // YeepayManager, and HuaJianPayListener gets the reply along with the schema, so it
            // knows which account was picked.
            case 4:
            case 5: { // HuaJian
                HuaJianGetPayTransIdMsgRequest paytype = new HuaJianGetPayTransIdMsgRequest();
                paytype.FeeID = activity.mFeeinfoSchema.getFeeID();
                paytype.TransID = activity.mPricingMessageResponse.getTransID();
                paytype.PayAccount = schema.getPayAccount();
                paytype.Price = activity.mFinalPrice;
                YeepayManager.getInstance().huaJianGetPayTransId(activity, paytype,
                        new HuaJianPayListener(this, activity,
                                UiUtils.findIdByResName(activity, "string", "appchina_pay_huajian_getting_trans_id"),
                                schema));
            }
                break;
            case 7: { // account balance
                // Paying from the balance requires IFACTIVE. Otherwise showAlertActiveDlg is
                // shown.
                if (PayActivity.IFACTIVE) {
                    // If the balance is zero or less, or smaller than the price, the user is sent
                    // to top up the shortfall. A price of 1500 with a balance of 1000 reports 5.0
                    // yuan missing and presets 500 as the charge amount.
                    if (activity.mBalance <= 0
                            || activity.mFinalPrice > activity.mBalance) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(
                                activity,
                                UiUtils.findIdByResName(activity, "string",
                                        "appchina_pay_pay_not_enough"), 0).show();
                        String msg = "本次支付还需要"
                                + ((activity.mFinalPrice - activity.mBalance) / 100.0)
                                + "元，请选择充值方式:";
                        // The charge helper is kept on the activity, and isChargeSetDefault marks
                        // that its amount was preset here.
                        activity.chargeHelper = new ChargeHelperWithInput(this,
                                activity, activity.main2, msg);
                        activity.isChargeSetDefault = true;
                        // set the default charge price
                        activity.chargeHelper.setAliAmount(activity.mFinalPrice
                                - activity.mBalance);
                        activity.chargeHelper.handler();
                    } else {
                        LogUtil.e("showNduoBiConfirmDlg");
                        // With enough balance, a confirmation dialog is shown before the balance
                        // is spent.
                        activity.showNduoBiConfirmDlg();
                    }
                } else {
                    activity.showAlertActiveDlg();
                }
            }
                break;
            case 8: { // game card
                // Only the final price, fee id and transaction id go into the request. The card
                // handler also uses main2 as its container.
                YeePayCardPayMsgRequest ygc = new YeePayCardPayMsgRequest();
                ygc.Price = activity.mFinalPrice;
                LogUtil.e("price: " + activity.mFinalPrice);
                ygc.FeeID = activity.mFeeinfoSchema.getFeeID();
                ygc.TransID = activity.mPricingMessageResponse.getTransID();
                
                new GameCardPayHandlerImpl(this, activity, activity.main2, ygc).handler();
            }
                break;
            case 9: { // TenPay
                TenPayInitMessageRequest tirc = new TenPayInitMessageRequest();
                tirc.Price = activity.mFinalPrice;
                // The public WaresName and ChargePointName fields are read directly and joined by
                // a space.
                tirc.WaresDesc = activity.mPricingMessageResponse.WaresName + " " + activity.mPricingMessageResponse.ChargePointName;
                LogUtil.e("price: " + activity.mFinalPrice);
                tirc.FeeID = activity.mFeeinfoSchema.getFeeID();
                tirc.TransID = activity.mPricingMessageResponse.getTransID();
                
                new TenPayHandlerImpl(this, activity, tirc).handler();
            }
                break;
            case 11: { // Yeepay
                // The customer number comes from PayConfigHelper. The product name is the wares
                // name and charge point name joined by a space.
                String customerNumber = PayConfigHelper.getInstance(activity).getYeepayCustomerNumber();
                
                String mProductName = activity.mPricingMessageResponse.getWaresName() + " " + activity.mPricingMessageResponse.getChargePointName();
                new YeepayFastPayHandlerWrapper(this, activity, customerNumber, 
                        activity.mPricingMessageResponse.getTransID(), 
                        activity.mFeeinfoSchema.getFeeID(), mProductName, activity.mFinalPrice).handler();
            }
                break;
            case 12: { // HanXin
                String mProductName = activity.mPricingMessageResponse.getWaresName() + " " + activity.mPricingMessageResponse.getChargePointName();
                // The same price, transaction id and fee id as in the other flows are passed,
                // along with the joined product name.
                new HanXinPayHandlerWrapper(this, activity, mProductName, 
                        activity.mPricingMessageResponse.getTransID(), 
                        activity.mFeeinfoSchema.getFeeID(), activity.mFinalPrice).handler();
            }
                break;
            }
        }
    }

}
