/*
 * Binds the payload's toString text to UserWaitCommentGoodsData with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.UserWaitCommentGoodsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * The type argument is Object while the override narrows its return type to
 * UserWaitCommentGoodsData.
 */
public class UserWaitCommentGoodsParser extends AbstractParser<Object> {
    @Override
    protected UserWaitCommentGoodsData parseData(Object pojo) {
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),UserWaitCommentGoodsData.class);
        }
        return  null;
    }
}
