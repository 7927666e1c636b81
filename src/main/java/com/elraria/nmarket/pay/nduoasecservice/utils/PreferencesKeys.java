/*
 * Names used as keys with PreferencesHelper. HELP_INFO, HELP_VERSION, CONFIG_VERSION and the four
 * KEY_ALI and KEY_HUAJIAN names are kept under their own names by its string methods; the rest are
 * stored under encrypted names.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

public class PreferencesKeys {

    // 用户ID
    public static final String USER_ID = "user_id";
    // 用户dc key
    public static final String USER_DC = "user_dc";
    // 运营商手机号码
    public static final String USER_PHONE = "user_phone";
    // 帮助信息表key
    public static final String HELP_INFO = "HelpInfo";
    // 帮助信息版本key
    public static final String HELP_VERSION = "help_version";
    // 版本key
    public static final String CONFIG_VERSION = "CfgVersion";
    // 版本key
    public static final String SMSCGF_VERSION = "SMSCfgVersion";
    // 当前用户是否是只用的本地缓存
    public static final String LOCAL_CACHE_FLAG = "local_cache_flag";

    // 支付宝支付
    public final static String KEY_ALI_ALIPAY_PUBLIC = "ali_alipay_public";
    /**
     * For this key and the other KEY_ALI and KEY_HUAJIAN names, a missing entry reads back as an
     * empty string, whatever default is passed.
     */
    public final static String KEY_ALI_RSA_PRIVATE = "ali_rsa_private";

    // 华建
    public final static String KEY_HUAJIAN_TELECOM_PAY = "huajian_telecom_pay";
    public final static String KEY_HUAJIAN_UNICOM_PAY = "huajian_unicom_pay";


}
