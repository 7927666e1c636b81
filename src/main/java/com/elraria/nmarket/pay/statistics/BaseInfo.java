/*
 * Abstract base for statistics messages: every subclass carries a message type and a terminal id,
 * and renders itself as a JSONObject for posting.
 */
package com.elraria.nmarket.pay.statistics;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInfo implements Serializable {

    // 消息类型
    public static final int MSGTYPE_TERMIAL_HARD = 0;// 硬件信息
    public static final int MSGTYPE_TERMIAL_SOFT = 1;// 软件信息
    public static final int MSGTYPE_APP = 2;// 应用程序信息
    public static final int MSGTYPE_TRANS = 3;// 交易信息
    public static final int MSGTYPE_EVENT = 4;// 事件信息
    private static final long serialVersionUID = 3778360160222352420L;

    // msgtype消息ID，terminalid终端ID
    public int msgtype;
    public String terminalid;

    /**
     * Package-private, so only classes in this package build the JSON; each subclass decides which
     * fields are written and when.
     */
    abstract JSONObject getJSONObject() throws JSONException;

}
