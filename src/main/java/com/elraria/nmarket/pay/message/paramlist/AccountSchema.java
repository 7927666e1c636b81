/*
 * Holds one account entry read from a JSON object. parseJson copies each present key into the
 * matching public field and returns the same instance, so it can be chained after construction.
 * Keys that are missing or JSON null leave their field unchanged, and toString renders all five
 * fields for logging.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = -5251607338972821094L;
    /**
     * 账户 ID
     */
    public String AccountID;
    /**
     * 账户状态
     */
    public String Status;
    /**
     * 账户描述
     */
    public String AccountDesc;
    /**
     * 账户类型
     */
    public int AccountType;
    /**
     * 账户余额
     */
    public int Amount;

    public String getAccountDesc() {
        return AccountDesc;
    }

    public String getAccountID() {
        return AccountID;
    }

    public int getAccountType() {
        return AccountType;
    }

    public int getAmount() {
        return Amount;
    }

    public String getStatus() {
        return Status;
    }

    @Override
    public AccountSchema parseJson(JSONObject jObject) throws JSONException {
        // A null input is rejected with ParseJsonException instead of producing an empty schema.
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }

        // isNull is true for an absent key or an explicit null. A reused instance therefore keeps
        // its earlier value for such keys.
        if (!jObject.isNull("AccountID")) {
            AccountID = jObject.getString("AccountID");
        }
        if (!jObject.isNull("Status")) {
            Status = jObject.getString("Status");
        }
        if (!jObject.isNull("AccountDesc")) {
            AccountDesc = jObject.getString("AccountDesc");
        }
        if (!jObject.isNull("AccountType")) {
            // getInt throws JSONException when the value cannot be read as a number; fields
            // assigned before that point stay set.
            AccountType = jObject.getInt("AccountType");
        }
        if (!jObject.isNull("Amount")) {
            Amount = jObject.getInt("Amount");
        }

        return this;
    }

    public void setAccountDesc(String accountDesc) {
        AccountDesc = accountDesc;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        StringBuilder item = new StringBuilder();
        item.append("AccountID:").append(AccountID);
        item.append(" Status:").append(Status);
        item.append(" AccountDesc:").append(AccountDesc);
        item.append(" AccountType:").append(AccountType);
        item.append(" Amount:").append(Amount);
        return item.toString();
    }

}
