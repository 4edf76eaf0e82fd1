/*
 * Turns the incoming object into a PicCheckCodeBean via fastjson, implementing AbstractParser's
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.app.AbstractParser;

/**
 * 图片验证码
 */
public class GetPicCheckCodeParser extends AbstractParser<PicCheckCodeBean> {
    @Override
    protected PicCheckCodeBean parseData(Object object) {
        if (object != null) {
            // fastjson parses the toString() text; invalid JSON throws here.
            return JSON.parseObject(object.toString(), PicCheckCodeBean.class);
        }
        // A null object returns null.
        return null;
    }
}
