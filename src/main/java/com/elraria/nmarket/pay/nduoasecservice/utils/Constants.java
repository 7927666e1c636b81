/*
 * Holds compile-time settings shared across the payment package: the DEBUG switch read by LogUtil,
 * error codes, server and signing strings, HTTP timeouts, module names, the client version,
 * numbered payment methods and SMS action names. Every member is static final, so the primitive
 * and string values are inlined into callers at compile time, and changing one means rebuilding
 * every class that uses it.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

/**
 * 常量类
 */
public class Constants {

    /**
     * Every LogUtil method tests this flag first; while it is false they all return without
     * logging anything.
     */
    public static final boolean DEBUG = false;

    /** 异常信息 */
    public static final int ERROR_REQUEST = 9; // 请求异常
    /**
     * When a code is looked up through ErrorCode.getError(int), it is turned into its decimal
     * text, so 106 matches a loaded line named "106".
     */
    public static final int ERROR_LESS_BALANCE = 106; // 账户余额不足
    public static final int ERROR_USER_CANCEL = 8; // 用户取消
    public static final int ERROR_NO_SIMCARD = 998; // 无SIM卡
    public static final int ERROR_NETWORK = 999; // 网络连接错误

    public static final String LOCALKEY = ""; // 与服务器对应的安全key
    public static final String SIGNKEY = ""; // 与服务器对应的签名串数据key
    public static final String PROPERTYKEY = "Body-Sign"; // 与服务器对应的签名串头
    public static final String URL = ""; // 服务器url
    public static final String SMSC_1 = ""; // 短信中心-1
    public static final String SMSC_2 = ""; // 短信中心-2

    /**
     * 20 * 1000 evaluates to 20000, which is 20 seconds when the caller treats it as milliseconds,
     * as Android connection timeouts do.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 20 * 1000; // 连接超时，连接建立时间
    public static final int HTTP_READ_TIMEOUT = 20 * 1000; // 读取超时

	/** 计费模块 */
    public static final String MODULE_CHARGE = "charge"; // 计费模块
    public static final String MODULE_MSG = "smspay"; // 消息模块
    public static final String MODULE_ACCOUNT = "account"; // 账户模块
    public static final String MODULE_PASSPORT = "passport"; // 用户模块

    /** 客户端版本 */
    public static final String CLIENT_VERSION = "3.0.15"; // 提交客户端版本给服务器

    /** 小版本 */
    public static final String ELRARIA_CURRENT_VERSION = ""; // 小版本

    /**
     * 支付方式 >=1
     */
    // 默认支付功能
    public static final int PAY_ACCOUNT_ALIPAY = 1; // 支付宝
    /**
     * Payment method ids run from 1 through 12 with no gaps.
     */
    public static final int PAY_ACCOUNT_SHENZHOUFU = 2; // 神州付
    public static final int PAY_ACCOUNT_LIANDONG = 3; // 联动
    public static final int PAY_ACCOUNT_HUAJIAN_UNICOM = 4; // 华建(联通)
    public static final int PAY_ACCOUNT_HUAJIAN_TELECOM = 5; // 华建(电信)
    public static final int PAY_ACCOUNT_ZHANGZHONGFU = 6; // 掌中付-联通话费
    public static final int PAY_ACCOUNT_ELRARIA = 7; // 渠道支付


    public static final int PAY_ACCOUNT_DIANKA = 8; // 点卡支付
    public static final int PAY_ACCOUNT_TENPAY = 9; // 财付通支付
    public static final int PAY_ACCOUNT_YINLIAN = 10; // 银联支付

    /**
     * Ids 11 and 12, together with 1, 2, 8 and 9, make up ALL_CHARGE_ACCOUNT_ARRAY; ids 3 to 7 and
     * 10 are left out of it.
     */
    public static final int PAY_ACCOUNT_FASTYEEPAY = 11; // 易宝
    public static final int PAY_ACCOUNT_HANXINPAY = 12; // 汉鑫

    // 所有支付方式列表
    public static final int[] ALL_PAY_ACCOUNT_ARRAY = {
    };

    // 所有充值账户列表
    public static final int[] ALL_CHARGE_ACCOUNT_ARRAY = {PAY_ACCOUNT_ALIPAY,
            PAY_ACCOUNT_SHENZHOUFU, PAY_ACCOUNT_DIANKA, PAY_ACCOUNT_TENPAY,
            PAY_ACCOUNT_FASTYEEPAY, PAY_ACCOUNT_HANXINPAY};

    public static final String ACTION_SMS_SEND = "sms.send";
    public static final String ACTION_SMS_DELIVERY = "sms.delivery";
    public static final String ACTION_SMS_RECEIVER = "sms.receiver";
    
    public static final int CHECK_CARD_CHARGE = 5000;
}
