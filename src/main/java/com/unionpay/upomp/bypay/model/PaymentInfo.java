/*
 * Holds one payment's callback along with its order, merchant and card details as strings, and is
 * filled one field at a time through setters.
 */
package com.unionpay.upomp.bypay.model;

public final class PaymentInfo
{
	private PayCallback callback;
	private String merchantId;
	private String orderNo;
	/**
	 * The amount is kept as a string, and no format or unit is checked here.
	 */
	private String amount;
	private String currency;
	private String productName;
	private String notifyUrl;
	private String signature;
	private String bankCode;
	private String cardNo;
	private String phoneNo;

	/**
	 * Every string field starts empty rather than null, while callback stays null until
	 * setCallback is called.
	 */
	public PaymentInfo()
	{
		merchantId = "";
		orderNo = "";
		amount = "";
		currency = "";
		productName = "";
		notifyUrl = "";
		signature = "";
		bankCode = "";
		cardNo = "";
		phoneNo = "";
	}

	public final void setCallback(PayCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Setters store the argument as given, so passing null replaces the empty default with null.
	 */
	public final void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}

	public final void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public final void setAmount(String amount)
	{
		this.amount = amount;
	}

	public final void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final void setNotifyUrl(String notifyUrl)
	{
		this.notifyUrl = notifyUrl;
	}

	public final void setSignature(String signature)
	{
		this.signature = signature;
	}

	public final void setBankCode(String bankCode)
	{
		this.bankCode = bankCode;
	}
	
	public final void setCardNo(String cardNo)
	{
		this.cardNo = cardNo;
	}
	
	public final void setPhoneNo(String phoneNo)
	{
		this.phoneNo = phoneNo;
	}
}
