/*
 * Reads payment limits from a reply with command ID 33298: a per-transaction limit, daily and
 * monthly transaction counts, and daily and monthly spending limits. parseJson fills the five int
 * fields from the body once the base parse gives RetCode 0, and the getters and setters give plain
 * access.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class GetPaylimitMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -5776915294058716663L;

	// 单笔限制
	public int EachLimit;

	// 每自然与日允许交易次数
	public int DaytimesLimit;

	// 每自然月允许交易次数
	public int MonthtimesLimit;
	
	// 每天消费限制
	public int DayLimit;
	
	// 每月消费限制
	public int MonthLimit;
	
	
	public GetPaylimitMessageResponse(){
		this.CommandID = 33298;
	}

	public int getDayLimit() {
		return DayLimit;
	}

	public int getDaytimesLimit() {
		return DaytimesLimit;
	}

	public int getEachLimit() {
		return EachLimit;
	}

	public int getMonthLimit() {
		return MonthLimit;
	}

	public int getMonthtimesLimit() {
		return MonthtimesLimit;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		// On a nonzero return code all five limits keep their current values, 0 for a new object,
		// so a 0 here cannot be told apart from a limit that was not sent.
		if (this.RetCode != 0) {
			return;
		}
		if (null == this.mBodyJsonObject) {
			throw new ParseJsonException("body is null");
		}
		// Each key is read only if present and non-null, and getInt throws JSONException when the
		// value is not numeric.
		if (!this.mBodyJsonObject.isNull("EachLimit")) {
			this.EachLimit = this.mBodyJsonObject.getInt("EachLimit");
		}
		if (!this.mBodyJsonObject.isNull("DaytimesLimit")) {
			this.DaytimesLimit = this.mBodyJsonObject.getInt("DaytimesLimit");
		}
		if (!this.mBodyJsonObject.isNull("MonthtimesLimit")) {
			this.MonthtimesLimit = this.mBodyJsonObject
					.getInt("MonthtimesLimit");
		}
		if (!this.mBodyJsonObject.isNull("DayLimit")) {
			this.DayLimit = this.mBodyJsonObject.getInt("DayLimit");
		}
		if (!this.mBodyJsonObject.isNull("MonthLimit")) {
			this.MonthLimit = this.mBodyJsonObject.getInt("MonthLimit");
		}
	}

	public void setDayLimit(int dayLimit) {
		DayLimit = dayLimit;
	}

	public void setDaytimesLimit(int daytimesLimit) {
		DaytimesLimit = daytimesLimit;
	}

	public void setEachLimit(int eachLimit) {
		EachLimit = eachLimit;
	}

	public void setMonthLimit(int monthLimit) {
		MonthLimit = monthLimit;
	}

	public void setMonthtimesLimit(int monthtimesLimit) {
		MonthtimesLimit = monthtimesLimit;
	}
}
