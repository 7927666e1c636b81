/*
 * Starts an order for a payment. handler() builds an OrderMsgRequest from the stored description,
 * transaction id, optional fee id and price, and sends it through YeepayManager.
 * HanXinOrderListener then opens the payment screen when the order response arrives; subclasses
 * supply onAfterHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin;

import com.elraria.nmarket.pay.message.request.OrderMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public abstract class HanXinHandler implements IHandler{
	public static final int CHARGE_REQUEST_CODE = 599;
	public static final int PAY_REQUEST_CODE = 699;
	PayActivity activity;
	private String desc;
	private String transId;
	String feeId;
	private int price;
	
	public HanXinHandler(PayActivity activity,String desc,String transId,String feeId,int price){
		this.activity = activity;
		this.desc = desc;
		this.transId = transId;
		this.feeId = feeId;
		this.price = price;
		// The price reaches the activity's chargeAmount as soon as the handler is built, before
		// any request is sent.
		activity.chargeAmount = price;
	}

	@Override
	public abstract void onAfterHandler();
	
	@Override
	public void handler(){
		OrderMsgRequest orderMsgRequest = new OrderMsgRequest();
		if(feeId == null){
			orderMsgRequest.TransID = transId;	
		}else{
			// With a fee id the two strings are joined, so transId "T1" and feeId "F9" give
			// "T1F9".
			orderMsgRequest.TransID = transId + feeId;
		}
		orderMsgRequest.Price = price;
		orderMsgRequest.OrderDesc = desc;
		YeepayManager.getInstance().hanXinOrder(activity,
				orderMsgRequest,
				new HanXinOrderListener(this,activity,UiUtils.findIdByResName(activity, "string", "appchina_pay_yinlian_geting")));
		
	}
	
	
}
