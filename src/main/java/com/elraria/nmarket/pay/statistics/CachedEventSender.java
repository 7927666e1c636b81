/*
 * Background thread that drains the event counters cached in EventInfoUtil's preferences. It turns
 * each key into an EventSchema, wraps them all in one EventBatchInfo and posts it. The cache is
 * cleared only after a successful post, so counts keep adding up across failed attempts.
 */
package com.elraria.nmarket.pay.statistics;

import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

final class CachedEventSender extends Thread {

    private EventInfoUtil infoUtil;

    CachedEventSender(EventInfoUtil infoUtil) {
        this.infoUtil = infoUtil;
    }

    @Override
    public final void run() {
        EventBatchInfo ebi = new EventBatchInfo();
        ebi.msgtype = BaseInfo.MSGTYPE_EVENT;
        ebi.terminalid = ToolUtils.getTerminalId(infoUtil.context);

        ArrayList list = new ArrayList();

        // Every stored value is treated as an Integer count, matching what writeInCache puts into
        // this file.
        Map<String, Integer> map = (Map<String, Integer>) infoUtil.pref
                .getAll();
        Set<String> keys = map.keySet();

        // keys are "<eventid>_<eventinfo>"
        Iterator<String> ki = keys.iterator();
        while (ki.hasNext()) {
            EventSchema es = new EventSchema();
            String key = ki.next();
            // Limit 2 splits only at the first underscore: "401_" gives ["401", ""], so eventinfo
            // becomes empty, not null; "401_a_b" gives eventinfo "a_b".
            String[] sp = key.split("_", 2);

            // A prefix that is not an integer throws NumberFormatException, which this method does
            // not catch.
            es.eventid = Integer.parseInt(sp[0]);
            if (sp.length == 2) {
                es.eventinfo = sp[1];
            }
            es.count = map.get(key);

            list.add(es);
        }

        ebi.eventnum = list.size();
        ebi.eventlist = list;

        // With nothing cached, no request is made and the cache is left untouched.
        if (ebi.eventnum <= 0 || ebi.eventlist.isEmpty()) {
            return;
        }
        try {
            // Kept for the next try when the server did not take them.
            if (infoUtil.post(ebi.getJSONObject())) {
                infoUtil.clear();
            }
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
    }
}
