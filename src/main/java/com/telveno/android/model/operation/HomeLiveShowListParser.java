/*
 * Turns a non-null payload into one HomeLiveShowList by handing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.model.app.AbstractParser;

/**
 * 直播列表
 */
public class HomeLiveShowListParser extends AbstractParser<HomeLiveShowList> {

    @Override
    protected HomeLiveShowList parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HomeLiveShowList.class);
        }
        return null;
    }
}
