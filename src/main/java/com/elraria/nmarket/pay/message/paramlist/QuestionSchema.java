/*
 * Holds one password hint question, with its numeric ID and text, parsed from server JSON.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个密码提示问题
 */
public class QuestionSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = 5126711036820919404L;
    public int QuestionID;
    public String Question;

    /**
     * A null object throws ParseJsonException. A missing or JSON-null key leaves QuestionID at 0
     * or Question at null on a fresh instance.
     */
    @Override
    public QuestionSchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("QuestionID")) {
            QuestionID = jObject.getInt("QuestionID");
        }
        if (!jObject.isNull("Question")) {
            Question = jObject.getString("Question");
        }
        return this;
    }
}
