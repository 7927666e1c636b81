/*
 * Holds the header fields shared by every request message and turns them, plus a body supplied by
 * the subclass, into one JSON string. Subclasses set CommandID in their constructors and implement
 * getJSONObject. toJson first writes the header fields into mJsonObject, then calls getJSONObject
 * and nests the result under Body. The setters for message, node and token IDs let callers fill in
 * the header before toJson is called. ErrorMsg is kept on the object but is not written by toJson.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.jsoninterface.CommandID;
import com.elraria.nmarket.pay.message.jsoninterface.GetJson;
import com.elraria.nmarket.pay.message.jsoninterface.IRequest;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求消息基类
 */
public abstract class BaseRequest implements CommandID, GetJson, IRequest,
		Serializable {
	private static final long serialVersionUID = 1064766153542759928L;

	public static final int NODE_TYPE_UI = 0;
	public static final int NODE_TYPE_SERVICE = 1;

	/*
	 * 命令号
	 */
	public int CommandID = 1;

	/*
	 * 消息请求号
	 */
	public int MsgID = 0;

	/*
	 * 节点类型 0表示界面，1表示服务
	 */
	public int NodeType = NODE_TYPE_UI;

	/*
	 * 节点ID
	 */
	public String NodeID = "absc";

	/*
	 * 消息版本
	 */
	public String Version = "3.0.15";

	public String TokenID = "";

	public int RetCode = 0;

	public String ErrorMsg = "";

	/*
	 * 请求消息的Json对象
	 */
	protected JSONObject mJsonObject = new JSONObject();

	public BaseRequest() {
		super();
	}

	/**
	 * @param CommandID
	 * @param MsgID
	 */
	public BaseRequest(int CommandID, int MsgID) {
		super();
		this.CommandID = CommandID;
		this.MsgID = MsgID;
	}

	/**
	 * @param CommandID
	 * @param MsgID
	 * @param NodeType
	 * @param NodeID
	 * @param TokenID
	 */
	public BaseRequest(int CommandID, int MsgID, int NodeType, String NodeID,
			String TokenID) {
		super();
		this.CommandID = CommandID;
		this.MsgID = MsgID;
		this.NodeType = NodeType;
		this.NodeID = NodeID;
		this.TokenID = TokenID;
	}

	/**
	 * String [] 转换成JSONArray，空数组返回null
	 * 
	 * @param params
	 * @return
	 */
	protected JSONArray arrayToJsonArray(String[] params) {
		// Null input and a zero-length array both return null rather than an empty JSONArray, so
		// callers must handle null.
		if (params != null && params.length > 0) {
			JSONArray jsonArray = new JSONArray();
			for (String string : params) {
				jsonArray.put(string);
			}
			return jsonArray;
		}
		return null;
	}

	/**
	 * @param msgID
	 */
	public void setMessageId(int msgID) {
		this.MsgID = msgID;
	}

	/**
	 * @param nodeID
	 */
	public void setNodeId(String nodeID) {
		this.NodeID = nodeID;
	}

	/**
	 * @param tokenID
	 */
	public void setTokenId(String tokenID) {
		this.TokenID = tokenID;
	}

	/**
	 * mJsonObject is a field reused across calls, so a later call overwrites the same keys. A key
	 * skipped on that call, such as NodeID, TokenID or Body, keeps whatever an earlier call wrote.
	 */
	@Override
	public String toJson() throws JSONException {
		// 基类
		mJsonObject.put("CommandID", CommandID);
		mJsonObject.put("MsgID", MsgID);
		mJsonObject.put("NodeType", NodeType);
		mJsonObject.put("RetCode", RetCode);
		// NodeID and TokenID are sent only when they are non-null and non-empty, so the default
		// empty TokenID is left out.
		if (NodeID != null && !"".equals(NodeID)) {
			mJsonObject.put("NodeID", NodeID);
		}
		mJsonObject.put("Version", Version);
		if (TokenID != null && !"".equals(TokenID)) {
			mJsonObject.put("TokenID", TokenID);
		}
		// 正文部分。子类去实现
		JSONObject object = getJSONObject();
		// Body-less requests return null here, and no Body key is written for them.
		if (object != null) {
			mJsonObject.put("Body", object);
		}
		return mJsonObject.toString();
	}
}
