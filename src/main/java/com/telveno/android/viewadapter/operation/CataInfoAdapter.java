/*
 * Supplies the service type wheel picker with one label per entry, taken from the entry's name.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;

import com.telveno.android.component.wheelview.adpter.AbstractWheelTextAdapter;
import com.telveno.android.data.operation.OverseaModuleQuestionCountryData;

import java.util.List;

/**
 * 提问页选择服务类型的滚轮, 每项一个类型名称
 */
public class CataInfoAdapter<T> extends AbstractWheelTextAdapter {

    private List<OverseaModuleQuestionCountryData.Cata_info> items;

    public CataInfoAdapter(Context context, List<OverseaModuleQuestionCountryData.Cata_info> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside the list return null instead of throwing, so the wheel can ask for
        // positions past either end.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Assumes a non-null list, unlike the null-checked text lookup's range test.
        return items.size();
    }
}
