/*
 * Binds a real-name authentication payload to RealNameAuthenticationData with fastjson. A null
 * payload returns null.
 */
package com.telveno.android.model.trade;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.trade.RealNameAuthenticationData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 描述:认证详情解析
 */
public class RealNameAuthenticationParser extends AbstractParser<RealNameAuthenticationData> {

     /**
     * 解析信息的方法
     */
    @Override
    protected RealNameAuthenticationData parseData(Object data) {
        RealNameAuthenticationData realNameAuthenticationData = null;
       if (data != null){
            // Parses the payload's toString() text. Exceptions are not caught, so malformed input
            // reaches the caller of parseData.
            realNameAuthenticationData = JSON.parseObject(data.toString(), RealNameAuthenticationData.class);
       }

        return realNameAuthenticationData;
    }
}
