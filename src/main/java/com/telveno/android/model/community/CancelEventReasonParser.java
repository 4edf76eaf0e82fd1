/*
 * Reads the data object's text as a JSON array and builds one CancelReasonData per element; null
 * data gives a null list, not an empty one.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CancelReasonData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class CancelEventReasonParser extends AbstractParser<List<CancelReasonData>> {

	@Override
	protected List<CancelReasonData> parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), CancelReasonData.class) : null;
	}

}
