/*
 * Holds one payment account entry parsed from server JSON, plus two static filters that decide
 * which account and charge types this client offers. isAliableChargetype also checks the SIM's
 * IMSI, so SMS charge types appear only for a card of the matching carrier. Discount starts at 100
 * and Amount can be overwritten through setAmount after parsing.
 */
package com.elraria.nmarket.pay.message.paramlist;

import android.content.Context;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式：支付账户类型、描述、折扣（百分比，100 为不打折）和余额（分，账户 7）
 */
public class PaytypeSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = -2713650209712826415L;
    public int PayAccount;
    public String PayAccountDesc;
    /**
     * The default is 100, not 0, so an entry whose JSON omits Discount keeps the full price
     * instead of a zero percentage.
     */
    public int Discount = 100;
    public int Amount;

    public int getPayAccount() {
        return PayAccount;
    }

    public String getPayAccountDesc() {
        return PayAccountDesc;
    }

    public int getDiscount() {
        return Discount;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    /**
     * 本客户端能处理的支付账户
     */
    public static boolean isAliablePaytype(int payAccount) {
        // Accounts 6 and 10, zero, negatives and anything above 12 are rejected.
        switch (payAccount) {
        case 1: case 2: case 3: case 4: case 5: case 7: case 8: case 9: case 11: case 12:
            return true;
        default:
            return false;
        }
    }

    /**
     * 本客户端能处理的充值方式；短信充值只对相应运营商的卡开放：3 移动，4 联通，5 电信
     */
    public static boolean isAliableChargetype(int type, Context context) {
        // Type 7 passes isAliablePaytype but is rejected here, so it can be a payment account
        // without being a charge method.
        switch (type) {
        case 1: case 2: case 8: case 9: case 11: case 12:
            return true;
        case 3:
            // Reads the IMSI again on every call, so swapping the SIM changes the answer without
            // restarting.
            return ToolUtils.isMobile(ToolUtils.getImsi(context));
        case 4:
            return ToolUtils.isUnicom(ToolUtils.getImsi(context));
        case 5:
            return ToolUtils.isTelecom(ToolUtils.getImsi(context));
        default:
            return false;
        }
    }

    /**
     * A null object throws ParseJsonException. Keys that are missing or JSON null leave the
     * current values in place, including the preset Discount of 100.
     */
    @Override
    public PaytypeSchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("PayAccount")) {
            PayAccount = jObject.getInt("PayAccount");
        }
        if (!jObject.isNull("PayAccountDesc")) {
            PayAccountDesc = jObject.getString("PayAccountDesc");
        }
        if (!jObject.isNull("Discount")) {
            Discount = jObject.getInt("Discount");
        }
        if (!jObject.isNull("Amount")) {
            Amount = jObject.getInt("Amount");
        }
        return this;
    }
}
