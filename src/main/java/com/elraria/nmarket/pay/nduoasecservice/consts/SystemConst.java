/*
 * Holds shared string constants: the default and Chinese character encodings, the separators for
 * log fields, text lines and key-value pairs, and fixed merchant display values that other code
 * reads by name.
 */
package com.elraria.nmarket.pay.nduoasecservice.consts;

/**
 * 系统常量。
 * 
 * 
 */
public final class SystemConst {
    /** 编码 */
    public static final String DEFAULT_ENCODING = "UTF-8";
    /** 中文编码GBK */
	public static final String CHINESE_ENCODING="GBK";
    /** 以“|”分隔字符 */
    public static final String LOG_SEP_CHARACTER = "|";
    /** 换行符 */
    public static final String TXT_LINE_SEPERATOR = "\r\n";
    /** 冒号分隔符 */
    public static final String SEP_CHARACTER = ":";
	public static final String MERUSERMAIL = "work@pay.example";
	public static final String MERUSERNAME = "示例公司";
	public static final String CONAME	   = "示例公司";
	public static final String PAGEHOME	   = "http://www.pay.example/";
}
