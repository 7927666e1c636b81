/*
 * Records when a charge starts and reports the finished transaction to the statistics server.
 * recordTransBegTime stores the current time in the cache file trans_flag, and getBegTransTime
 * reads it back for use as TransInfo.begtime. sendTransInfo then fills in the elapsed seconds and
 * device details and hands the object to a TransInfoSender thread, which calls post.
 */
package com.elraria.nmarket.pay.statistics;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class TransInfoHelper {

    private static final String TRANS_FLAG = "trans_flag";

    /**
     * Uses the same pay.stats.url property and default as EventInfoUtil.
     */
    private static final String URL = System.getProperty("pay.stats.url", "http://pay-stats.example/useractive");

    public static String getBegTransTime(Activity context) {
        return ToolUtils.readFileFromCache(context, TRANS_FLAG);
    }

    /**
     * 计算从开始计费到现在所经过的秒数
     * 
     * @param begTime
     * @return 秒数，解析失败时为-1
     */
    private static long getUseSeconds(String begTime) {

        long second = -1; // 设置返回值为-1

        // begTime must match this pattern; anything else, including null, makes parse throw, and
        // the method returns -1.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            Date endDate = new Date();
            Date beginDate = simpleDateFormat.parse(begTime);
            // Integer division drops the remainder: a start 90.9 s ago gives 90900 / 1000 = 90. A
            // start time in the future gives a negative count.
            second = (endDate.getTime() - beginDate.getTime()) / 1000;

            LogUtil.e("TRANSINFO second: " + second);

        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

        return second;
    }

    /**
     * Returns the HTTP status code, or -1 when building or sending the request throws; unlike
     * EventInfoUtil.post, it reports the code rather than a boolean.
     */
    static int post(JSONObject json) {

        int responseState = -1; // -1代表联网请求异常

        try {

            HttpPost httpRequest = new HttpPost(URL);

            LogUtil.e("TRANSINFO: " + json.toString());

            StringEntity req = new StringEntity(json.toString());

            req.setContentEncoding(HTTP.UTF_8);
            httpRequest.setEntity(req);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            responseState = httpResponse.getStatusLine().getStatusCode();

            if (responseState == 200) {

                LogUtil.e("TRANSINFO:  success");

            } else {
                LogUtil.e("TRANSINFO: fail status: " + responseState);
            }

        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

        return responseState;
    }

    public static void recordTransBegTime(Activity context) {

        try {

            // Exceptions from reading the time or touching the cache are logged and swallowed, so
            // a failure here never reaches the caller.
            String currentTime = StringUtil.getDateTimeString();

            // 应该是先清初缓存再进行写入
            ToolUtils.cleanFileFromCache(TRANS_FLAG, context);
            // 写入计费开始时间
            ToolUtils.writeFileFromCache(currentTime, TRANS_FLAG, context);

        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

    }

    public static void sendTransInfo(Activity context, TransInfo transInfo) {

        String begTime = transInfo.begtime;

        // Without a start time nothing is filled in and nothing is sent.
        if (!TextUtils.isEmpty(begTime)) {
            long transUseTime = getUseSeconds(begTime);

            // transtime carries the elapsed seconds as text, e.g. "90", or "-1" when begTime could
            // not be parsed.
            String transUseTimeStr = new StringBuilder(
                    String.valueOf(transUseTime)).toString();

            transInfo.msgtype = BaseInfo.MSGTYPE_TRANS;
            transInfo.imsi = ToolUtils.getImsi(context);
            transInfo.terminalid = ToolUtils.getTerminalId(context);
            transInfo.cltversion = "3.0.15";
            try {
                // clttype is "apk" only when the running package is the nduoasecservice package
                // itself, and "jar" otherwise; if the lookup fails, it keeps whatever the caller
                // set.
                PackageInfo pinfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                if ("com.elraria.nmarket.pay.nduoasecservice".equals(pinfo.packageName)) {
                    transInfo.clttype = "apk";
                } else {
                    transInfo.clttype = "jar";
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(e.toString());
            }
            transInfo.nettype = ToolUtils.getNetwork(context);
            transInfo.begtime = begTime;
            transInfo.transtime = transUseTimeStr;

            // Posting happens on a new thread, so this method returns before the request finishes
            // and never sees its status.
            TransInfoSender tis = new TransInfoSender(transInfo);
            tis.start();
        }
    }
}
