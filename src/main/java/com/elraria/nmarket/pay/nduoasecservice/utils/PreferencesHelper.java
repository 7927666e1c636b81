/*
 * Wraps one SharedPreferences file and hides names and string values behind DesProxy's local
 * encryption, keyed by InitKeyHelper's current key sequence. Each getter and setter first runs the
 * name through doEnc and uses the result, so a value is found again only while the same sequence
 * is in force and encLocParam returns the same text for the same input. HELP_INFO, HELP_VERSION,
 * CONFIG_VERSION and the four KEY_ALI and KEY_HUAJIAN names bypass this in the string methods and
 * are stored under their own names with plain values. Other value types keep an encrypted name but
 * a plain value, and each put commits at once.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class PreferencesHelper {

    public static final String DEFAULT_NAME = "elraria_pay_default";
    public static final String TEMPKEY_FILE = "elraria_pay_tmpkeyfile";

    // 默认值
    public static final boolean BOOLEAN_DEFAULT = false;
    public static final float FLOAT_DEFAULT = 0;
    public static final int INT_DEFAULT = 0;
    public static final String STRING_DEFAULT = "";

    /**
     * This is a compile-time true, so doEnc and doDec skip encryption only when no key sequence is
     * set.
     */
    private static final boolean ENCSAVE = true;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    /**
     * Leaves every field null; setSharedPreferences must be called before any other method, or
     * they throw NullPointerException.
     */
    public PreferencesHelper() {
    }

    public PreferencesHelper(SharedPreferences sharedpreferences) {
        setSharedPreferences(sharedpreferences);
    }



    public PreferencesHelper(Context context, String filename) {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public PreferencesHelper(Context context) {
        initialData(context);
    }

    /**
     * Returns the input unchanged when no sequence is set or when decryption yields empty text, so
     * a value that was stored plain still reads back as it was.
     */
    private String doDec(String source) {
        int key_seq = InitKeyTool.getKeySeq(mContext);
        if (key_seq == -1) {
            return source;
        }

        if (!ENCSAVE) {
            return source;
        }

        String result = DesProxy.decLocParam(source, key_seq);
        if (StringUtil.isEmpty(result)) {
            result = source;
        }
        return result;
    }

    /**
     * Has the same fallbacks as doDec: with sequence -1, put("user_id", "42") stores "user_id" ->
     * "42" unencrypted, and a failed encryption also stores plain text.
     */
    private String doEnc(String source) {
        int key_seq = InitKeyTool.getKeySeq(mContext);
        if (key_seq == -1) {
            return source;
        }

        if (!ENCSAVE) {
            return source;
        }

        String result = DesProxy.encLocParam(source, key_seq);
        if (StringUtil.isEmpty(result)) {
            result = source;
        }
        return result;
    }

    private void initialData(Context context) {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences(DEFAULT_NAME,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public void clear() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Unlike isContains, this answers false outright unless the key sequence is set and lies
     * inside DesProxy's range.
     */
    public boolean contains(String s) {
        if (!InitKeyTool.isLelagalKeySeq(mContext)) {
            return false;
        }

        String new_key = doEnc(s);
        return mSharedPreferences.contains(new_key);
    }

    /**
     * Returns the stored names and values raw, still encrypted.
     */
    public Map getAll() {
        return mSharedPreferences.getAll();
    }

    public boolean getBoolean(String s) {
        String key = doEnc(s);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String s, boolean flag) {
        String key = doEnc(s);
        return mSharedPreferences.getBoolean(key, flag);
    }

    public float getFloat(String s) {
        String key = doEnc(s);
        return mSharedPreferences.getFloat(key, 0);
    }

    public float getFloat(String s, float f) {
        String key = doEnc(s);
        return mSharedPreferences.getFloat(key, f);
    }

    public int getInt(String s) {
        String key = doEnc(s);
        return mSharedPreferences.getInt(key, 0);
    }

    public int getInt(String s, int i) {
        String key = doEnc(s);
        return mSharedPreferences.getInt(key, i);
    }

    public long getLong(String s) {
        String key = doEnc(s);
        return mSharedPreferences.getLong(key, 0);
    }

    public long getLong(String s, long l) {
        String key = doEnc(s);
        return mSharedPreferences.getLong(key, l);
    }

    public String getString(String s) {
        String result = STRING_DEFAULT;

        // Plain names are read directly; for the four KEY_ALI and KEY_HUAJIAN names the second
        // read repeats the first, since STRING_DEFAULT is already empty.
        if (s.equals(PreferencesKeys.HELP_VERSION)
                || s.equals(PreferencesKeys.HELP_INFO)
                || s.equals(PreferencesKeys.CONFIG_VERSION)
                || s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC)
                || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
            result = mSharedPreferences.getString(s, STRING_DEFAULT);
            if (s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC) || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
                result = mSharedPreferences.getString(s, "");
            }

        } else {
            String key = doEnc(s);
            try {
                // A stored value of another type makes getString throw; the catch keeps
                // STRING_DEFAULT.
                result = mSharedPreferences.getString(key, STRING_DEFAULT);
            } catch (Exception ex) {
            }
            if (StringUtil.isEmpty(result)) {
                result = STRING_DEFAULT;
            } else {
                // Decrypts only a value that actually came from storage, not a default.
                if (mSharedPreferences.contains(key)) {
                    result = doDec(result);
                }
                if (TextUtils.isEmpty(result)) {
                    result = STRING_DEFAULT;
                }
            }
        }

        return result;
    }

    public String getString(String s, String s1) {
        String result = s1;

        if (s.equals(PreferencesKeys.HELP_VERSION)
                || s.equals(PreferencesKeys.HELP_INFO)
                || s.equals(PreferencesKeys.CONFIG_VERSION)
                || s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC)
                || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
            result = mSharedPreferences.getString(s, s1);

            // For the four KEY_ALI and KEY_HUAJIAN names the caller's default is dropped: a
            // missing entry returns "" even when s1 is "x".
            if (s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC)
                    || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
                result = mSharedPreferences.getString(s, "");
            }
        } else {
            String key = doEnc(s);
            if (StringUtil.isEmpty(key)) {
                key = s;
            }

            // Preset to empty so that a thrown exception ends in the TextUtils check below and
            // returns s1.
            result = STRING_DEFAULT;
            try {
                result = mSharedPreferences.getString(key, s1);
            } catch (Exception ex) {
            }
            if (TextUtils.isEmpty(result)) {
                result = s1;
            } else {
                if (mSharedPreferences.contains(key)) {
                    result = doDec(result);
                }
                if (TextUtils.isEmpty(result)) {
                    result = s1;
                }
            }
        }

        return result;
    }

    public boolean isContains(String s) {
        String key = doEnc(s);
        return mSharedPreferences.contains(key);
    }

    public void put(String s, float f) {
        String key = doEnc(s);

        mEditor.putFloat(key, f);
        mEditor.commit();
    }

    public void put(String s, int i) {
        String key = doEnc(s);

        mEditor.putInt(key, i);
        mEditor.commit();
    }

    public void put(String s, long l) {
        String key = doEnc(s);

        mEditor.putLong(key, l);
        mEditor.commit();
    }

    public void put(String s, String v) {
        String key = s; 
        String value = v;

        // 这些key明文保存，其余key和值均加密保存
        if (s.equals(PreferencesKeys.HELP_VERSION)
                || s.equals(PreferencesKeys.HELP_INFO)
                || s.equals(PreferencesKeys.CONFIG_VERSION)
                || s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC)
                || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
            // These four names use a fresh editor and return early; the other three plain names
            // fall through to the shared editor with name and value unchanged.
            if (s.equals(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC)
                    || s.equals(PreferencesKeys.KEY_ALI_RSA_PRIVATE)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_TELECOM_PAY)
                    || s.equals(PreferencesKeys.KEY_HUAJIAN_UNICOM_PAY)) {
                SharedPreferences sp = mSharedPreferences;
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(s, v);
                editor.commit();
                return;
            }
        } else {
            // Both name and value are encrypted, matching getString, which encrypts the name and
            // decrypts the value.
            key = doEnc(s);
            value = doEnc(v); 
        }

        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void put(String s, boolean flag) {
        String key = doEnc(s);

        mEditor.putBoolean(key, flag);
        mEditor.commit();
    }

    public void remove(String s) {
        // Always encrypts the name, so while a sequence is set it does not reach entries that
        // put(String, String) stored under a plain name.
        String key = doEnc(s);

        mEditor.remove(key);
        mEditor.commit();
    }

    /**
     * Replaces the file and creates a new editor, which is reused for every later put and commit.
     */
    public final void setSharedPreferences(SharedPreferences sharedpreferences) {
        mSharedPreferences = sharedpreferences;
        mEditor = mSharedPreferences.edit();
    }
}
