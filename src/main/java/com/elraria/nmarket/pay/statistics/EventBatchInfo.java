/*
 * Batch message holding a list of EventSchema counts; CachedEventSender fills eventnum and
 * eventlist and serializes it with getJSONObject. Optional keys are written only when they carry a
 * value.
 */
package com.elraria.nmarket.pay.statistics;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventBatchInfo extends BaseInfo {

	// transseq 内部交易标识
	private String transseq;
	// waresid 应用ID
	private String waresid;

	/**
	 * Returns an empty array when eventlist is null; each element is cast to EventSchema, so a
	 * list holding any other type throws ClassCastException.
	 */
	private JSONArray buildEventList() throws JSONException {

		JSONArray ae = new JSONArray();

		if (this.eventlist == null) {
			return ae;
		}

		for (Object event : this.eventlist) {
			ae.put(((EventSchema) event).getJSONObject());
		}
		return ae;
	}

	// eventnum 事件总数
	public int eventnum = -1;

	// eventlist 事件数组
	public ArrayList eventlist;

	@Override
	final JSONObject getJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();

		jo.put("msgtype", this.msgtype);
		jo.put("terminalid", this.terminalid);

		if (!TextUtils.isEmpty(transseq)) {
			jo.put("transseq", transseq);
		}
		if (!TextUtils.isEmpty(waresid)) {
			jo.put("waresid", waresid);
		}
		// eventnum keeps its default of -1 until it is set, and neither -1 nor 0 is written to the
		// JSON.
		if (this.eventnum > 0) {
			jo.put("eventnum", this.eventnum);
		}
		// An empty list is left out just like a null one, so eventlist never appears as an empty
		// array.
		if (this.eventlist != null && !this.eventlist.isEmpty()) {
			jo.put("eventlist", buildEventList());
		}

		return jo;
	}

	/**
	 * Returns an empty string if building the JSON fails, rather than throwing.
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();

		try {
			sb.append(getJSONObject().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
