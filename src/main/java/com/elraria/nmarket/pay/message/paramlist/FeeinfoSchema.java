/*
 * Holds one fee entry read from a server JSON object. parseJson copies FeeID, FeeType, Price and
 * FeeTip only when a key is present and not JSON null, so absent keys keep whatever the field
 * already held. It returns the same instance so callers can chain it. The int constructor presets
 * FeeType, and that value survives parsing when the object carries no FeeType key.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费信息：计费 ID、计费方式、价格（分）和计费提示
 */
public class FeeinfoSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = 3150418862208521531L;
    public String FeeID;
    /**
     * 计费方式：0 按次，1 免费，2-8 各种包月/包时长/包次数，9，100 按次数试用，101 按时间试用
     */
    public int FeeType;
    /**
     * 价格（分）
     */
    public int Price;
    public String FeeTip;

    /**
     * With this constructor FeeType starts at 0 and every other field stays at its Java default
     * until parseJson fills it.
     */
    public FeeinfoSchema() {
    }

    public FeeinfoSchema(int feeType) {
        FeeType = feeType;
    }

    public String getFeeID() {
        return FeeID;
    }

    public int getFeeType() {
        return FeeType;
    }

    public int getPrice() {
        return Price;
    }

    public String getFeeTip() {
        return FeeTip;
    }

    /**
     * A null object throws ParseJsonException before any field changes. A FeeType or Price that
     * cannot be read as a number makes getInt throw JSONException, and fields assigned before that
     * point keep their new values.
     */
    @Override
    public FeeinfoSchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("FeeID")) {
            FeeID = jObject.getString("FeeID");
        }
        if (!jObject.isNull("FeeType")) {
            FeeType = jObject.getInt("FeeType");
        }
        if (!jObject.isNull("Price")) {
            Price = jObject.getInt("Price");
        }
        if (!jObject.isNull("FeeTip")) {
            FeeTip = jObject.getString("FeeTip");
        }
        return this;
    }
}
