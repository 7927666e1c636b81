/*
 * Drives the client's startup handshake with the payment server and keeps the session state
 * between its steps. init() either sends an init request, when the stored key sequence is not
 * legal, or goes straight to begSession(). begSession() makes a fresh PayActivity.RANDOM_KEY and
 * builds the session request from device data. It also sorts the user into one of the USER_FLAG_
 * values in mUnknownUser and sends the request with a BegSessionResponseListener bound to this
 * task. dealSessionResp() takes the decoded reply, stores the ids, fetches config when needed, and
 * then registers or authenticates. The dialog helpers and ProgessOnBegSessionListener cover the UI
 * side of these steps.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.message.paramlist.BegSessionParamList;
import com.elraria.nmarket.pay.message.request.BegSessionMessageRequest;
import com.elraria.nmarket.pay.message.request.ConfigMessageRequest;
import com.elraria.nmarket.pay.message.request.EndSessionMessageRequest;
import com.elraria.nmarket.pay.message.request.InitMessageRequest;
import com.elraria.nmarket.pay.message.request.UserAuthMessageRequest;
import com.elraria.nmarket.pay.message.request.UserRegisteMessageRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.BegSessionMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy.ClientRsaKey;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy.LocalKeyRange;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyTool;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.RandomString;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class StartTask {
    
    /**
     * Config version in effect: the locally stored value, replaced by the server's value when they
     * differ; getConfig() sends it.
     */
    String CfgVersion;
    
    /**
     * Default preferences. They are wiped when the stored device dc no longer matches the device,
     * and when the local cache marker is missing.
     */
    PreferencesHelper mHelper;
    /**
     * Preference file "HelpInfo", read only once in the constructor to get HelpVersion.
     */
    private PreferencesHelper mHelpHelper;
    /**
     * Holds "user_id" between dealSessionResp() and userAuth() in the dc-changed case, where it
     * becomes the auth name for type 8.
     */
    PreferencesHelper mTmpHelper;
    
    private String HelpVersion;
    /**
     * When non-empty, userAuth() encrypts this with RANDOM_KEY and sends it as the password.
     */
    public String mLoginPwd;
    
    /**
     * One of the USER_FLAG_ constants. begSession() sets it, dealSessionResp() may rewrite it, and
     * userAuth() reads it.
     */
    public int mUnknownUser;
    
    private String UserId;
    
    private String TokenId;
    
    /**
     * Gives the context for preferences, package info, resources and dialogs, and is passed to
     * every manager call.
     */
    PayActivity mActivity;
    
    public static final int USER_FLAG_UNKNOWN = 1;
    public static final int USER_FLAG_KNOWN = 2;
    public static final int USER_FLAG_DCCHANGED = 3;
    
    /**
     * True when the running package is the service's own package. begSession() sets it both ways;
     * init() only ever sets it to false.
     */
    boolean isApk = true;
    
    public StartTask(PayActivity activity) {
        mActivity = activity;
        mHelper = new PreferencesHelper(activity);
        mHelpHelper = new PreferencesHelper(activity, "HelpInfo");
        mTmpHelper = new PreferencesHelper(mActivity, "elraria_pay_tmpkeyfile");

        // Falls back to "1.0" when reading the preference throws, and to "0.0" if the stored value
        // is null.
        HelpVersion = "1.0";
        try {
            HelpVersion = mHelpHelper.getString("help_version", "1.0");
        } catch (Exception e) {
        }

        HelpVersion = HelpVersion == null ? "0.0" : HelpVersion;

    }
    
    final void begSession(OnBegSessionListener l, boolean isBack){
        
        // This must run first, because the temp key and every doDes call below use the new
        // RANDOM_KEY.
        genRandomKey();
        
        // 1.生成临时报文
        BegSessionMessageRequest request = new BegSessionMessageRequest();
        // 客户端名
        request.setClientName(ToolUtils.getTerminalId(mActivity));
        // The temp key is the random key signed with the server public key and module key held by
        // InitKeyHelper.
        String publickey = InitKeyHelper.getInstance().getServPublicKey();
        String modkey = InitKeyHelper.getInstance().getServModuleKey();
        request.setTempKey(DesProxy.signBegMsg(PayActivity.RANDOM_KEY, publickey, modkey));
        BegSessionParamList paramList = new BegSessionParamList();
        String devicedc = "";
        // A failed read leaves devicedc empty, so it is handled exactly like a device with no
        // stored dc.
        try {
            devicedc = InitKeyHelper.getInstance().getDeviceDc();
        } catch (Exception e1) {
        }

        // No stored dc means an unknown user. The full device profile is sent, and the parameter
        // count is 8.
        if (TextUtils.isEmpty(devicedc)) {
            LogUtil.e("dec devicedc failed");
            // An empty IMSI is still encrypted, as an empty string, so the field is always filled.
            if (TextUtils.isEmpty(ToolUtils.getImsi(mActivity))) {
                paramList.setIMSI(DesProxy.doDes("", PayActivity.RANDOM_KEY));
            } else {
                paramList.setIMSI(DesProxy.doDes(ToolUtils.getImsi(mActivity),
                        PayActivity.RANDOM_KEY));
            }
            paramList.setTerminalType("1");
            paramList.setResolution(ToolUtils.getResolution(mActivity));
            paramList.setOSVersion(ToolUtils.getOsVersion());
            paramList.setModel(ToolUtils.getPhoneModel());
            // 未知用户
            request.setParamNum(8);
            mUnknownUser = USER_FLAG_UNKNOWN;
        } else {
            // The stored dc has fields split by "|", and userAuth() uses its last field. Two
            // fields match only when there is no IMSI now and the first field equals the terminal
            // id. Three fields match only when an IMSI is present and fields 0 and 1 equal
            // terminal id and IMSI. For example, "T1|U9" on a device without IMSI and with
            // terminal id "T1" counts as known. Any other field count never matches.
            String[] array = devicedc.split("\\|");
            boolean flag = false;
            if (array.length == 2) {
                if (TextUtils.isEmpty(ToolUtils.getImsi(mActivity))
                        && ToolUtils.getTerminalId(mActivity).equals(array[0])) {
                    flag = true;
                }
            } else if (array.length == 3) {
                if (TextUtils.isEmpty(ToolUtils.getImsi(mActivity))) {
                } else {
                    if (array[0].equals(ToolUtils.getTerminalId(mActivity))
                            && array[1].equals(ToolUtils.getImsi(mActivity))) {
                        flag = true;
                    }
                }
            }
            // On a mismatch, the stored dc is blanked and saved, and the default preferences are
            // cleared. The request is then sent like an unknown user's, but the flag is DCCHANGED.
            if (!flag) {
                InitKeyHelper.getInstance().setDeviceDc("");
                InitKeyHelper.getInstance().save(mActivity);
                mHelper.clear();
                
                if (TextUtils.isEmpty(ToolUtils.getImsi(mActivity))) {
                    paramList.setIMSI(DesProxy.doDes("", PayActivity.RANDOM_KEY));
                } else {
                    paramList.setIMSI(DesProxy.doDes(ToolUtils.getImsi(mActivity),
                            PayActivity.RANDOM_KEY));
                }
                paramList.setTerminalType("1");
                paramList.setResolution(ToolUtils.getResolution(mActivity));
                paramList.setOSVersion(ToolUtils.getOsVersion());
                paramList.setModel(ToolUtils.getPhoneModel());
                // 未知用户
                request.setParamNum(8);
                mUnknownUser = USER_FLAG_DCCHANGED;
            } else {
                // 已知用户
                request.setParamNum(3);
                mUnknownUser = USER_FLAG_KNOWN;
            }
        }
        // These fields are set on every path.
        paramList.setOSType("2");
        paramList.setSMSC("0");
        // package name + version
        try {
            // The client version string depends on the package name. If the lookup fails, it is
            // logged, no version is set, and isApk keeps its old value.
            PackageInfo pinfo = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0);
            if("com.elraria.nmarket.pay.nduoasecservice".equals(pinfo.packageName)){
                isApk = true;
                paramList.setClientVersion("AndroidService_3.0.15");
            }else{
                isApk = false;
                paramList.setClientVersion("AndroidPlug_3.0.15");
            }
        } catch (PackageManager.NameNotFoundException e1) {
            LogUtil.e(e1.toString());
        }

        // 2.设置到报文请求类
        request.setParamList(paramList);
        
        // 3.开始通信
        YeepayManager.getInstance().begSession(mActivity, request, new BegSessionResponseListener(this, isBack, l));
    }
    
    /**
     * 
     * 处理beg session，mUnknownUser: 1 unknown 2 known 3 dc changed
     * 
     */
    final void dealSessionResp(BegSessionMessageResponse beg,
            OnBegSessionListener l) {
        // UserID & TokenId
        UserId = beg.getUserID();
        // The token is also published through the static PayActivity.TOKEN_ID for use outside this
        // task.
        TokenId = beg.getTokenID();
        PayActivity.TOKEN_ID = TokenId;

        // isKeySeqChanged() is true when the marker is already stored. Only when it is missing are
        // all default preferences cleared once and the marker written, so later sessions keep
        // their cache.
        if (!isKeySeqChanged()) {
            mHelper.clear();
            mHelper.put("local_cache_flag", "local_cache_flag");
        }

        // 配置文件版本
        String cfgVersion = beg.getCfgVersion();
        // Same fallback as the help version: "1.0" if the read throws, "0.0" if the value is null.
        String local = "1.0";
        try {
            local = mHelper.getString("CfgVersion", "1.0");
        } catch (Exception e) {
        }
        local = local == null ? "0.0" : local;
        CfgVersion = local;
        // Config is fetched only when the server sends a non-empty version that differs from the
        // local one. For example, local "1.0" and server "1.2" set CfgVersion to "1.2" and request
        // it. An empty server version keeps the local one and sends nothing. The flow below does
        // not wait for the config reply.
        if (!CfgVersion.equals(cfgVersion) && !TextUtils.isEmpty(cfgVersion)) {
            CfgVersion = beg.getCfgVersion();
            getConfig();
        }

        // A user who is not known and has no UserId gets registered, with the flag reset to
        // UNKNOWN. An unknown or dc-changed user with a UserId has it stashed in mTmpHelper and is
        // marked DCCHANGED, so userAuth() uses type 8. A known user always goes straight to
        // userAuth(), even without a UserId.
        if(USER_FLAG_KNOWN != mUnknownUser && TextUtils.isEmpty(UserId)) {
            mUnknownUser = USER_FLAG_UNKNOWN;
            userRegisterByIApppay(l);
        } else if(USER_FLAG_UNKNOWN == mUnknownUser || USER_FLAG_DCCHANGED == mUnknownUser){
            mTmpHelper.put("user_id", UserId);
            mUnknownUser = USER_FLAG_DCCHANGED;
            userAuth(l);
        } else {
            userAuth(l);
        }      
    }
    
    /**
     * True when the "local_cache_flag" marker that dealSessionResp() writes is present in the
     * default preferences.
     */
    private boolean isKeySeqChanged() {
        return "local_cache_flag"
                .equals(mHelper
                        .getString("local_cache_flag"));
    }
    
    /**
     * Sends CfgVersion in a config request; ConfigResponseListener gets the reply.
     */
    private void getConfig() {
        ConfigMessageRequest request = new ConfigMessageRequest();

        request.setCfgVersion(CfgVersion);

        YeepayManager.getInstance().getConfig(mActivity, request,
                new ConfigResponseListener(this));
    }
    
    /**
     * 登录密码校验
     * 
     */
    final boolean isOk(String pwd) {
        // Returns true only when every character is an ASCII digit or letter. For example, "ab12"
        // passes and "ab-12" fails. An empty string passes.
        for (int i = 0; i < pwd.length(); i++) {
            if (!"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    .contains("" + pwd.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * The title argument goes only to DownloadConfirmListener; the dialog's own title comes from a
     * string resource. A forced update has no cancel button and cannot be dismissed, so confirming
     * is the only way out.
     */
    final void updateDialog(final String title, final int content,
            final boolean isforce, final OnBegSessionListener l,
            final BegSessionMessageResponse beg, final boolean isBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(UiUtils.findIdByResName(mActivity, "string",
                "appchina_pay_client_update"));
        builder.setMessage(mActivity.getString(content));

        builder.setPositiveButton(UiUtils.findIdByResName(mActivity, "string",
                "appchina_pay_btn_sure"), new DownloadConfirmListener(
                StartTask.this, title, l));
        if(!isforce){
            builder.setNegativeButton(UiUtils.findIdByResName(mActivity, "string",
                    "appchina_pay_btn_cancel"),
                    new SessionDialogClickListener(StartTask.this, l, beg, isBack));
        }else{
            builder.setCancelable(false);
        }
        
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    final void userAuth(OnBegSessionListener l){
        
        UserAuthMessageRequest request = new UserAuthMessageRequest();
        String uDc = null;
        try {
            uDc = InitKeyHelper.getInstance().getDeviceDc();
        } catch (Exception e1) {
        }
        // With a stored dc, auth type 5 sends its last field encrypted with RANDOM_KEY. For
        // example, "T1|I5|U9" yields "U9".
        if(!TextUtils.isEmpty(uDc)){
            if (TextUtils.isEmpty(uDc)) {
                LogUtil.e("dec userDc failed, in userAuth");
             } else {
                String[] arr = uDc.split("\\|");
                if (2 == arr.length) {
                    uDc = arr[1];
                } else if (3 == arr.length) {
                    uDc = arr[2];
                } else {
                    uDc = null;
                }
            }
            request.setAuthType(5);
            request.setAuthName(DesProxy.doDes(uDc, PayActivity.RANDOM_KEY));
        } else if(USER_FLAG_DCCHANGED == mUnknownUser){
            request.setAuthType(8);
            String id = "";
            try {
                id = mTmpHelper.getString("user_id", "");
            } catch (Exception e) {
            }
            request.setAuthName(id);
        } // else 未知用户，验证方式空着
        // The password is attached on any path, as long as one was set in mLoginPwd.
        if (!TextUtils.isEmpty(mLoginPwd)) {
            request.setPassword(DesProxy.doDes(mLoginPwd, PayActivity.RANDOM_KEY));
        }
        
        YeepayManager.getInstance().userAuth(mActivity, request, new UserAuthResponseListener(StartTask.this, l));
    }
    
    /**
     * 用户注册(userRegister)，使用 IAppPay 的注册方式
     */
    private void userRegisterByIApppay(OnBegSessionListener l){
        // Registration sends user type 0 with no parameters. RegisterResponseListener handles the
        // reply with the same OnBegSessionListener.
        UserRegisteMessageRequest request = new UserRegisteMessageRequest();

        request.setUserType(0);
        request.setParamNum(0);
        YeepayManager.getInstance().userRegister(mActivity, request,
                new RegisterResponseListener(this, l));
    }
    
    /**
     * 结束会话(endSession)
     */
    public void endSession(){
        
        // The request carries no fields of its own. ClearRandomKeyListener gets the reply.
        EndSessionMessageRequest request = new EndSessionMessageRequest();

        YeepayManager.getInstance().endSession(mActivity, request,
                new ClearRandomKeyListener(this));
    }
    
    // ---------------------------------------------------------
    
    public void genRandomKey(){
        // A 24-character key shared through a static field. It is regenerated by each
        // begSession(), so data encrypted under an earlier key is not reusable across sessions.
        PayActivity.RANDOM_KEY =  RandomString.getNextWord(24, 24);
    }
    
    public void removeRandomKey(){
        // After this, RANDOM_KEY is null until the next genRandomKey().
        PayActivity.RANDOM_KEY = null;
    }
    
    // ---------------------------------------------------------
    
    public void init(OnBegSessionListener l, boolean isBack){
        // When the key sequence is legal, init is skipped and the session begins at once.
        // Otherwise an init request is built from the terminal id, init index, local key range and
        // client RSA key. The same rsakey also goes to InitResponseListener for handling the
        // reply.
        boolean isLegalKeySeq = InitKeyTool.isLelagalKeySeq(mActivity);
        LogUtil.e("key seq is lelagal: " + isLegalKeySeq);
        
        if (!isLegalKeySeq) {
        int sessionKeyModId = DesProxy.getInitIndex();
        String sessionKeySignStr = ToolUtils.getTerminalId(mActivity);
        LocalKeyRange range = DesProxy.getLocKeyRange();
        int min = range.getMin();
        int max = range.getMax();
        ClientRsaKey rsakey = DesProxy.getClientRsa();
        String publickey = rsakey.getPublickey();
        String modkey = rsakey.getModkey();
     
        try {
            PackageInfo pinfo = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0);
            String clientVersion;
            if("com.elraria.nmarket.pay.nduoasecservice".equals(pinfo.packageName)){
                clientVersion = "AndroidService_3.0.15";
            }else{
                isApk = false;
                clientVersion = "AndroidPlug_3.0.15";
            }
            InitMessageRequest initMessageRequest = new InitMessageRequest(sessionKeySignStr,
                    sessionKeyModId, min, max, publickey, modkey, clientVersion);
            YeepayManager.getInstance().init(
                    mActivity,
                    initMessageRequest,
                    new InitResponseListener(StartTask.this, l, rsakey, isBack));
        } catch (PackageManager.NameNotFoundException e1) {
            LogUtil.e(toString());
        }
        } else {
            begSession(l, isBack);
        }
    }
    
  
    /**
     * Asks for the login password in a dialog that cannot be cancelled. PasswordConfirmListener
     * gets the EditText, and ExitDialogListener gets the builder for the back button.
     */
    public void showDialog(OnBegSessionListener l){
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View layout = inflater.inflate(UiUtils.findIdByResName(mActivity, "layout", "appchina_pay_confirm_loginpwd"), null);

        final EditText pwd = (EditText) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "et_pwd"));
        
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(UiUtils.findIdByResName(mActivity, "string", "appchina_pay_client_title"));  
        builder.setView(layout);
        builder.setCancelable(false);

        builder.setPositiveButton(UiUtils.findIdByResName(mActivity, "string", "appchina_pay_btn_sure"),
                new PasswordConfirmListener(StartTask.this, pwd, l));
        builder.setNegativeButton(UiUtils.findIdByResName(mActivity, "string", "appchina_pay_btn_back"),
                new ExitDialogListener(StartTask.this, builder, l));
        AlertDialog loginDialog = builder.create();
        loginDialog.show();
    }

    /**
     * Callback for the end of a session step: either a decoded response or an error code.
     */
    public interface OnBegSessionListener{    
        /**
         * 得到了响应报文解包后的内容
         * @param response 响应报文
         */
        void onAfterBegSession(BaseResponse response);

        /**
         * 通信过程中出现了异常
         * @param errorCode 错误码
         */
        void onAfterBegSession(int errorCode);
    }

    /**
     * Shows a cancellable=false progress dialog as soon as it is built, as long as the activity is
     * not finishing. Either callback then dismisses it.
     */
    public static class ProgessOnBegSessionListener implements OnBegSessionListener {
        private Activity mActivity;
        private ProgressDialog mDialog;

        public ProgessOnBegSessionListener(Activity activity, int message) {
            if(null != activity){
                mActivity = activity;
                
                mDialog = new ProgressDialog(mActivity);
                mDialog.setCancelable(false);
                mDialog.setMessage(activity.getString(message));
                // Showing a dialog on a finishing activity is skipped, so the dialog is only
                // created in that case.
                if(!mActivity.isFinishing()){
                    mDialog.show();
                }
            }
        }
        
        public ProgessOnBegSessionListener(Activity activity, String message) {
            if(null != activity){
                mActivity = activity;
                
                mDialog = new ProgressDialog(mActivity);
                mDialog.setCancelable(false);
                mDialog.setMessage(message);
                if(!mActivity.isFinishing()){
                    mDialog.show();
                }
            }
        }

        /**
         * 取消等待
         */
        public void dismiss() {
            // Safe to call repeatedly; it dismisses only a dialog that exists and is showing.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onAfterBegSession(int errorCode) {
            // Dismissal is skipped once the activity is finishing.
            if(!mActivity.isFinishing()){
                dismiss();
            }
        }

        @Override
        public void onAfterBegSession(BaseResponse response) {
            if(!mActivity.isFinishing()){
                dismiss();
            }
        }

    }
   
}
