/*
 * Fills the parseData hook by turning the data object into a CommunityPublisherHomeLikeYesOrNoBean
 * through fastjson parseObject.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublisherHomeLikeYesOrNoBean;
import com.telveno.android.model.app.AbstractParser;

public class CommunityPublisherHomeLikeYesOrNoBeanParser extends AbstractParser<CommunityPublisherHomeLikeYesOrNoBean> {

	@Override
	protected CommunityPublisherHomeLikeYesOrNoBean parseData(Object dataObject) {
		// A null object short-circuits to null; any fastjson exception from bad JSON text reaches
		// the caller uncaught.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityPublisherHomeLikeYesOrNoBean.class) : null;
	}

}
