/*
 * Carries five limit values under command 529 and serializes each one that is not negative.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPaylimitMessageRequest extends BaseRequest {
	
	private static final long serialVersionUID = -8715867454441642025L;
	public int EachLimit;
    public int DaytimesLimit;
    public int MonthtimesLimit;
    public int DayLimit;
    public int MonthLimit;

	/**
	 * With no arguments every limit is 0, and since 0 passes the >= 0 checks, all five keys would
	 * be sent as 0.
	 */
	public SetPaylimitMessageRequest() {
		super();
		CommandID = 529;
	}
	public SetPaylimitMessageRequest(int EachLimit, int DaytimesLimit,int MonthtimesLimit,int DayLimit,int MonthLimit) {
		super();
		CommandID = 529;
		this.EachLimit = EachLimit;
		this.DaytimesLimit = DaytimesLimit;
		this.MonthtimesLimit = MonthtimesLimit;
		this.DayLimit = DayLimit;
		this.MonthLimit = MonthLimit;
	}
	
	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// A negative value leaves that limit out. For example, EachLimit -1 with the other four at
		// 500 sends four keys and no EachLimit.
		if(EachLimit >= 0){
		   mJSONObject.put("EachLimit", EachLimit);
		}
		if(DaytimesLimit >= 0){
		   mJSONObject.put("DaytimesLimit", DaytimesLimit);
		}
		if(MonthtimesLimit >= 0){
		   mJSONObject.put("MonthtimesLimit", MonthtimesLimit);
		}
		if(DayLimit >= 0){
		   mJSONObject.put("DayLimit", DayLimit);
		}
		if(MonthLimit >= 0){
		   mJSONObject.put("MonthLimit", MonthLimit);
		}
		return mJSONObject;
	}

}
