/*
 * Records the chosen card type on the handler when the spinner selection changes. The type code
 * and description come from the two index-aligned lists built in initData.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class GameCardTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    private GameCardPayHandler handler;
    private final ArrayList diankaTypeDescs;
    private final ArrayList diankaTypes;

    GameCardTypeSelectedListener(GameCardPayHandler handler, ArrayList diankaTypes,
                                 ArrayList diankaTypeDescs) {
        this.handler = handler;
        this.diankaTypes = diankaTypes;
        this.diankaTypeDescs = diankaTypeDescs;
    }

    @Override
    public final void onItemSelected(AdapterView adapter, View view, int position, long id) {
        // The spinner adapter was built from the descriptions list, so position i picks type i and
        // description i.
        this.handler.diankaType = (String) this.diankaTypes.get(position);
        this.handler.diankaTypeDesc = (String) this.diankaTypeDescs.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {

    }

}
