/*
 * One entry in an event batch: an event id, how many times it occurred and optional extra info,
 * serialized by getJSONObject for EventBatchInfo. The constants are the ids that can be stored in
 * eventid.
 */
package com.elraria.nmarket.pay.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSchema {

    // Event ids reported in the event list
    public static final int CHARGE_ENTER = 401;
    public static final int CHARGE_BACK = 403;
    public static final int CARD_ENTER = 601;
    public static final int CARD_SUBMIT = 602;
    public static final int CARD_CANCEL = 603;
    public static final int ENTER_START_PAY = 101;
    public static final int CHARGE_SELECT = 402;
    public static final int PAY_SELECT = 302;
    public static final int NETWORK_FAIL = 102;
    public static final int PAY_CANCEL_LOGIN = 304;
    public static final int PRODUCT_FEE_SELECT = 205;
    public static final int PAY_SUBMIT_LOGIN = 303;
    public static final int PAY_BACK = 305;
    public static final int PHONE_CANCEL = 503;
    public static final int PAY_ENTER = 301;
    public static final int PRODUCT_VIEW_ACTIVITY = 211;
    public static final int PRODUCT_VIEW_TAOCAN = 209;
    public static final int PRODUCT_ENTER = 201;
    public static final int PRODUCT_BUY_TAOCAN = 210;
    public static final int PRODUCT_LOGIN = 202;
    public static final int PRODUCT_CHARGE = 203;
    public static final int PRODUCT_GO_PAY = 204;
    public static final int PRODUCT_EXIT = 207;
    public static final int PRODUCT_HELP = 206;
    public static final int PRODUCT_QUERY_TRANS_HISTORY = 208;
    public static final int THIRD_INSTALL = 701;
    public static final int PHONE_ENTER = 501;
    public static final int PHONE_SUBIMT = 502;
    public static final int PHONE_SECOND_TIMES = 504;
    public static final int PHONE_SUBIMT_REPLY = 505;
    public static final int PHONE_HAD_REPLY = 507;
    public static final int PHONE_CANCEL_REPLY = 506;

    /**
     * Number of times this event was recorded, taken from its cached counter.
     */
    public int count;
    /**
     * Parsed from the part of the cache key before the first underscore.
     */
    public int eventid;

    // eventinfo 事件
    public String eventinfo = null;

    /**
     * Package-private, so entries are only created inside this package, as CachedEventSender does.
     */
    EventSchema() {

    }

    /**
     * eventid and count are always written; eventinfo is left out only when null, so the empty
     * string from a key like "401_" is still sent as "".
     */
    JSONObject getJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();

        jo.put("eventid", this.eventid);
        jo.put("count", this.count);

        if (this.eventinfo != null) {
            jo.put("eventinfo", this.eventinfo);
        }
        return jo;
    }

}
