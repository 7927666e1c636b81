/*
 * Holds a reply body and its Body-Sign value and checks the signature in the way chosen by the
 * command ID. For 32769 it compares the body's MD5 digest with a signature decoded using the
 * server keys from InitKeyHelper. For 33537 it decodes with the SignKeySeq parsed from the body
 * itself. For any other ID it compares the MD5 digest of pubKey + body + pubKey with the stored
 * signature. The command ID is 0 unless setCommandID is called, so it must be set before
 * checkBodySign for the first two branches to be used.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.net.ParseException;
import android.text.TextUtils;

import com.elraria.nmarket.pay.message.respones.InitMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;

import org.json.JSONException;

public class HttpPkg {

	private String mBody;
	private String mBodySign;
	private int mCommandID = 0;
	public HttpPkg(String body) {
		mBody = body;
	}
	public HttpPkg(String bodySign, String body) {
		
		// The stored signature always ends in one space; for example, "ab12" becomes "ab12 ". The
		// default branch trims that space off again before comparing.
		if (bodySign.endsWith(" ")){
			mBodySign = bodySign;
		}else {
			mBodySign = bodySign + " ";
		}
		mBody = body;
	}
	public boolean checkBodySign(String pubKey, PreferencesHelper prHelper) {
		String net_body_sign = null;
		if (32769 == mCommandID){
			
			String sign = DesProxy.md5Digest(mBody);
			
			String tmp_pubKey = InitKeyHelper.getInstance().getServPublicKey();
			String decodeKey = InitKeyHelper.getInstance().getServModuleKey();
			
			
			net_body_sign = DesProxy.decSignBegMsg(mBodySign, tmp_pubKey, decodeKey);
			return sign.equals(net_body_sign);
		} else if (33537 == mCommandID){
			InitMessageResponse initMessageResponse = new InitMessageResponse();
			try {
				initMessageResponse.parseJson(mBody);
				
				int mSeq = initMessageResponse.SignKeySeq;
				net_body_sign = DesProxy.decInitMsg(mBodySign, mSeq);
				
				String sign = DesProxy.md5Digest(mBody);
				if (TextUtils.isEmpty(sign)) {
					return false;
				}
				return sign.equals(net_body_sign);
				
			} catch (ParseException e) {
				LogUtil.e(e.toString());
			} catch (JSONException e) {
				LogUtil.e(e.toString());
			}
			return false;
		} else {
			String plain = null, sign = null;
			plain = pubKey + mBody + pubKey;
			sign = DesProxy.md5Digest(plain);
			return sign.equals(mBodySign.trim());
		}
		
	}

	public String getBody() {
		return mBody;
	}

	public String getBodySign() {
		return mBodySign;
	}
	
	public void setCommandID(int cmdID){
		mCommandID = cmdID;
	}
}
