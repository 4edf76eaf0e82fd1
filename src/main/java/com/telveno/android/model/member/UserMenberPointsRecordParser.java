/*
 * Parses a points-record payload into MemberPointsRecordData with fastjson, using the payload's
 * toString text.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberPointsRecordData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description: 用户积分记录
 */
public class UserMenberPointsRecordParser extends AbstractParser<MemberPointsRecordData> {

    @Override
    protected MemberPointsRecordData parseData(Object pojo) {
        // A null payload gives null rather than a parse attempt.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),MemberPointsRecordData.class);
        return null;
    }
}
