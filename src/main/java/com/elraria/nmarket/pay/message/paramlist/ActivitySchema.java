/*
 * Holds an activity's title and detail text parsed from a JSON object. parseJson fills only keys
 * that are present and non-null and returns the same instance, and toString prints both fields.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySchema implements ParseJson, Serializable {

    private static final long serialVersionUID = -5251607338972821094L;

    /**
     * 活动标题
     */
    public String Title;
    /**
     * 活动详细信息
     */
    public String Detail;

    public String getDetail() {
        return Detail;
    }

    public String getTitle() {
        return Title;
    }

    @Override
    public ActivitySchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }

        if (!jObject.isNull("Title")) {
            Title = jObject.getString("Title");
        }
        if (!jObject.isNull("Detail")) {
            Detail = jObject.getString("Detail");
        }

        return this;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        StringBuilder item = new StringBuilder();

        item.append("Title:").append(Title);
        item.append(" Detail:").append(Detail);

        return item.toString();
    }

}
