package com.elraria.nmarket.pay.nduoasecservice.consts;

/**
* 计费状态。
* 
* 
*/
public class SubscriptionStatus {
    /** 定期产品计费的状态 */
    /** 调用接口成功 */
    public static final char OK = 'A';

    /** 调用接口成功，计费中，暂停状态 */
    public static final char PAUSE = 'P';

    /**停止状态*/
    public static final char STOP = 'S';

    /** 取消 */
    public static final char CANCEL = 'C';
}
