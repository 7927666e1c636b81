package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import com.elraria.nmarket.pay.message.paramlist.BegSessionParamList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开会话消息请求类
 */
public class BegSessionMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -5042834137562608923L;

	/*
	 * 客户端名称
	 */
	private String ClientName = "000000000000000";

	/*
	 * 设备类型
	 */
	private String ClientDC = "";

	/**
	 * TempKey
	 */
	private String TempKey = "";

	/*
	 * 客户端参数数量
	 */
	private int ParamNum = 2;

	/*
	 * 客户端参数列表
	 */
	private BegSessionParamList ParamList;

	/**
	 * 构造方法
	 */
	public BegSessionMessageRequest() {
		// ParamNum keeps its field default of 2 and ParamList stays null until the setters are
		// used.
		super();
		CommandID = 1;
	}

	/**
	 * 构造方法
	 * 
	 * @param MsgID
	 * @param ClientName
	 * @param ClientDC
	 */
	public BegSessionMessageRequest(int MsgID, String ClientName,
			String ClientDC) {
		super(1, MsgID);
		this.ClientName = ClientName;
		this.ClientDC = ClientDC;
		this.ParamNum = 0;
	}

	/**
	 * 构造方法
	 * 
	 * @param MsgID
	 * @param ClientName
	 * @param ClientDC
	 * @param paramList
	 */
	public BegSessionMessageRequest(int MsgID, String ClientName,
			String ClientDC, BegSessionParamList paramList) {
		super(1, MsgID);
		this.ClientName = ClientName;
		this.ClientDC = ClientDC;
		// ParamNum follows the list's own count, and a null list counts as zero.
		this.ParamNum = paramList == null ? 0 : paramList.getParamNumber();
		this.ParamList = paramList;
	}

	/**
	 * 构造方法
	 * 
	 * @param MsgID
	 * @param nodeType
	 * @param ClientName
	 * @param ClientDC
	 */
	public BegSessionMessageRequest(int MsgID, int nodeType, String ClientName,
			String ClientDC) {
		super(1, MsgID);
		this.ClientName = ClientName;
		this.ClientDC = ClientDC;
		this.ParamNum = 0;
		this.NodeType = nodeType;
	}

	/**
	 * 构造方法
	 * 
	 * @param MsgID
	 * @param nodeType
	 * @param ClientName
	 * @param ClientDC
	 * @param paramList
	 */
	public BegSessionMessageRequest(int MsgID, int nodeType, String ClientName,
			String ClientDC, BegSessionParamList paramList) {
		super(1, MsgID);
		this.ClientName = ClientName;
		this.ClientDC = ClientDC;
		this.ParamNum = paramList == null ? 0 : paramList.getParamNumber();
		this.ParamList = paramList;
		this.NodeType = nodeType;
	}

	/**
	 * 构造方法
	 * 
	 * @param MsgID
	 * @param nodeType
	 * @param nodeID
	 * @param tokenID
	 * @param ClientName
	 * @param ClientDC
	 */
	public BegSessionMessageRequest(int MsgID, int nodeType, String nodeID,
			String tokenID, String ClientName, String ClientDC) {
		// This form also sets NodeID and TokenID through the base constructor, and ParamList stays
		// null.
		super(1, MsgID, nodeType, nodeID, tokenID);
		this.ClientName = ClientName;
		this.ClientDC = ClientDC;
		this.ParamNum = 0;
	}

	/**
	 * 获取ClientDC
	 * @return ClientDC
	 */
	public String getClientDC() {
		return ClientDC;
	}

	/**
	 * 获取ClientName
	 * @return ClientName
	 */
	public String getClientName() {
		return ClientName;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject body = new JSONObject();

		if (!TextUtils.isEmpty(ClientName))
			body.put("ClientName", ClientName);

		if (!TextUtils.isEmpty(ClientDC))
			body.put("ClientDC", ClientDC);

		// No constructor takes TempKey, so it is sent only after setTempKey gives it a non-empty
		// value.
		if (!TextUtils.isEmpty(TempKey))
			body.put("TempKey", TempKey);

		if (ParamList != null) {
			body.put("ParamList", ParamList.getJsonArray());
		}
		// ParamNum is recomputed from ParamList on every call, so the default 2 or a value from
		// setParamNum is replaced here. With no list it is sent as 0.
		this.ParamNum = ParamList == null ? 0 : ParamList.getParamNumber();
		body.put("ParamNum", ParamNum);

		return body;
	}

	/**
	 * 获取ParamList
	 * @return ParamList
	 */
	public BegSessionParamList getParamList() {
		return ParamList;
	}

	/**
	 * 获取ParamNum
	 * @return ParamNum
	 */
	public int getParamNum() {
		return ParamNum;
	}

	/**
	 * 获取TempKey
	 * @return TempKey
	 */
	public String getTempKey() {
		return TempKey;
	}

	/**
	 * 设置ClientDC
	 * @param clientDC
	 */
	public void setClientDC(String clientDC) {
		ClientDC = clientDC;
	}

	/**
	 * 设置ClientName
	 * @param clientName
	 */
	public void setClientName(String clientName) {
		ClientName = clientName;
	}

	/**
	 * 设置ParamList
	 * @param paramList
	 */
	public void setParamList(BegSessionParamList paramList) {
		ParamList = paramList;
	}

	/**
	 * 设定ParamNum
	 * @param paramNum
	 */
	public void setParamNum(int paramNum) {
		// The value holds only until the next getJSONObject call, which recomputes it from
		// ParamList.
		ParamNum = paramNum;
	}

	/**
	 * 设置TempKey
	 * @param tempKey
	 */
	public void setTempKey(String tempKey) {
		TempKey = tempKey;
	}

}
