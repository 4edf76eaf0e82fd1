/*
 * Maps a non-null payload onto one RewardDetailData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RewardDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 奖励详情
 */
public class RewardDetailParser extends AbstractParser<RewardDetailData> {
    @Override
    protected RewardDetailData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), RewardDetailData.class);
        }
        return null;
    }
}
