package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import com.elraria.nmarket.pay.message.paramlist.SmsPaySchemaList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request with CommandID 1026 that reports device identifiers and SMS payment records. Every field
 * is optional and is written only when present.
 */
public class SyncPayrecordMessageRequest 
	extends BaseRequest
{
    private static final long serialVersionUID = -6486870393056855764L;
    private String 	imei;
    private String 	imsi;
    private Integer recoredNum;	//短信数量
    private String 	smsc;
    private List 	smsPayList;			//短信记录
    
    
    public SyncPayrecordMessageRequest()
    {
    	super();
    	CommandID = 1026;
    }
    
    /**
     * @param imei 唯一标识手机设备，一般是IMEI号。
     * @param imsi 标识当前运营商的SIM卡。
     * @param recordNum 记录数量
     * @param smsc SM服务中心
     * @param smsPayList 短信支付记录
     */
    public SyncPayrecordMessageRequest (String imei ,String imsi , int recordNum , String smsc ,List smsPayList )
    {
    	super();
    	CommandID = 1026;
    	this.imei 	=	imei;
    	this.imsi	=	imsi;
    	// recordNum is autoboxed here, so a request built with this constructor always sends
    	// RecordNum, even when it is 0.
    	this.recoredNum = recordNum;
    	this.smsc = smsc;
    	this.smsPayList  = smsPayList;
    }
    
    /**
     * @return the imei
     */
    public String getImei() {
        return imei;
    }
    /**
     * @return the imsi
     */
    public String getImsi() {
        return imsi;
    }
    /**
     * Empty strings count as absent, like null, so their keys are left out. An instance with
     * nothing set serializes to {}.
     */
    public JSONObject getJSONObject()
		throws JSONException 
	{
        JSONObject object = new JSONObject();
        
        if(!TextUtils.isEmpty(imei))
        {
        	object.put("IMEI", imei);
        }
        
        if(!TextUtils.isEmpty(imsi))
        {
        	object.put("IMSI", imsi);
        }
        if(!TextUtils.isEmpty(smsc))
        {
        	object.put("SMSC", smsc);
        }
        // RecordNum is the stored value, not the list size, so it can differ from the number of
        // entries sent in SmsPayList.
        if(recoredNum!=null)
        {
        	object.put("RecordNum", recoredNum.intValue());
        }
        // An empty list leaves the SmsPayList key out rather than sending an empty array.
        if(smsPayList!=null&&smsPayList.size()>0) {
            object.put("SmsPayList", new SmsPaySchemaList(smsPayList).getJsonArray());
        }
        return object;
    }
	/**
	 * @return the recoredNum
	 */
	public Integer getRecoredNum() {
		return recoredNum;
	}
	/**
	 * @return the smsPayList
	 */
	public List getSmsPayList() {
		return smsPayList;
	}
	/**
	 * @return the smsc
	 */
	public String getSmsc() {
		return smsc;
	}
	/**
	 * @param imei the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}
	/**
	 * @param imsi the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	/**
	 * @param recoredNum the recoredNum to set
	 */
	public void setRecoredNum(Integer recoredNum) {
		this.recoredNum = recoredNum;
	}
	/**
	 * @param smsPayList the smsPayList to set
	 */
	public void setSmsPayList(List smsPayList) {
		this.smsPayList = smsPayList;
	}
	/**
	 * @param smsc the smsc to set
	 */
	public void setSmsc(String smsc) {
		this.smsc = smsc;
	}
	
}
