/*
 * Converts the data object into a CommunityPublisherGetvListByPidBean with fastjson, as the
 * parseData override of AbstractParser.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublisherGetvListByPidBean;
import com.telveno.android.model.app.AbstractParser;

public class CommunityPublisherGetvListByPidBeanParser extends AbstractParser<CommunityPublisherGetvListByPidBean> {

	@Override
	protected CommunityPublisherGetvListByPidBean parseData(Object dataObject) {
		// The null check comes first because toString() on a null object would throw; malformed
		// text makes fastjson throw.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityPublisherGetvListByPidBean.class) : null;
	}

}
