/*
 * Declares one callback that gives an implementer the index of a clicked entry.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

public interface SpinnerListener {
    /**单击事件
     * @param position:当前单击列表中的位置
     * */
    public void onClick(int position);
}
