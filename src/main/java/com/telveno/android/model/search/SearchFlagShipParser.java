/*
 * Binds a response payload's toString() text to SearchFlagShipData with fastjson. A null payload
 * returns null.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.SearchFlagShipData;
import com.telveno.android.model.app.AbstractParser;

public class SearchFlagShipParser extends AbstractParser<SearchFlagShipData> {

    @Override
    protected SearchFlagShipData parseData(Object data) {

        SearchFlagShipData searchFlagShipData = null;
        if (data != null) {
            // Any exception from parsing is printed and swallowed, so the caller sees null rather
            // than an error.
            try {
                searchFlagShipData = JSON.parseObject(data.toString(), SearchFlagShipData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchFlagShipData;
    }

}
