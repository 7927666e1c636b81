/*
 * Each kind of payment-service message is sent through one shared pattern. A public method stamps
 * the request with a message id from a static counter that wraps around, and in most cases it also
 * copies PayActivity.TOKEN_ID onto the request. It then puts the request in a MessageRequestSender
 * together with a service-name string, a fresh matching response object and the caller's listener,
 * and runs that sender in an HttpRequestTask built with this manager. Every send method returns
 * void, and the dialog listeners in this package hand a request's response to its listener's
 * onPostExeute. The instance and the id counter are static and shared by all callers. A small
 * helper also turns an InputStream into one string.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import android.content.Context;

import com.elraria.nmarket.pay.message.request.BegSessionMessageRequest;
import com.elraria.nmarket.pay.message.request.BindAccountMessageRequest;
import com.elraria.nmarket.pay.message.request.CardChargeMessageRequest;
import com.elraria.nmarket.pay.message.request.ConfigMessageRequest;
import com.elraria.nmarket.pay.message.request.CreateAccountMessageRequest;
import com.elraria.nmarket.pay.message.request.EndSessionMessageRequest;
import com.elraria.nmarket.pay.message.request.GetAccountMessageRequest;
import com.elraria.nmarket.pay.message.request.GetChrHisMessageRequest;
import com.elraria.nmarket.pay.message.request.GetChrTransIdMsgRequest;
import com.elraria.nmarket.pay.message.request.GetFeeMessageRequest;
import com.elraria.nmarket.pay.message.request.GetHelpInfoMessageRequest;
import com.elraria.nmarket.pay.message.request.GetQuestionListMessageRequest;
import com.elraria.nmarket.pay.message.request.GetQuestionMessageRequest;
import com.elraria.nmarket.pay.message.request.GetSMSChannelMessageRequest;
import com.elraria.nmarket.pay.message.request.GetSubHisMessageRequest;
import com.elraria.nmarket.pay.message.request.GetWapChrUrlMessageRequest;
import com.elraria.nmarket.pay.message.request.HuaJianGetPayTransIdMsgRequest;
import com.elraria.nmarket.pay.message.request.InitMessageRequest;
import com.elraria.nmarket.pay.message.request.OrderMsgRequest;
import com.elraria.nmarket.pay.message.request.PayConfirmMessageRequest;
import com.elraria.nmarket.pay.message.request.PayMessageRequest;
import com.elraria.nmarket.pay.message.request.PricingMessageRequest;
import com.elraria.nmarket.pay.message.request.QueryChrResultMessageRequest;
import com.elraria.nmarket.pay.message.request.QueryPayResultMessageRequest;
import com.elraria.nmarket.pay.message.request.SMSPayConfigMessageRequest;
import com.elraria.nmarket.pay.message.request.ShenZhouFuPayMsgRequest;
import com.elraria.nmarket.pay.message.request.SyncPayrecordMessageRequest;
import com.elraria.nmarket.pay.message.request.SyncProductInfoMessageRequest;
import com.elraria.nmarket.pay.message.request.SyncSubscriptionMessageRequest;
import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.message.request.UserActiveMessageRequest;
import com.elraria.nmarket.pay.message.request.UserAuthMessageRequest;
import com.elraria.nmarket.pay.message.request.UserCheckMessageRequest;
import com.elraria.nmarket.pay.message.request.UserReclaimLossMessageRequest;
import com.elraria.nmarket.pay.message.request.UserRegisteMessageRequest;
import com.elraria.nmarket.pay.message.request.UserReportLossMessageRequest;
import com.elraria.nmarket.pay.message.request.UserUpdateMessageRequest;
import com.elraria.nmarket.pay.message.request.YeePayCardPayMsgRequest;
import com.elraria.nmarket.pay.message.request.ZhangZhongFuOrderMsgRequest;
import com.elraria.nmarket.pay.message.respones.BegSessionMessageResponse;
import com.elraria.nmarket.pay.message.respones.BindAccountMessageResponse;
import com.elraria.nmarket.pay.message.respones.CardChargeMessageResponse;
import com.elraria.nmarket.pay.message.respones.ConfigMessageResponse;
import com.elraria.nmarket.pay.message.respones.CreateAccountMessageResponse;
import com.elraria.nmarket.pay.message.respones.EndSessionMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetAccountMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetChrHisMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetChrTransIdMsgResponse;
import com.elraria.nmarket.pay.message.respones.GetFeeMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetHelpInfoMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetQuestionListMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetQuestionMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetSMSChannelMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetSubHisMessageResponse;
import com.elraria.nmarket.pay.message.respones.GetWapChrUrlMessageResponse;
import com.elraria.nmarket.pay.message.respones.HuaJianGetPayTransIdMsgResponse;
import com.elraria.nmarket.pay.message.respones.InitMessageResponse;
import com.elraria.nmarket.pay.message.respones.OrderMsgResponse;
import com.elraria.nmarket.pay.message.respones.PayConfirmMessageResponse;
import com.elraria.nmarket.pay.message.respones.PayMessageResponse;
import com.elraria.nmarket.pay.message.respones.PricingMessageResponse;
import com.elraria.nmarket.pay.message.respones.QueryChrResultMessageResponse;
import com.elraria.nmarket.pay.message.respones.QueryPayResultMessageResponse;
import com.elraria.nmarket.pay.message.respones.SMSPayConfigMessageResponse;
import com.elraria.nmarket.pay.message.respones.ShenZhouFuPayMsgResponse;
import com.elraria.nmarket.pay.message.respones.SyncPayrecordMessageResponse;
import com.elraria.nmarket.pay.message.respones.SyncProductInfoMessageResponse;
import com.elraria.nmarket.pay.message.respones.SyncSubscriptionMessageResponse;
import com.elraria.nmarket.pay.message.respones.TenPayInitMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserActiveMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserAuthMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserCheckMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserReclaimLossMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserRegisteMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserReportLossMessageResponse;
import com.elraria.nmarket.pay.message.respones.UserUpdateMessageResponse;
import com.elraria.nmarket.pay.message.respones.YeePayCardPayMsgResponse;
import com.elraria.nmarket.pay.message.respones.ZhangZhongFuOrderMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicInteger;

public class YeepayManager {
    /**
     * This is the shared message-id source. It starts at 1 and only getIncrementMsgID changes it,
     * so the stored value stays between 1 and 10001.
     */
    private static AtomicInteger mMsgId = new AtomicInteger(1);
    /**
     * The single instance is created eagerly when the class loads, and the private constructor
     * below stops code outside the class from making another one.
     */
    private static YeepayManager mMarketManager = new YeepayManager();

    private YeepayManager() {
    }

    /**
     * The method returns the current id and then advances it. Before that, it resets the counter
     * to 1 if the value has passed 10000 or dropped to zero or below, so the ids handed out always
     * lie between 1 and 10000. The method is synchronized on the class, so the check, the reset
     * and the increment act as one step for all callers of this method; the separate AtomicInteger
     * calls would not be atomic together on their own.
     */
    public synchronized static int getIncrementMsgID() {
        // Example: after 10000 is returned the counter holds 10001. The next call resets it to 1,
        // returns 1 and leaves 2.
        if (mMsgId.get() > 10000 || mMsgId.get() <= 0) {
            mMsgId.set(1);
        }
        return mMsgId.getAndIncrement();
    }


    /**
     * Returns the one instance built when the class loaded, so every caller works with the same
     * manager.
     */
    public synchronized static YeepayManager getInstance() {
        return mMarketManager;
    }

    PreferencesHelper mHelper = null;
    PreferencesHelper mTmpHelper = null;

    /**
     * Reads the stream line by line with the platform default charset and joins the lines with no
     * separator, so line breaks are lost: the lines "a" and "b" give "ab". An empty stream gives
     * an empty string. This method leaves the stream open, so the caller still owns it.
     */
    public static String getStreamString(InputStream inputStream) {
        String str = null;
        try {
            if (inputStream != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        inputStream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = in.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            }
        } catch (Exception e) {
        }
        // This null is returned for a null stream and after any exception, including one thrown
        // partway through reading; in that case the lines already read are discarded.
        return str;
    }

    /**
     * Starts a session on the "passport" service. Unlike most of the send methods it stamps only a
     * message id, so the request's token field stays as the caller set it.
     */
    public void begSession(Context context, BegSessionMessageRequest reqeust,
                           NewIYeepayListener event) {
        reqeust.setMessageId(YeepayManager.getIncrementMsgID());
        // Each call builds its own sender and task around a fresh BegSessionMessageResponse.
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", reqeust,
                        new BegSessionMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to the "account" service. The caller's token is overwritten with PayActivity.TOKEN_ID
     * as it reads at the moment of the call, and the request is paired with a
     * BindAccountMessageResponse.
     */
    public void bindAccount(Context context, BindAccountMessageRequest request,
                            NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new BindAccountMessageResponse(), event));
        task.execute();
    }

    /**
     * Uses the same token and id stamping as bindAccount and sends with a
     * CardChargeMessageResponse. Note that it goes to "account", not to "charge" like getFee or
     * pricing.
     */
    public void cardCharge(Context context, CardChargeMessageRequest request,
                           NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new CardChargeMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "account" with a CreateAccountMessageResponse. Any token the caller set on the
     * request is replaced by PayActivity.TOKEN_ID.
     */
    public void createAccount(Context context,
                              CreateAccountMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new CreateAccountMessageResponse(), event));
        task.execute();
    }


    /**
     * Writes the TokenID and MsgID fields directly instead of using the setters the other methods
     * call. It sends to "passport" only when the token is non-null and non-empty. The id is drawn
     * before that check, so a skipped call still moves the shared counter on by one, and in that
     * case the listener is never called.
     */
    public void endSession(Context context, EndSessionMessageRequest reqeust,
                           NewIYeepayListener event) {
        reqeust.TokenID = PayActivity.TOKEN_ID;
        reqeust.MsgID = getIncrementMsgID();
        if (null == reqeust.TokenID || "".equals(reqeust.TokenID))
            return;
        HttpRequestTask task = new HttpRequestTask(
                this,
                new MessageRequestSender(context, "passport", reqeust,
                        new EndSessionMessageResponse(), event));
        task.execute();
    }

    /**
     * Stamps the token and a new id, then sends to "account" with a GetAccountMessageResponse.
     */
    public void getAccount(Context context,
                           GetAccountMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new GetAccountMessageResponse(), event));
        task.execute();
    }


    /**
     * Goes over "account" paired with a GetChrTransIdMsgResponse. This is the same service that
     * huaJianGetPayTransId uses, but with a different request and response pair.
     */
    public void getChrTransId(Context context, GetChrTransIdMsgRequest request,
                              NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new GetChrTransIdMsgResponse(), event));
        task.execute();
    }


    /**
     * Sent on "account" with a GetChrHisMessageResponse, while the similar getSubhis goes to
     * "charge". The service string differs from method to method, so copy it with care when adding
     * a new sender.
     */
    public void getChrhis(Context context, GetChrHisMessageRequest request,
                          NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new GetChrHisMessageResponse(), event));
        task.execute();
    }


    /**
     * Uses "passport" and a ConfigMessageResponse. Unlike init and begSession on the same service,
     * it does stamp the token.
     */
    public void getConfig(Context context, ConfigMessageRequest request,
                          NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new ConfigMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "charge" after stamping the token and id, and pairs the request with a
     * GetFeeMessageResponse.
     */
    public void getFee(Context context, GetFeeMessageRequest request,
                       NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new GetFeeMessageResponse(), event));
        task.execute();
    }


    /**
     * Sent to "passport" with a GetHelpInfoMessageResponse after the token and id are stamped.
     */
    public void getHelpInfo(Context context,
                            GetHelpInfoMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new GetHelpInfoMessageResponse(), event));
        task.execute();
    }


    /**
     * The public name differs from its types. The method takes a GetQuestionMessageRequest and
     * pairs it with a GetQuestionMessageResponse on "passport".
     */
    public void getPwdQuestion(Context context,
                               GetQuestionMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new GetQuestionMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "passport" with a GetQuestionListMessageResponse once the token and id are stamped.
     */
    public void getQuestionList(Context context,
                                GetQuestionListMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new GetQuestionListMessageResponse(), event));
        task.execute();
    }

    /**
     * This is one of the "smspay" senders, which stamp only a message id. Whatever token the
     * caller set on the request stays unchanged.
     */
    public void getSmsChannel(Context context,
                              GetSMSChannelMessageRequest request, NewIYeepayListener event) {
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "smspay", request,
                        new GetSMSChannelMessageResponse(), event));
        task.execute();
    }


    /**
     * Stamps the token and id, logs the request through LogUtil.e, then sends to "charge" with a
     * GetSubHisMessageResponse.
     */
    public void getSubhis(Context context, GetSubHisMessageRequest request,
                          NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        // Logging happens after stamping, so the logged text reflects the request as it is sent.
        LogUtil.e("request = " + request.toString());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new GetSubHisMessageResponse(), event));
        task.execute();
    }

    /**
     * Sent over "account" with a GetWapChrUrlMessageResponse after the token and id are stamped.
     */
    public void getWapChrUrl(Context context, GetWapChrUrlMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new GetWapChrUrlMessageResponse(), event));
        task.execute();
    }

    /**
     * Takes a ZhangZhongFuOrderMsgRequest and sends it to "account" with a
     * ZhangZhongFuOrderMsgResponse, using the same stamping as the other "account" senders.
     */
    public void getZhangZhongFuPayUrl(Context context, ZhangZhongFuOrderMsgRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new ZhangZhongFuOrderMsgResponse(), event));
        task.execute();
    }


    /**
     * Sends the plain OrderMsgRequest to "account" with an OrderMsgResponse after stamping the
     * token and id.
     */
    public void hanXinOrder(Context context, OrderMsgRequest request,
                            NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new OrderMsgResponse(), event));
        task.execute();
    }

    /**
     * Stamps the token and id, then sends to "account" with a HuaJianGetPayTransIdMsgResponse.
     */
    public void huaJianGetPayTransId(Context context,
                                     HuaJianGetPayTransIdMsgRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new HuaJianGetPayTransIdMsgResponse(), event));
        task.execute();
    }


    /**
     * Sent on "passport" with only a message id stamped. The request's token is left as the caller
     * set it, so this call goes out whatever PayActivity.TOKEN_ID holds.
     */
    public void init(Context context, InitMessageRequest request,
                     NewIYeepayListener event) {
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new InitMessageResponse(), event));
        task.execute();
    }

    /**
     * Besides the token and id, it sets the node id to "0" on every call, replacing any value the
     * caller set. It then sends to "account" with a PayMessageResponse.
     */
    public void pay(Context context, PayMessageRequest request,
                    NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        request.setNodeId("0");
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new PayMessageResponse(), event));
        task.execute();
    }


    /**
     * Sent on "charge", not "account" like pay, and paired with a PayConfirmMessageResponse.
     */
    public void payConfirm(Context context, PayConfirmMessageRequest request,
                           NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new PayConfirmMessageResponse(), event));
        task.execute();
    }

    /**
     * Sends to "charge" with a PricingMessageResponse after the token and id are stamped.
     */
    public void pricing(Context context, PricingMessageRequest request,
                        NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new PricingMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "account" with a QueryChrResultMessageResponse, whereas queryPayResult uses
     * "charge".
     */
    public void queryChrresult(Context context,
                               QueryChrResultMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new QueryChrResultMessageResponse(), event));
        task.execute();
    }


    /**
     * Stamps the token and id, then sends to "charge" with a QueryPayResultMessageResponse.
     */
    public void queryPayResult(Context context,
                               QueryPayResultMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new QueryPayResultMessageResponse(), event));
        task.execute();
    }


    /**
     * Sent over "account" with a ShenZhouFuPayMsgResponse. It uses the same token and id stamping
     * as pay but does not set a node id.
     */
    public void shenzhoufuPay(Context context,
                              ShenZhouFuPayMsgRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new ShenZhouFuPayMsgResponse(), event));
        task.execute();
    }


    /**
     * An "smspay" sender: it stamps the id only, leaves the token alone, and pairs the request
     * with an SMSPayConfigMessageResponse.
     */
    public void smsPayConfig(Context context,
                             SMSPayConfigMessageRequest request, NewIYeepayListener event) {
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "smspay", request,
                        new SMSPayConfigMessageResponse(), event));
        task.execute();
    }


    /**
     * Also on "smspay" with only the id stamped, paired with a SyncPayrecordMessageResponse. The
     * other sync methods use "charge" and stamp the token.
     */
    public void synPayRecord(Context context, SyncPayrecordMessageRequest request, NewIYeepayListener event) {
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "smspay", request,
                        new SyncPayrecordMessageResponse(), event));
        task.execute();
    }

    /**
     * Sends to "charge" with a SyncProductInfoMessageResponse after stamping the token and id.
     */
    public void syncProductinfo(Context context, SyncProductInfoMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new SyncProductInfoMessageResponse(), event));
        task.execute();
    }


    /**
     * Like syncProductinfo, it goes to "charge" with the token and id stamped, here paired with a
     * SyncSubscriptionMessageResponse.
     */
    public void syncSubscription(Context context, SyncSubscriptionMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "charge", request,
                        new SyncSubscriptionMessageResponse(), event));
        task.execute();
    }


    /**
     * Goes to "account", not "passport" like init, and stamps the token. Its response object is a
     * TenPayInitMessageResponse.
     */
    public void tenPayInit(Context context, TenPayInitMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new TenPayInitMessageResponse(), event));
        task.execute();
    }

    /**
     * Sent to "passport" with a UserActiveMessageResponse after the token and id are stamped.
     */
    public void userActive(Context context,
                           UserActiveMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new UserActiveMessageResponse(), event));
        task.execute();
    }

    /**
     * Stamps the token and id and sends to "passport" with a UserAuthMessageResponse.
     */
    public void userAuth(Context context, UserAuthMessageRequest request,
                         NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new UserAuthMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "passport" with a UserCheckMessageResponse once the token and id are set.
     */
    public void userCheck(Context context, UserCheckMessageRequest request,
                          NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new UserCheckMessageResponse(), event));
        task.execute();
    }


    /**
     * Unlike most user methods, this one goes to "account", not "passport". It is paired with a
     * UserReclaimLossMessageResponse.
     */
    public void userReclaimloss(Context context,
                                UserReclaimLossMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new UserReclaimLossMessageResponse(), event));
        task.execute();
    }


    /**
     * Sent to "passport" with a UserRegisteMessageResponse. The token is stamped here too, so it
     * carries whatever PayActivity.TOKEN_ID holds at the time.
     */
    public void userRegister(Context context,
                             UserRegisteMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new UserRegisteMessageResponse(), event));
        task.execute();
    }


    /**
     * Like userReclaimloss, it is routed to "account", here with a UserReportLossMessageResponse.
     */
    public void userReportloss(Context context,
                               UserReportLossMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new UserReportLossMessageResponse(), event));
        task.execute();
    }


    /**
     * Stamps the token and id, then sends to "passport" with a UserUpdateMessageResponse.
     */
    public void userUpdate(Context context,
                           UserUpdateMessageRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "passport", request,
                        new UserUpdateMessageResponse(), event));
        task.execute();
    }


    /**
     * Sends to "account" with a YeePayCardPayMsgResponse after the token and id are stamped,
     * matching the other "account" senders.
     */
    public void yeepayCardPay(Context context, YeePayCardPayMsgRequest request, NewIYeepayListener event) {
        request.setTokenId(PayActivity.TOKEN_ID);
        request.setMessageId(YeepayManager.getIncrementMsgID());
        HttpRequestTask task = new HttpRequestTask(this,
                new MessageRequestSender(context, "account", request,
                        new YeePayCardPayMsgResponse(), event));
        task.execute();
    }

}
