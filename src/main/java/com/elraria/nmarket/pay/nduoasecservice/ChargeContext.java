/*
 * Holds a type number and a text value for a charge, next to the UserChargeHelper it was made for.
 */
package com.elraria.nmarket.pay.nduoasecservice;

final class ChargeContext {
    private UserChargeHelper helper;
    String text;
    int type;

    public ChargeContext(UserChargeHelper helper, int type, String text) {
        this.helper = helper;
        this.type = type;
        this.text = text;
    }
}
