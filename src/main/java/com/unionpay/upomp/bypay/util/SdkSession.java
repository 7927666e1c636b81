/*
 * Reads and resets session state kept in PayConfig's static fields. getSessionId maps the empty
 * session id to null. reset returns each field it touches to a start value: empty strings, zero
 * counts, false flags, null lists and fixed defaults for the client and protocol fields. Because
 * these fields are static and shared, a reset affects every later reader of PayConfig.
 */
package com.unionpay.upomp.bypay.util;

import com.unionpay.upomp.bypay.model.PayConfig;

final public class SdkSession {
	
	/**
	 * A static connection flag kept outside PayConfig; reset clears it together with the session
	 * id.
	 */
	public static boolean connected = false;
	public static String getSessionId()
	{
		String sessionId = PayConfig.sessionId;
		// reset stores the empty string in sessionId, and this method reports that as null, so
		// callers test for null rather than empty.
		if (sessionId.equals("")) {
			return null;
		}
		return sessionId;
	}
	
	public static void reset()
	{
		// Setting firstRun to true and initialized to false marks the SDK as not yet set up again.
		PayConfig.firstRun = true;
		PayConfig.initialized = false;
		// -1: no card or bank counts as selected.
		PayConfig.selectedCardIndex = -1;
		PayConfig.selectedBankIndex = -1;
		PayConfig.lastErrorCode = "";
		PayConfig.retryCount = 0;
		PayConfig.timeoutCount = 0;
		PayConfig.loggedIn = false;
		PayConfig.serverUrl = "";
		PayConfig.terminalId = "";	
		PayConfig.configName = "config";
		
		connected        = false;
		PayConfig.sessionId      = "";
		PayConfig.loginName      = "";
		PayConfig.userId      = "";
		PayConfig.mobileNumber      = "";
		PayConfig.email      = "";
		PayConfig.realName      = "";
		PayConfig.idType      = "";
		PayConfig.idNumber      = "";
		PayConfig.welcomeMessage      = "";
		PayConfig.securityQuestion      = "";
		PayConfig.securityAnswer      = "";
		PayConfig.clientVersion      = "1.0.0";
		PayConfig.updateRequired		 = false;
		PayConfig.merchantId      = "";
		PayConfig.merchantName      = "";
		PayConfig.merchantOrderId      = "";
		PayConfig.merchantOrderTime      = "";
		PayConfig.merchantOrderAmount      = "";
		PayConfig.merchantOrderDesc      = "";
		PayConfig.transTimeout      = "";
		PayConfig.payState      = 0;
		PayConfig.cardBound = false;
		// Unlike the blanked fields, the terminal, OS, SDK and protocol fields return to fixed
		// non-empty values, as clientVersion does above.
		PayConfig.terminalType = "1";
		PayConfig.osType = "2";
		PayConfig.sdkVersion = "02-02-1.0.0"; 
		PayConfig.terminalModel = "";
		PayConfig.protocolVersion = "3";
		PayConfig.bankName = "";
		PayConfig.cardNumber = "";
		PayConfig.cardType = "";
		PayConfig.cardHolder = ""; 
		PayConfig.validDate = "";
		PayConfig.cvn2 = "";
		PayConfig.panPassword = "";
		PayConfig.bindId = "";
		PayConfig.smsCode = "";
		PayConfig.smsSerial = "";
		PayConfig.tradeNo = "";
		PayConfig.tradeTime = "";
		PayConfig.tradeAmount = "";
		PayConfig.tradeCurrency = "";
		PayConfig.settleDate = "";
		PayConfig.respCode = "";
		PayConfig.respDesc = "";
		PayConfig.queryId = "";
		PayConfig.traceNo = "";
		PayConfig.traceTime = "";
		PayConfig.exchangeRate = "";
		PayConfig.exchangeDate = "";
		PayConfig.signMethod = "";
		PayConfig.responseSignature = "";
		PayConfig.cardCount = 0;
		PayConfig.defaultCardId = "";
		// Page counters restart at "1" as strings, while the totals below return to the number 0.
		PayConfig.cardListPage = "1";
		PayConfig.orderListPage = "1";
		PayConfig.verifyCode = "";
		PayConfig.payMode = "1";
		PayConfig.returnUrl = "";
		PayConfig.notifyUrl = "";
		PayConfig.rememberUser = false;
		PayConfig.bindFlag = "1";
		PayConfig.newPassword = "";
		PayConfig.oldPassword = "";
		PayConfig.confirmPassword = "";
		PayConfig.lastCardTail = "";
		PayConfig.lastBankCode = "";
		PayConfig.lastPayTime = "";
		PayConfig.lastPayAmount = "";
		PayConfig.cardListTotal = 0;
		PayConfig.orderListTotal = 0;
		// selectedItem uses -1 for no selection, matching the card and bank indexes above.
		PayConfig.selectedItem = -1;
		PayConfig.requestCount = 0;
		PayConfig.requestPending = false;
		PayConfig.inputMode = 1;
		// Lists are set to null rather than emptied, so readers must check for null after a reset.
		PayConfig.cardList = null;
		PayConfig.bankList = null;
		PayConfig.orderList = null;
		PayConfig.issuerList = null;
		PayConfig.idTypeList = null;
		PayConfig.questionList = null;
		PayConfig.provinceList = null;
		PayConfig.cityList = null;
		PayConfig.accountList = null;
		PayConfig.couponList = null;
		PayConfig.messageList = null;
		PayConfig.pageTitle = "";
		PayConfig.pageHint = "";
		PayConfig.currentActivity = null;
		PayConfig.lastResponse = null;
	}
}
