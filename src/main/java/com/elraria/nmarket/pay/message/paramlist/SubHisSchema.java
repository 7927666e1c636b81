/*
 * Holds one purchase history entry parsed from server JSON: time, account description, amount,
 * ware, charge point and provider names. The getters return the parsed fields unchanged.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条消费记录
 */
public class SubHisSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = -623400119367415837L;
    /**
     * 交易时间 yyyyMMddHHmmss
     */
    public String TransTime;
    public String AccountDesc;
    /**
     * 金额（分）
     */
    public int Price;
    public String WaresName;
    public String ChrPointName;
    public String CpName;

    public String getTransTime() {
        return TransTime;
    }

    public String getAccountDesc() {
        return AccountDesc;
    }

    public int getPrice() {
        return Price;
    }

    public String getWaresName() {
        return WaresName;
    }

    public String getChrPointName() {
        return ChrPointName;
    }

    public String getCpName() {
        return CpName;
    }

    /**
     * A null object throws ParseJsonException. Keys that are missing or JSON null are skipped, so
     * on a fresh instance Price stays 0 and the text fields stay null. A non-numeric Price throws
     * JSONException after the earlier fields are already set.
     */
    @Override
    public SubHisSchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("TransTime")) {
            TransTime = jObject.getString("TransTime");
        }
        if (!jObject.isNull("AccountDesc")) {
            AccountDesc = jObject.getString("AccountDesc");
        }
        if (!jObject.isNull("Price")) {
            Price = jObject.getInt("Price");
        }
        if (!jObject.isNull("WaresName")) {
            WaresName = jObject.getString("WaresName");
        }
        if (!jObject.isNull("ChrPointName")) {
            ChrPointName = jObject.getString("ChrPointName");
        }
        if (!jObject.isNull("CpName")) {
            CpName = jObject.getString("CpName");
        }
        return this;
    }
}
