/*
 * Maps a non-null payload onto one RpccenterMemeber by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RpccenterMemeber;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员中心
 */
public class RpccenterMemeberParser extends AbstractParser<RpccenterMemeber> {
    @Override
    protected RpccenterMemeber parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), RpccenterMemeber.class);
        }
        return null;
    }
}
