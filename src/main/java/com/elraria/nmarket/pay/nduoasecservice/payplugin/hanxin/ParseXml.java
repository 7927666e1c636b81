/*
 * Extracts the text between a begin and an end tag from an XML string by plain index search.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin;

import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;

public class ParseXml {
	public static final String RESPCODE_BEG = "<respCode>";
	public static final String RESPCODE_END = "</respCode>";
	public static final String MERCHANTORDERAMT_BEG = "<merchantOrderAmt>";
	public static final String MERCHANTORDERAMT_END = "</merchantOrderAmt>";
	
	public static String findXmlElement(String xml, String begin, String end) {
		if (StringUtil.isEmpty(xml) || 
				StringUtil.isEmpty(begin) || 
				StringUtil.isEmpty(end))
			return null;
		int begin_index = xml.indexOf(begin);
		int len = begin.length();
		// For "<respCode>00</respCode>" the start is the tag's index plus its ten characters,
		// giving "00"; only the first occurrence of each tag is used.
		String drt = xml.substring(begin_index + len, xml.indexOf(end));
		return drt;
	}
}
