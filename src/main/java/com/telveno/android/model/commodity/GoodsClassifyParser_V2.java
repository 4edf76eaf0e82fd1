/*
 * Reads the data value as a JSON array and returns a List of GoodsClassifyData_V2 built by
 * fastjson, one element for each array entry.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsClassifyData_V2;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class GoodsClassifyParser_V2 extends AbstractParser<List<GoodsClassifyData_V2>> {

    @Override
    protected List<GoodsClassifyData_V2> parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseArray(dataObject.toString(), GoodsClassifyData_V2.class) : null;
    }
}
