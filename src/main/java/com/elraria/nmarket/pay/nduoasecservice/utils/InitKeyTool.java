/*
 * Static helpers around InitKeyHelper. They perform a full reset of stored key state and
 * preference files, and they read the current key sequence, with a check of that sequence against
 * DesProxy's local key range.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 初始化钥匙辅助处理工具类
 */
public class InitKeyTool {

    public static final String INIT_KEY_FILE = "initkeyfile";

    /*
     * 清除缓存
     */
    public static void cleanAllCache(Context context) {
        // init clears memory and clean removes the stored copies; then three preference files, the
        // default file, the temporary key file and "HelpInfo", are emptied with synchronous
        // commits.
        InitKeyHelper.getInstance().init();
        InitKeyHelper.getInstance().clean(context);

        // 清除基础参数配置文件
        SharedPreferences.Editor dcPreferences = context.getSharedPreferences(
                PreferencesHelper.DEFAULT_NAME, Context.MODE_PRIVATE).edit();
        dcPreferences.clear();
        dcPreferences.commit();

        // 清除临时密钥文件
        SharedPreferences.Editor tmpPreferences = context.getSharedPreferences(
                PreferencesHelper.TEMPKEY_FILE, Context.MODE_PRIVATE).edit();
        tmpPreferences.clear();
        tmpPreferences.commit();

        // 清除帮助信息
        SharedPreferences.Editor helpPreferences = context.getSharedPreferences(
                 "HelpInfo",
                Context.MODE_PRIVATE).edit();
        helpPreferences.clear();
        helpPreferences.commit();
    }

    public static int getKeySeq(Context context) {
        return InitKeyHelper.getInstance().getKeySeq();
    }    

    /**
     * True only when the sequence is not -1 and lies within DesProxy's range, bounds included:
     * with min 0 and max 9, a sequence of 9 passes and 10 fails. Any exception while fetching the
     * range gives false.
     */
    public static boolean isLelagalKeySeq(Context context) {
        int iSeq = InitKeyHelper.getInstance().getKeySeq();
        if (iSeq != -1) {
            try {
                DesProxy.LocalKeyRange range = DesProxy.getLocKeyRange();
                int max = range.getMax();
                int min = range.getMin();
                if ((iSeq >= min) && (iSeq <= max)) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return false;
    }
}
