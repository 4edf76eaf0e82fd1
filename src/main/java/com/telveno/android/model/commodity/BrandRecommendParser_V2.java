/*
 * Supplies the data step for AbstractParser by re-serializing the data value and letting fastjson
 * bind it to BrandRecommendData_V2.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandRecommendData_V2;
import com.telveno.android.model.app.AbstractParser;

public class BrandRecommendParser_V2 extends AbstractParser<BrandRecommendData_V2> {
    @Override
    protected BrandRecommendData_V2 parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandRecommendData_V2.class) : null;
    }
}
