/*
 * Process-wide helper that counts statistics events in a private preferences file and posts JSON
 * to the statistics server. writeInCache increments per-key counters. sendFromCache starts a
 * CachedEventSender thread, which reads pref and context, posts the batch through post and calls
 * clear after a 200 reply. getInstance must be called first, since it creates the single instance
 * and opens the preferences.
 */
package com.elraria.nmarket.pay.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class EventInfoUtil {

    private static EventInfoUtil instance = null;

    private static final String SETTING_FILE = "event_flag";
    /**
     * Read once at class load from the pay.stats.url system property, with a built-in default.
     */
    private static final String URL = System.getProperty("pay.stats.url", "http://pay-stats.example/useractive");
    Activity context;
    SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String recordTime;
    private String transseq;
    private String waresid;

    private EventInfoUtil() {

    }

    /**
     * The preferences and their single shared editor come from the first Activity passed in; a
     * later setContext does not reopen them.
     */
    private EventInfoUtil(Activity context) {
        this.context = context;
        this.pref = context
                .getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
        this.editor = this.pref.edit();
    }

    /**
     * Removes every counter in the event file; commit writes to disk synchronously before
     * returning.
     */
    final void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    /**
     * Synchronized so two threads cannot create two instances; the context argument matters only
     * on the first call and is ignored afterwards.
     */
    public static synchronized EventInfoUtil getInstance(Activity context) {
        if (instance == null) {
            instance = new EventInfoUtil(context);
        }

        return instance;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTransseq() {
        return transseq;
    }

    public String getWaresid() {
        return waresid;
    }

    /** Whether the server took the events (status 200). */
    public boolean post(JSONObject json) {

        try {

            // Builds a new client on every call and blocks on the request, so it must run off the
            // UI thread, as it does from CachedEventSender.
            HttpPost httpRequest = new HttpPost(URL);

            LogUtil.e("EVENTINFO: " + json.toString());

            StringEntity req = new StringEntity(json.toString(), HTTP.UTF_8);

            req.setContentEncoding(HTTP.UTF_8);
            httpRequest.setEntity(req);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            // Any status other than 200, and any exception such as a network failure, ends in
            // false.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                LogUtil.e("EVENTINFO:  success");
                return true;
            } else {
                LogUtil.e("EVENTINFO: fail status: "
                        + httpResponse.getStatusLine().getStatusCode());
            }

        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return false;
    }

    public void sendFromCache() {
        // Returns at once; the send and the clear happen on the new thread.
        new CachedEventSender(this).start();
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setTransseq(String transseq) {
        this.transseq = transseq;
    }

    public void setWaresid(String waresid) {
        this.waresid = waresid;
    }

    /**
     * Increments the cached count of the given event type, without event info.
     */
    public void writeInCache(int eventType) {

        writeInCache(eventType, "");
    }

    public void writeInCache(int eventType, String eventinfo) {

        // Key is "<eventType>_<eventinfo>": writeInCache(401) stores under "401_", and three such
        // calls leave that count at 3.
        int count = this.pref.getInt(eventType + "_" + eventinfo, 0) + 1;

        this.editor.putInt(eventType + "_" + eventinfo, count);
        this.editor.commit();
    }

}
