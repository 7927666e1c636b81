/*
 * Collects device, SIM and client details sent when a session begins, and flattens them into a
 * JSON array of name/value pairs. getJsonArray walks the fields in a fixed order. For each field
 * that is set, it appends an object {"ParamName": field name, "ParamValue": field value} and adds
 * one to number. A string field counts as set when it is neither null nor empty, and RamSize
 * counts when it is not 0. The count is read back through getNumber or getParamNumber, so read it
 * after getJsonArray has run.
 */
package com.elraria.nmarket.pay.message.paramlist;

import android.text.TextUtils;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BegSessionParamList implements GetJsonArray, Serializable {

    private static final long serialVersionUID = -2615469572367161017L;
    /**
     * 操作系统类型
     */
    public String OSType = "2";
    /**
     * 操作系统版本
     */
    public String OSVersion = "";
    /**
     * 手机IMSI
     */
    public String IMSI = "";
    /**
     * 短信中心号码
     */
    public String SMSC = "";
    /**
     * 内容提供商编码
     */
    public String CPID = "";
    /**
     * 终端组ID
     */
    public String ProjectID = "";
    /**
     * 应用商店项目名称
     */
    public String StoreProjectID = "";
    /**
     * 应用程序类型
     */
    public String AppType = "";
    /**
     * 终端信息-芯片类型
     */
    public String ChipType = "";
    /**
     * 终端信息-像素
     */
    public String Pixel = "";
    /**
     * 终端信息-是否触屏
     */
    public String IsTouchScreen = "";
    /**
     * 终端信息-运行环境
     */
    public String RunTimeEnv = "";
    /**
     * 终端信息-中间件
     */
    public String MiddleWare = "";
    /**
     * 终端信息-Wap版本
     */
    public String WapVersion = "";
    /**
     * 终端信息-SIM 卡数量
     */
    public String SimCardNum = "";
    /**
     * 终端信息-RAM 容量(单位:M)
     */
    public double RamSize;
    /**
     * 终端信息-客户端版本
     */
    public String ClientVersion = "";
    /**
     * 终端类型
     */
    public String TerminalType = "";
    /**
     * 终端分辨率
     */
    public String Resolution = "";
    /**
     * 终端型号
     */
    public String Model = "";

    /**
     * Running count of entries appended by getJsonArray. It starts at 0 and is only raised by that
     * method or replaced through setNumber.
     */
    private int number = 0;

    public String getAppType() {
        return AppType;
    }

    public String getCPID() {
        return CPID;
    }

    public String getChipType() {
        return ChipType;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public String getIMSI() {
        return IMSI;
    }

    public String getIsTouchScreen() {
        return IsTouchScreen;
    }

    /**
     * Builds a new array on each call, in declaration order from OSType to Model, skipping unset
     * fields. number is added to rather than reassigned, so after two calls on the same instance
     * it holds the sum of both counts; call setNumber(0) first when the count must match the
     * returned array. Example: with OSType left at "2", Model set to "X1" and everything else
     * empty, the array holds two objects, OSType then Model, and number rises by 2.
     */
    public JSONArray getJsonArray() throws JSONException {
        JSONArray pArry = new JSONArray();
        // A fresh JSONObject is created for each entry, so reusing this variable never makes two
        // array slots share one object.
        JSONObject pJsonObject = null;
        // A field is sent only if it is non-null and non-empty; a string of spaces still passes
        // and is sent as is.
        if (OSType != null && !"".equals(OSType)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "OSType");
            pJsonObject.put("ParamValue", OSType);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (OSVersion != null && !"".equals(OSVersion)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "OSVersion");
            pJsonObject.put("ParamValue", OSVersion);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (IMSI != null && !"".equals(IMSI)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "IMSI");
            pJsonObject.put("ParamValue", IMSI);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (SMSC != null && !"".equals(SMSC)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "SMSC");
            pJsonObject.put("ParamValue", SMSC);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (CPID != null && !"".equals(CPID)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "CPID");
            pJsonObject.put("ParamValue", CPID);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (ProjectID != null && !"".equals(ProjectID)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "ProjectID");
            pJsonObject.put("ParamValue", ProjectID);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (StoreProjectID != null && !"".equals(StoreProjectID)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "StoreProjectID");
            pJsonObject.put("ParamValue", StoreProjectID);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (AppType != null && !"".equals(AppType)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "AppType");
            pJsonObject.put("ParamValue", AppType);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (ChipType != null && !"".equals(ChipType)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "ChipType");
            pJsonObject.put("ParamValue", ChipType);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (Pixel != null && !"".equals(Pixel)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "Pixel");
            pJsonObject.put("ParamValue", Pixel);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (IsTouchScreen != null && !"".equals(IsTouchScreen)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "IsTouchScreen");
            pJsonObject.put("ParamValue", IsTouchScreen);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (RunTimeEnv != null && !"".equals(RunTimeEnv)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "RunTimeEnv");
            pJsonObject.put("ParamValue", RunTimeEnv);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (MiddleWare != null && !"".equals(MiddleWare)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "MiddleWare");
            pJsonObject.put("ParamValue", MiddleWare);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (WapVersion != null && !"".equals(WapVersion)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "WapVersion");
            pJsonObject.put("ParamValue", WapVersion);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (SimCardNum != null && !"".equals(SimCardNum)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "SimCardNum");
            pJsonObject.put("ParamValue", SimCardNum);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        // The double is stored as a JSON number, not a string like the other values. org.json's
        // put throws JSONException for NaN or infinity, and NaN passes this != 0 test. Such a
        // value therefore aborts the call and loses the array, although number has already been
        // raised for the earlier entries.
        if (RamSize != 0) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "RamSize");
            pJsonObject.put("ParamValue", RamSize);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        // TextUtils.isEmpty is true for null or length 0, the same test as the explicit checks
        // above, but it ties this method to the Android framework classes.
        if (!TextUtils.isEmpty(ClientVersion)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "ClientVersion");
            pJsonObject.put("ParamValue", ClientVersion);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (!TextUtils.isEmpty(TerminalType)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "TerminalType");
            pJsonObject.put("ParamValue", TerminalType);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (!TextUtils.isEmpty(Resolution)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "Resolution");
            pJsonObject.put("ParamValue", Resolution);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        if (!TextUtils.isEmpty(Model)) {
            pJsonObject = new JSONObject();
            pJsonObject.put("ParamName", "Model");
            pJsonObject.put("ParamValue", Model);
            pArry.put(pJsonObject);
            number = number + 1;
        }

        // The array is returned even when empty: with OSType set to null or "" and no other fields
        // set, the result is [].
        return pArry;
    }

    public String getMiddleWare() {
        return MiddleWare;
    }

    public String getModel() {
        return Model;
    }

    /**
     * getNumber and getParamNumber both return the same counter. Neither one triggers counting, so
     * each reads 0 until getJsonArray runs.
     */
    public int getNumber() {
        return number;
    }

    public String getOSType() {
        return OSType;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public int getParamNumber() {
        return number;
    }

    public String getPixel() {
        return Pixel;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public double getRamSize() {
        return RamSize;
    }

    public String getResolution() {
        return Resolution;
    }

    public String getRunTimeEnv() {
        return RunTimeEnv;
    }

    public String getSMSC() {
        return SMSC;
    }

    public String getSimCardNum() {
        return SimCardNum;
    }

    public String getStoreProjectID() {
        return StoreProjectID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getWapVersion() {
        return WapVersion;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public void setCPID(String cPID) {
        CPID = cPID;
    }

    public void setChipType(String chipType) {
        ChipType = chipType;
    }

    public void setClientVersion(String clientVersion) {
        ClientVersion = clientVersion;
    }

    public void setIMSI(String iMSI) {
        IMSI = iMSI;
    }

    public void setIsTouchScreen(String isTouchScreen) {
        IsTouchScreen = isTouchScreen;
    }

    public void setMiddleWare(String middleWare) {
        MiddleWare = middleWare;
    }

    public void setModel(String model) {
        Model = model;
    }

    /**
     * Overrides the counter directly; setNumber(0) before getJsonArray makes the count equal the
     * length of the returned array.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Passing null or "" here removes OSType from the array, since only set fields are emitted.
     */
    public void setOSType(String oSType) {
        OSType = oSType;
    }

    public void setOSVersion(String oSVersion) {
        OSVersion = oSVersion;
    }

    public void setPixel(String pixel) {
        Pixel = pixel;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    /**
     * A value equal to 0 is dropped from the array; any other value, including a fractional one,
     * is sent as a number.
     */
    public void setRamSize(double ramSize) {
        RamSize = ramSize;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setRunTimeEnv(String runTimeEnv) {
        RunTimeEnv = runTimeEnv;
    }

    public void setSMSC(String sMSC) {
        SMSC = sMSC;
    }

    public void setSimCardNum(String simCardNum) {
        SimCardNum = simCardNum;
    }

    public void setStoreProjectID(String storeProjectID) {
        StoreProjectID = storeProjectID;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public void setWapVersion(String wapVersion) {
        WapVersion = wapVersion;
    }
}
