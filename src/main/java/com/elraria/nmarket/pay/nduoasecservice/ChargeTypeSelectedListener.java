/*
 * Records which card type the user has picked in a spinner. Two parallel lists hold the type codes
 * and their descriptions, and a selection copies the entries at the selected position onto the
 * shared UserChargeHelper.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ChargeTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Read by adapter position together with typeDescs, so both lists must have the same length
     * and order as the spinner items, or get will throw or pair the wrong values.
     */
    private final ArrayList types;
    private final ArrayList typeDescs;
    private UserChargeHelper helper;

    ChargeTypeSelectedListener(UserChargeHelper userChargeHelper, ArrayList arrayList, ArrayList arrayList2) {
        this.helper = userChargeHelper;
        this.types = arrayList;
        this.typeDescs = arrayList2;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The code and description are stored as Strings, so the lists must hold Strings or the
        // casts fail.
        this.helper.diankaType = (String) this.types.get(position);
        this.helper.diankaTypeDesc = (String) this.typeDescs.get(position);
    }

    /**
     * With no selection the helper keeps the last values it was given.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
