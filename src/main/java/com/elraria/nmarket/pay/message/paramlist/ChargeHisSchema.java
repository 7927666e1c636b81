/*
 * Holds one charge-history record parsed from a JSON object. parseJson reads each of the twelve
 * keys into the field of the same name when the key is present and not JSON null, leaves other
 * fields untouched and returns the same instance. toString lists the fields for logging. Six
 * values are strings and six are ints. An int key whose value cannot be read as a number throws
 * JSONException partway through.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHisSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = 2572540337682096644L;
    /**
     * 充值卡类型
     */
    public String CardType;
    /**
     * 充值卡卡号/账户号
     */
    public String CardNo;
    /**
     * 充值时间
     */
    public String ChargeTime;
    /**
     * 内容提供商编码-移动充值有意义
     */
    public String CPOprID;
    /**
     * 充值状态
     */
    public String Status;
    /**
     * 响应码
     */
    public String ErrCode;
    /**
     * 请求来源
     */
    public int ReqSource;
    /**
     * 充值方式
     */
    public int ChargeType;
    /**
     * MM币充值面额(单位:分)-移动充值有意义
     */
    public int IlAmount;
    /**
     * 营业资费(单位:分)-移动充值有意义
     */
    public int PayFee;
    /**
     * 帐户余额(单位:分)-移动充值有意义
     */
    public int Balance;
    /**
     * 充值金额(单位:分)
     */
    public int PAmount;

    public int getBalance() {
        return Balance;
    }

    public String getCPOprID() {
        return CPOprID;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCardType() {
        return CardType;
    }

    public String getChargeTime() {
        return ChargeTime;
    }

    public int getChargeType() {
        return ChargeType;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public int getIlAmount() {
        return IlAmount;
    }

    public int getPAmount() {
        return PAmount;
    }

    public int getPayFee() {
        return PayFee;
    }

    public int getReqSource() {
        return ReqSource;
    }

    public String getStatus() {
        return Status;
    }

    @Override
    public ChargeHisSchema parseJson(JSONObject jObject) throws JSONException {
        // Null input is refused with ParseJsonException before any field is touched.
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }

        // Strings are read first. If a later getInt fails, the string fields and any earlier ints
        // already hold the new record's values, while the rest keep their old ones.
        if (!jObject.isNull("CardType")) {
            CardType = jObject.getString("CardType");
        }
        if (!jObject.isNull("CardNo")) {
            CardNo = jObject.getString("CardNo");
        }
        if (!jObject.isNull("ChargeTime")) {
            ChargeTime = jObject.getString("ChargeTime");
        }
        if (!jObject.isNull("CPOprID")) {
            CPOprID = jObject.getString("CPOprID");
        }
        if (!jObject.isNull("Status")) {
            Status = jObject.getString("Status");
        }
        if (!jObject.isNull("ErrCode")) {
            ErrCode = jObject.getString("ErrCode");
        }
        // Ints default to 0 on a new instance, so after parsing, an absent key and a real 0 look
        // the same.
        if (!jObject.isNull("ReqSource")) {
            ReqSource = jObject.getInt("ReqSource");
        }
        if (!jObject.isNull("ChargeType")) {
            ChargeType = jObject.getInt("ChargeType");
        }
        // Amounts are whole ints in 分, so 1050 means 10.50 yuan and no finer fraction can be held.
        if (!jObject.isNull("IlAmount")) {
            IlAmount = jObject.getInt("IlAmount");
        }
        if (!jObject.isNull("PayFee")) {
            PayFee = jObject.getInt("PayFee");
        }

        if (!jObject.isNull("Balance")) {
            Balance = jObject.getInt("Balance");
        }
        if (!jObject.isNull("PAmount")) {
            PAmount = jObject.getInt("PAmount");
        }

        // Because this instance is returned, parsing into a reused instance mixes old and new
        // values whenever the new object omits keys.
        return this;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public void setCPOprID(String cPOprID) {
        CPOprID = cPOprID;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setChargeTime(String chargeTime) {
        ChargeTime = chargeTime;
    }

    public void setChargeType(int chargeType) {
        ChargeType = chargeType;
    }

    public void setErrCode(String errCode) {
        ErrCode = errCode;
    }

    public void setIlAmount(int ilAmount) {
        IlAmount = ilAmount;
    }

    public void setPAmount(int pAmount) {
        PAmount = pAmount;
    }

    public void setPayFee(int payFee) {
        PayFee = payFee;
    }

    public void setReqSource(int reqSource) {
        ReqSource = reqSource;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Unset strings print as null and unset ints as 0, e.g. Status:null ReqSource:0.
        StringBuilder item = new StringBuilder();

        item.append("CardType:").append(CardType);
        item.append(" CPOprID:").append(CPOprID);
        item.append(" CardNo:").append(CardNo);
        item.append(" ChargeTime:").append(ChargeTime);
        item.append(" CPOprID:").append(CPOprID);
        item.append(" Status:").append(Status);
        item.append(" ErrCode:").append(ErrCode);
        item.append(" ReqSource:").append(ReqSource);
        item.append(" ChargeType:").append(ChargeType);
        item.append(" IlAmount:").append(IlAmount);
        item.append(" PayFee:").append(PayFee);
        item.append(" Balance:").append(Balance);
        item.append(" PAmount:").append(PAmount);
        return item.toString();
    }

}
