/*
 * Holds, in one shared instance, the key material the payment code uses: a key sequence number, a
 * device value, and server and client key strings. parseJson loads these from the app cache and
 * falls back once to an SD card copy, which it moves into the cache; the stored text passes
 * through c.b before JSON parsing. save reverses this, passing the set fields as JSON through c.a
 * and writing the result to the cache only. init clears the fields in memory and clean deletes the
 * stored copies, so a full reset needs both, as InitKeyTool.cleanAllCache does.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import a.a.a.c;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 初始化钥匙辅助类
 */
public class InitKeyHelper {

    private static final String KEY_SEQ = "key_seq";
    private static final String DEVICE_DC = "device_dc";
    private static final String SERVER_PUBLICKEY = "serv_publickey";
    private static final String SERVER_MODULEKEY = "serv_modulekey";
    private static final String CLIENT_PRIVATEKEY = "client_privatekey";
    private static final String CLIENT_MODULEKEY = "client_modulekey";

    /**
     * -1 means no sequence is set: save leaves it out, InitKeyTool.isLelagalKeySeq rejects it, and
     * PreferencesHelper stores plain text while it holds.
     */
    private int KeySeq = -1;
    private String DeviceDc;
    private String ServPublicKey;
    private String ServModuleKey;
    private String ClientPrivateKey;
    private String ClientModuleKey;

    private static InitKeyHelper instance = null;

    /**
     * Only parseJson refreshes this; until that call it stays true, so clean also tries the SD
     * card.
     */
    private boolean hasSDCard = true;

    /**
     * Lazy singleton; only its creation is synchronized, while the getters, setters, parseJson and
     * save are not.
     */
    public static synchronized InitKeyHelper getInstance() {
        if (instance == null) {
            instance = new InitKeyHelper();
        }
        return instance;
    }

    private InitKeyHelper() {

    }

    public void clean(Context context) {
        ToolUtils.cleanFlagFromCache(context);
        if (hasSDCard) {
            ToolUtils.cleanFlagFromSDCard();
        }
    }

    public String getClientModuleKey() {
        return ClientModuleKey;
    }

    public String getClientPrivateKey() {
        return ClientPrivateKey;
    }

    public String getDeviceDc() {
        return DeviceDc;
    }

    public int getKeySeq() {
        return KeySeq;
    }

    public String getServModuleKey() {
        return ServModuleKey;
    }

    public String getServPublicKey() {
        return ServPublicKey;
    }

    public void init() {
        KeySeq = -1;
        DeviceDc = null;
        ServPublicKey = null;
        ServModuleKey = null;
        ClientPrivateKey = null;
        ClientModuleKey = null;
    }

    /**
     * 解析json
     * @param context
     */
    public void parseJson(Context context) {
        hasSDCard = ToolUtils.hasSDcard();
        String json_string = ToolUtils.readFlagFromCache(context);
        // Falls back only when the cache holds nothing and a card is present; after a successful
        // copy the card file is deleted, so later runs read the cache alone.
        if ((json_string == null || json_string.equals("")) && hasSDCard) {
            json_string = ToolUtils.readFlagFromSDCard();
            if (json_string != null && !json_string.equals("")) {
                ToolUtils.writeFlagFromCache(json_string, context);
                ToolUtils.cleanFlagFromSDCard();
            }
        }

        // Fields are never cleared first: a key that is absent or null in the JSON, or a failed
        // parse, leaves the earlier value in place, so call init before this for a fresh load.
        if (json_string != null && !json_string.equals("")) {
            try {
                String raw_json_string = c.b(json_string);
                JSONObject jsonObject = new JSONObject(raw_json_string);
                // All fields are read in order inside one try; if one read throws, for example
                // key_seq holding non-numeric text, every field after it keeps its old value.
                if (!jsonObject.isNull(KEY_SEQ)) {
                    KeySeq = jsonObject.getInt(KEY_SEQ);
                }

                if (!jsonObject.isNull(DEVICE_DC)) {
                    DeviceDc = jsonObject.getString(DEVICE_DC);
                }

                if (!jsonObject.isNull(SERVER_PUBLICKEY)) {
                    ServPublicKey = jsonObject.getString(SERVER_PUBLICKEY);
                }

                if (!jsonObject.isNull(SERVER_MODULEKEY)) {
                    ServModuleKey = jsonObject.getString(SERVER_MODULEKEY);
                }

                if (!jsonObject.isNull(CLIENT_PRIVATEKEY)) {
                    ClientPrivateKey = jsonObject
                            .getString(CLIENT_PRIVATEKEY);
                }

                if (!jsonObject.isNull(CLIENT_MODULEKEY)) {
                    ClientModuleKey = jsonObject.getString(CLIENT_MODULEKEY);
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
    }

    /**
     * 保存至json格式
     * @param context
     */
    public void save(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();

            // Negative sequences and empty strings are left out of the saved JSON, so a later
            // parseJson leaves those fields at their in-memory values, which are -1 and null in a
            // fresh instance.
            if (KeySeq >= 0) {
                jsonObject.put(KEY_SEQ, KeySeq);
            }

            if (!TextUtils.isEmpty(DeviceDc)) {
                jsonObject.put(DEVICE_DC, DeviceDc);
            }

            if (!TextUtils.isEmpty(ServPublicKey)) {
                jsonObject.put(SERVER_PUBLICKEY, ServPublicKey);
            }

            if (!TextUtils.isEmpty(ServModuleKey)) {
                jsonObject.put(SERVER_MODULEKEY, ServModuleKey);
            }

            if (!TextUtils.isEmpty(ClientPrivateKey)) {
                jsonObject.put(CLIENT_PRIVATEKEY, ClientPrivateKey);
            }

            if (!TextUtils.isEmpty(ClientModuleKey)) {
                jsonObject.put(CLIENT_MODULEKEY, ClientModuleKey);
            }

            // The write is skipped when toString yields null; otherwise the JSON text passes
            // through c.a and replaces the cached copy.
            if (jsonObject.toString() != null) {
                String raw_json_string = jsonObject.toString(); // 这个要存储
                String json_string = c.a(raw_json_string);
                ToolUtils.writeFlagFromCache(json_string, context);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public void setClientModuleKey(String clientModuleKey) {
        this.ClientModuleKey = clientModuleKey;
    }

    public void setClientPrivateKey(String clientPrivateKey) {
        this.ClientPrivateKey = clientPrivateKey;
    }

    public void setDeviceDc(String deviceDc) {
        this.DeviceDc = deviceDc;
    }

    public void setKeySeq(int iKeySeq) {
        this.KeySeq = iKeySeq;
    }

    public void setServModuleKey(String servModuleKey) {
        this.ServModuleKey = servModuleKey;
    }

    public void setServPublicKey(String servPublicKey) {
        this.ServPublicKey = servPublicKey;
    }

}
