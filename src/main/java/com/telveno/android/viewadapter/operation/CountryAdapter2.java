/*
 * Supplies country names to a wheel picker: each wheel index maps to the same index in the country
 * list, and the count comes straight from the list size.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;

import com.telveno.android.component.wheelview.adpter.AbstractWheelTextAdapter;
import com.telveno.android.data.operation.OverseaModuleQuestionCountryData;

import java.util.List;

/**
 * 提问页选择国家的滚轮, 每项一个国家名称
 */
public class CountryAdapter2<T> extends AbstractWheelTextAdapter {

    private List<OverseaModuleQuestionCountryData.Cata_info.Country_info> items;

    public CountryAdapter2(Context context, List<OverseaModuleQuestionCountryData.Cata_info.Country_info> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0..size-1 yields null instead of throwing, e.g. index 3 on a three-item
        // list.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
