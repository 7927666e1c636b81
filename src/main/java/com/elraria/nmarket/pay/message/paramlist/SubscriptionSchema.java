/*
 * Holds one subscription record read from a JSON object and prints it for logs. parseJson copies
 * each known key into the matching public field, and toString joins all eleven fields into one
 * line. The object keeps no other state, so the same instance can be filled again by a later
 * parse.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionSchema implements ParseJson,Serializable{

	private static final long serialVersionUID = 6990770128253164205L;
	public String WaresID;			//资源编号，关联 GetWaresList 返回的 WaresID
	public String WaresName;			//资源名。如果是包月，会带上 “包月”
	public int ProductType;		//商品Sku
	public int ChargePoint;		//计费点
	public String ChrPointName;			//计费点名
	public int FeeType;			//计费方式
	public String FeeTip;			//计费提示字串
	public int LeftCount;			//包次数产品的剩余次数
	public String BeginTime;		//包月开始时间 UTC如下格式：2008-04-30 03:58:15
	public String EndTime;			//包月结束时间 UTC如下格式：2008-04-30 03:58:15
	public String Status;			//包月状态。“1”表示有效。 “2”表示过期
	
	
	@Override
	public SubscriptionSchema parseJson(JSONObject j) throws JSONException {
		// A null argument is rejected before any field changes.
		if(j==null){
			throw new ParseJsonException("JSONObject is null");
		}else
		{
			if(!j.isNull("WaresID")){   //资源编号，关联 GetWaresList 返回的 WaresID
				this.WaresID = j.getString("WaresID");
			}
			if(!j.isNull("WaresName")){   //资源名。如果是包月，会带上 “包月”
				this.WaresName = j.getString("WaresName");
			}
			if(!j.isNull("ProductType")){   //商品Sku
				this.ProductType = j.getInt("ProductType");
			}
			if(!j.isNull("ChargePoint")){   //计费点
				this.ChargePoint = j.getInt("ChargePoint");
			}
			if(!j.isNull("ChrPointName")){   //计费点名
				this.ChrPointName = j.getString("ChrPointName");
			}
			if(!j.isNull("FeeType")){   //计费方式
				this.FeeType = j.getInt("FeeType");
			}
			if(!j.isNull("FeeTip")){   //计费提示字串
				this.FeeTip = j.getString("FeeTip");
			}
			if(!j.isNull("LeftCount")){   //包次数产品的剩余次数
				this.LeftCount = j.getInt("LeftCount");
			}
			if(!j.isNull("BeginTime")){   //包月开始时间 UTC如下格式：2008-04-30 03:58:15
				this.BeginTime = j.getString("BeginTime");
			}
			if(!j.isNull("EndTime")){   //包月结束时间 UTC如下格式：2008-04-30 03:58:15
				this.EndTime = j.getString("EndTime");
			}
			if(!j.isNull("Status")){   //包月状态。 “1”表示有效。 “2”表示过期
				this.Status = j.getString("Status");
			}
			
			
		}
		return this;
	}
	@Override
	public String toString(){
		return "WaresID:"+this.WaresID
				+" WaresName:"+this.WaresName
				+" ProductType:"+this.ProductType
				+" ChargePoint:"+this.ChargePoint
				+" ChrPointName:"+this.ChrPointName
				+" FeeType:"+this.FeeType
				+" FeeTip:"+this.FeeTip
				+" LeftCount:"+this.LeftCount
				+" BeginTime:"+this.BeginTime
				+" EndTime:"+this.EndTime
				+" Status:"+this.Status;
	}

}
