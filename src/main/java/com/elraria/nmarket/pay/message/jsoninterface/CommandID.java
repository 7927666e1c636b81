/*
 * Integer command codes that tag request and response messages, shared as constants with anything
 * that implements or references this interface. Every request code pairs with a response code
 * formed by setting bit 0x8000: BEG_SESSION 0x1 is answered by 0x8001, and GET_FEE 0x101 by
 * 0x8101. NACK_RESP is the one response code with no matching request. Request values cluster in
 * hex ranges: 0x1–0x17 for session and user-account messages, 0x101–0x110 for phone-number
 * subscription, 0x201–0x222 for accounts and payment channels, 0x301 for INIT and 0x401–0x404 for
 * SMS payment.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

/**
 * Fields in an interface are implicitly public static final, so implementers can use these names
 * unqualified and the explicit modifiers add nothing.
 */
public interface CommandID {

    /**
     * INIT stands alone at 0x301, and its response 0x8301 follows the same 0x8000 rule as every
     * other pair.
     */
    public static final int INIT = 0x301;
    public static final int INIT_RESP = 0x8301;

    /** 会话管理消息组 **/
    public static final int BEG_SESSION = 0x1;
    public static final int BEG_SESSION_RESP = 0x8001;

    public static final int END_SESSION = 0x2;
    public static final int END_SESSION_RESP = 0x8002;

    public static final int CHECK_TOKEN = 0x3;
    public static final int CHECK_TOKEN_RESP = 0x8003;

    public static final int ACTIVE_TOKEN = 0x4;
    public static final int ACTIVE_TOKEN_RESP = 0x8004;

    public static final int ACTIVETEST = 0x5;
    public static final int ACTIVETEST_RESP = 0x8005;

    /**
     * A generic negative reply made of the bare 0x8000 bit; masking 0x8000 off leaves 0, which no
     * request code uses, so it cannot be paired back to a request that way.
     */
    public static final int NACK_RESP = 0x8000;


    /**
     * Payment-channel codes from 0x210 to 0x222 are declared out of numeric order, and 0x213 and
     * 0x221 are not assigned here, so check the whole interface for a clash before adding a code.
     */
    public static final int GET_WAPCHRURL = 0x210;
    public static final int GET_WAPCHRURL_RESP = 0x8210;

    public static final int SET_PAYLIMIT = 0x211;
    public static final int SET_PAYLIMIT_RESP = 0x8211;
    /** 获取用户支付额度设置信息 **/
    public static final int GET_PAYLIMIT = 0x212;
    public static final int GET_PAYLIMIT_RESP = 0x8212;

    public static final int HUAJIAN_GETPAYTRANSID = 0x216;
    public static final int HUAJIAN_GETPAYTRANSID_RESP = 0x8216;

    public static final int BIND_ACCOUNT = 0x214;
    public static final int BIND_ACCOUNT_RESP = 0x8214;

    /** 获取腾讯财付通专用的交易id **/
    public static final int GET_CHRTRANSID = 0x218;
    public static final int GET_CHRTRANSID_RESP = 0x8218;

    public static final int SHENZHOUFU_PAY = 0x215;
    public static final int SHENZHOUFU_PAY_RESP = 0x8215;

    public static final int ZHANGZHONGFU_ORDER = 0x217;
    public static final int ZHANGZHONGFU_ORDER_RESP = 0x8217;

    public static final int TENPAY_INIT = 0x220;
    public static final int TENPAY_INIT_RESP = 0x8220;

    public static final int ORDER = 0x222;
    public static final int ORDER_RESP = 0x8222;

    public static final int YEEPAY_CARDPAY = 0x219;
    public static final int YEEPAY_CARDPAY_RESP = 0x8219;

    /** 用户账号管理消息组 **/
    // 用户注册
    public static final int USER_REGISTE = 0x6;
    public static final int USER_REGISTE_RESP = 0x8006;

    // 用户认证
    public static final int USER_AUTH = 0x7;
    public static final int USER_AUTH_RESP = 0x8007;

    // 用户资料更新
    public static final int USER_UPDATE = 0x8;
    public static final int USER_UPDATE_RESP = 0x8008;

    // 绑定登录名
    public static final int BIND_LOGINNAME = 0x9;
    public static final int BIND_LOGINNAME_RESP = 0x8009;

    // 解绑定登录名
    public static final int UNBIND_LOGINNAME = 0x10;
    public static final int UNBIND_LOGINNAME_RESP = 0x8010;

    // 获取终端configration信息
    public static final int CONFIG = 0x11;
    public static final int CONFIG_RESP = 0x8011;

    // 获取同步信息
    public static final int SYNC_USERINFO = 0x12;
    public static final int SYNC_USERINFO_RESP = 0x8012;

    // 获取帮助信息
    public static final int GET_HELPINFO = 0x13;
    public static final int GET_HELPINFO_RESP = 0x8013;

    /**
     * The leading zero in 0x014 does not make it octal; any literal with the 0x prefix is hex, so
     * this equals 0x14 (20 decimal).
     */
    public static final int GET_QUESTION = 0x014;
    public static final int GET_QUESTION_RESP = 0x8014;

    public static final int USER_CHECK = 0x015;
    public static final int USER_CHECK_RESP = 0x8015;

    public static final int GET_QUESTIONLIST = 0x016;
    public static final int GET_QUESTIONLIST_RESP = 0x8016;

    // 用户激活
    public static final int USER_ACTIVE = 0x17;
    public static final int USER_ACTIVE_RESP = 0x8017;


    // 获取用户账户列表
    public static final int GET_ACCOUNT = 0x202;
    public static final int GET_ACCOUNT_RESP = 0x8202;

    // 卡充值接入
    public static final int CARD_CHARGE = 0x203;
    public static final int CARD_CHARGE_RESP = 0x8203;

    // 卡充值记录获取
    public static final int GET_CHRHIS = 0x204;
    public static final int GET_CHRHIS_RESP = 0x8204;

    // 充值卡挂失申请
    public static final int USER_REPORTLOSS = 0x205;
    public static final int USER_REPORTLOSS_RESP = 0x8205;

    // 充值卡挂失认领申请
    public static final int USER_RECLAIMLOSS = 0x206;
    public static final int USER_RECLAIMLOSS_RESP = 0x8206;

    // 账号创建
    public static final int CREATE_ACCOUNT = 0x207;
    public static final int CREATE_ACCOUNT_RESP = 0x8207;

    // 查询某支付通道的交易结果
    public static final int QUERY_CHRRESULT = 0x208;
    public static final int QUERY_CHRRESULT_RESP = 0x8208;

    // 获取用户已经绑定的话费类银行信用卡半卡号
    public static final int QUERY_CREDITBINDINFO = 0x209;
    public static final int QUERY_CREDITBINDINFO_RESP = 0x8209;

    /** 手机号订购消息组 **/
    // 获取(产品)资费方案
    public static final int GET_FEE = 0x101;
    public static final int GET_FEE_RESP = 0x8101;

    // 手机定价
    public static final int PRICING = 0x102;
    public static final int PRICING_RESP = 0x8102;

    // 手机号支付确认
    public static final int PAYCONFIRM = 0x103;
    public static final int PAYCONFIRM_RESP = 0x8103;

    // 订购
    public static final int SUBSCRIBE = 0x104;
    public static final int SUBSCRIBE_RESP = 0x8104;

    // 退订
    public static final int UNSUBSCRIBE = 0x105;
    public static final int UNSUBSCRIBE_RESP = 0x8105;

    // 获取订购关系
    public static final int GET_SUBSCRIPTION = 0x109;
    public static final int GET_SUBSCRIPTION_RESP = 0x8109;

    // 同步订购关系
    public static final int SYNC_SUBSCRIPTION = 0x108;
    public static final int SYNC_SUBSCRIPTION_RESP = 0x8108;

    // 同步产品信息
    public static final int SYNC_PRODUCTINFO = 0x107;
    public static final int SYNC_PRODUCTINFO_RESP = 0x8107;

    // 获取订购历史
    public static final int GET_SUBHIS = 0x106;
    public static final int GET_SUBHIS_RESP = 0x8106;

    // 获取支付结果
    public static final int QUERY_PAYRESULT = 0x110;
    public static final int QUERY_PAYRESULT_RESP = 0x8110;

    /** 短信支付消息组 **/
    // 支付
    public static final int PAY = 0x201;
    public static final int PAY_RESP = 0x8201;

    // SMSPAY_GETCHANNEL
    public static final int GET_SMSCHANNEL = 0x401;
    public static final int GET_SMSCHANNEL_RESP = 0x8401;

    // SMSPAY_GETSMSRESP
    public static final int GET_SMSRESP = 0x403;
    public static final int GET_SMSRESP_RESP = 0x8403;

    // SMSPAY_SYNCPAYRECORD
    public static final int SYNC_PAYRECORD = 0x402;
    public static final int SYNC_PAYRECORD_RESP = 0x8402;

    // SMSPAY_SMSPAYCONFIG
    public static final int SMSPAYCONFIG = 0x404;
    public static final int SMSPAYCONFIG_RESP = 0x8404;

}
