/*
 * Lists brands already sorted by letter, and shows a letter header above the first row of each
 * letter group. getView marks a row as first by asking getPositionForSection for the first index
 * with the same letter and comparing that index with its own position. Each row therefore costs a
 * linear scan of the list. A row's letter is the upper-cased first character of sortLetters, with
 * '#' when sortLetters is empty.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.hometest.SortModel;

import java.util.List;
import java.util.Locale;

/**
 * 按字母排好的品牌列表, 每个字母的第一项上方显示该字母.
 */
public class SortAdapter2 extends BaseAdapter {

    private Context context;
    private List<SortModel> sortModels;

    public SortAdapter2(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }

    @Override
    public int getCount() {
        return sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_screen_brand_all_sort_adapter, null);
        }
        SortModel model = sortModels.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
        View catalogLayout = convertView.findViewById(R.id.ll_catelog);
        // Example: rows A1, A2, B1 have letters A, A, B. For position 1 the scan returns 0, so its
        // header hides; position 2 gets 2 and shows the B header.
        boolean first = position == getPositionForSection(firstLetter(model));
        catalogLayout.setVisibility(first ? View.VISIBLE : View.GONE);
        // The header shows the whole sortLetters string, while the comparison uses only its first
        // character.
        catalog.setText(model.sortLetters);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.name);
        // The icon is hidden on every row.
        convertView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        return convertView;
    }

    private char firstLetter(SortModel model) {
        // Locale.ENGLISH fixes the upper-casing no matter what the device locale is; a Turkish
        // locale, for instance, would map 'i' differently.
        return TextUtils.isEmpty(model.sortLetters) ? '#' : model.sortLetters.toUpperCase(Locale.ENGLISH).charAt(0);
    }

    /** 第一个以该字母开头的位置, 没有时为 -1 */
    public int getPositionForSection(int section) {
        // The scan stops at the first match. It returns -1 when no row matches, which never equals
        // a real position.
        for (int i = 0; i < sortModels.size(); i++) {
            if (firstLetter(sortModels.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }
}
