/*
 * Transaction statistics message: callers fill the public fields, TransInfoHelper.sendTransInfo
 * adds device and client details, and getJSONObject builds the JSON that TransInfoSender posts.
 * msgtype is always written. Every other key appears only when its field holds a value, so unset
 * fields are left out rather than sent as null, empty or placeholder numbers.
 */
package com.elraria.nmarket.pay.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransInfo extends BaseInfo {

    private static final long serialVersionUID = 1434877269466955830L;

    // transid 内部交易标识
    public String transid;
    // imsi 手机唯一号
    public String imsi;
    // nettype 网络类型
    public String nettype;
    // money 金额
    public int money = -1;
    // channelid 渠道号
    public String channelid;
    // chargepoint 计费点
    public int chargepoint;
    // localauth 本地认证
    public int localauth = -1;
    // paytype 客户端支持计费方式
    public int paytype;
    // feetype 计费类型
    public int feetype;

    // waresid 应用ID
    public String waresid;
    // transseq 内部交易标识
    public String transseq;
    // appuseseq 应用产生的交易标识
    public String appuseseq;
    // begtime 交易计费请求时间
    public String begtime;
    // transtime 交易结果时间
    public String transtime;
    // result 交易结果
    public String result;
    // cltversion 客户端版本号
    public String cltversion;
    // clttype 客户端类型
    public String clttype;
    // authtype 认证方式
    public int authtype = -1;

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("msgtype", this.msgtype);

        // Unlike EventBatchInfo, terminalid is left out when null or empty.
        if (!TextUtils.isEmpty(terminalid)) {
            jo.put("terminalid", this.terminalid);
        }
        if (!TextUtils.isEmpty(waresid)) {

            jo.put("waresid", this.waresid);
        }
        if (!TextUtils.isEmpty(transseq)) {
            jo.put("transseq", this.transseq);
        }
        if (!TextUtils.isEmpty(appuseseq)) {
            jo.put("appuseseq", this.appuseseq);
        }
        if (!TextUtils.isEmpty(begtime)) {
            jo.put("begtime", this.begtime);
        }
        if (!TextUtils.isEmpty(transtime)) {
            jo.put("transtime", this.transtime);
        }
        if (!TextUtils.isEmpty(result)) {
            jo.put("result", this.result);
        }
        if (!TextUtils.isEmpty(cltversion)) {
            jo.put("cltversion", this.cltversion);
        }
        if (!TextUtils.isEmpty(clttype)) {
            jo.put("clttype", this.clttype);
        }

        // authtype, money and localauth start at -1, so -1 means unset, while 0 is a real value
        // that does get sent.
        if (authtype >= 0) {
            jo.put("authtype", this.authtype);
        }
        if (!TextUtils.isEmpty(transid)) {
            jo.put("transid", this.transid);
        }
        if (!TextUtils.isEmpty(imsi)) {
            jo.put("imsi", this.imsi);
        }
        if (!TextUtils.isEmpty(nettype)) {
            jo.put("nettype", this.nettype);
        }
        if (money >= 0) {
            jo.put("money", this.money);
        }
        if (!TextUtils.isEmpty(channelid)) {
            jo.put("channelid", this.channelid);
        }
        // chargepoint, paytype and feetype default to 0 and are written only when positive, so 0
        // or a negative value is never sent.
        if (chargepoint > 0) {
            jo.put("chargepoint", this.chargepoint);
        }
        if (localauth >= 0) {
            jo.put("localauth", this.localauth);
        }
        if (paytype > 0) {
            jo.put("paytype", this.paytype);
        }
        if (feetype > 0) {
            jo.put("feetype", this.feetype);
        }

        return jo;
    }

}
