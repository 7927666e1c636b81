/*
 * Keeps a process-wide table of error messages, loaded from a text stream of name:message lines,
 * and looks messages up by name or by numeric code. load must run before any lookup can return
 * text; until then, and for any unknown key, both getError methods return an empty string.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ErrorCode {

    /**
     * Raw map shared by all callers and keyed by the text before the first colon; numeric lookups
     * use String.valueOf, so code 8 finds key "8".
     */
    private static HashMap errors = new HashMap();
    private static boolean isLoad = false;

    public static String getError(int error) {
        String result = (String) errors.get(String.valueOf(error));
        if (result == null) {
            result = "";
        }

        return result;
    }

    /**
     * 按名称取错误信息
     */
    public static String getError(String name) {
        String result = (String) errors.get(name);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 是否已经加载好，判断有效性
     */
    public static boolean isLoad() {
        return isLoad;
    }

    /**
     * 从流中加载错误信息，每行格式为 名称:内容
     */
    public static void load(InputStream is) {
        try {
            DataInputStream reader = new DataInputStream(is);
            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine按单字节读取，需还原为UTF-8中文
                line = new String(line.trim().getBytes("ISO-8859-1"), "UTF-8");

                // Splits at the first colon only, so "9:a:b" gives name "9" and value "a:b"; lines
                // with no colon are skipped, and a repeated name keeps its last value.
                int index = line.indexOf(":");
                if (index != -1) {
                    String name = line.substring(0, index);
                    String value = line.substring(index + 1);
                    errors.put(name, value);
                }
            }
            // Set only after the whole stream has been read; an IOException skips this line and
            // keeps the lines already stored. The stream is not closed here.
            isLoad = true;
        } catch (IOException e) {
        }
    }
}
