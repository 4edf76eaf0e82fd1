/*
 * Maps a non-null payload onto one UserAlreadyCommentGoodsData by passing its toString text to
 * fastjson's parseObject; when the payload is null the result is null too.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.UserAlreadyCommentGoodsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 已评价商品
 */
public class UserAlreadyCommentGoodsParser extends AbstractParser<UserAlreadyCommentGoodsData> {
    @Override
    protected UserAlreadyCommentGoodsData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), UserAlreadyCommentGoodsData.class);
        }
        return null;
    }
}
