/*
 * Builds the brand-filter view for the index search. Brands from every group are flattened into
 * one ListView that shows a header letter wherever the first name changes, and a QuickIndexBar of
 * those letters jumps the list to the first matching brand. The selection lives in the hosting
 * IndexSearchActivity: each row reads getBrand() to mark the chosen brand, and a tap stores the
 * row's brand_id there and redraws the list. getView must run before any index-bar touch, because
 * it creates the list view that the letter listener scrolls.
 */
package com.telveno.android.presenter.indexsearch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.search.IndexSearchData;
import com.telveno.android.presenter.activity.search.IndexSearchActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrandPanel {
    private View mView;
    private Activity activity;
    /**
     * Order matters: headers and index-bar letters come from comparing each brand with its
     * neighbour, so brands that share a first name are grouped only when they sit next to each
     * other.
     */
    private List<IndexSearchData.BrandEntity.ListEntity> brandList = new ArrayList<>();
    /**
     * Filled by getView, then copied into letterArray for the index bar.
     */
    private List<String> letters = new LinkedList<>();
    private String[] letterArray = new String[]{};
    /**
     * Created in getView. Row click handlers call notifyDataSetChanged on it to move the tick.
     */
    private BrandAdapter brandAdapter;

    private TextView brandAllText;
    private LinearLayout brandAllLayout;
    private ListView brandListView;
    private QuickIndexBar quickIndexBar;
    private TextView centerText;
    private ImageView selectAllIcon;

    /**
     * Appends each group's list in order. brands and each getList() must be non-null, or the loop
     * or addAll throws.
     */
    public BrandPanel(Activity activity, List<IndexSearchData.BrandEntity> brands) {
        this.activity = activity;
        for (IndexSearchData.BrandEntity brandEntity : brands) {
            brandList.addAll(brandEntity.getList());
        }

    }

    /**
     * Inflates a fresh layout on every call and wires the index bar and brand list to the data
     * gathered in the constructor.
     */
    public View getView() {
        mView = View.inflate(activity, R.layout.indexsearch_brand, null);

        centerText = (TextView) mView.findViewById(R.id.tv_center);

        brandAllLayout = (LinearLayout) mView.findViewById(R.id.ll_brand_all);
        selectAllIcon = (ImageView) mView.findViewById(R.id.iv_brand_select_all);
        brandAllText = (TextView) mView.findViewById(R.id.tv_brand_all);

        quickIndexBar = (QuickIndexBar) mView.findViewById(R.id.qucick_indexbar_indexsearch);
        // Adds a letter for the first brand, then whenever brand_first_name differs from the one
        // before it. For example, first names A, A, B, C give letters A, B, C. An empty brandList
        // gives the bar an empty array.
        for (int i = 0; i < brandList.size(); i++) {
            if (i == 0) {
                letters.add(brandList.get(i).getBrand_first_name().toUpperCase());
            } else {
                String previousLetter = brandList.get(i - 1).getBrand_first_name();
                String currLetter = brandList.get(i).getBrand_first_name();
                if (!previousLetter.equals(currLetter)) {
                    letters.add(brandList.get(i).getBrand_first_name().toUpperCase());
                }
            }
        }
        letterArray = letters.toArray(new String[letters.size()]);
        // The bar's letters are the derived ones in list order, so each letter can be matched to a
        // row by onLetterChanged.
        quickIndexBar.setLETTERS(letterArray);
        quickIndexBar.setOnLetterChangedListener(new LetterChangeListener());

        brandListView = (ListView) mView.findViewById(R.id.lv_allbrand_brand);
        brandAdapter = new BrandAdapter();
        brandListView.setAdapter(brandAdapter);
        return mView;
    }

    /**
     * 字母条
     */
    private class LetterChangeListener implements QuickIndexBar.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String letter) {
            // Scrolls to the first brand whose uppercased brand_first_name equals the letter.
            // With no match, the list stays where it is.
            for (int i = 0; i < brandList.size(); i++) {
                // String.valueOf turns a null first name into the text "null", so toUpperCase does
                // not throw here.
                String l = String.valueOf(brandList.get(i).getBrand_first_name()).toUpperCase();
                if (TextUtils.equals(letter, l)) {
                    brandListView.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {
        }
    }

    /**
     * Renders brandList rows and reuses row views through a BrandViewHolder stored as the view's
     * tag.
     */
    class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return brandList == null ? 0 : brandList.size();
        }

        @Override
        public Object getItem(int position) {
            return brandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandViewHolder holder = null;
            // The host is cast on every bind. A host that is not an IndexSearchActivity throws
            // ClassCastException here.
            final IndexSearchActivity activity = (IndexSearchActivity) BrandPanel.this.activity;
            if (convertView == null) {
                holder = new BrandViewHolder();
                convertView = View.inflate(activity, R.layout.item_brand_names, null);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_brand_select);
                holder.indexTextView = (TextView) convertView.findViewById(R.id.tv_index_brand);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name_brand);
                holder.nameTextView.setActivated(true);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_indexsearch_brand);
                convertView.setTag(holder);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }
            // Read on every bind, so each redraw reflects the selection currently stored in the
            // activity.
            String selectedBrand = activity.getBrand();
            IndexSearchData.BrandEntity.ListEntity brandEntity = brandList.get(position);
            // The brand_id is kept as the row layout's tag. The click handler reads it back as a
            // String.
            holder.itemLayout.setTag(brandEntity.getBrand_id());
            // The header letter shows only on the first row of a run of equal first names. For
            // example, A, A, B shows A, hidden, B. It shows the raw first name, not the uppercased
            // bar letter.
            if (position != 0 && brandList.get(position - 1).getBrand_first_name().equals(brandEntity.getBrand_first_name())) {
                holder.indexTextView.setVisibility(View.GONE);
            } else {
                holder.indexTextView.setVisibility(View.VISIBLE);
                holder.indexTextView.setText(brandEntity.getBrand_first_name());
            }
            // brand_id must be non-null for this comparison. A matching row gets the selected text
            // state and a visible tick.
            if (brandEntity.getBrand_id().equals(selectedBrand)) {
                holder.nameTextView.setSelected(true);
                holder.selectIcon.setVisibility(View.VISIBLE);

            } else {
                holder.nameTextView.setSelected(false);
                holder.selectIcon.setVisibility(View.GONE);
            }

            // The listener is set on every bind, which replaces the one left on a recycled row. It
            // stores the tapped id and redraws the list so the tick moves.
            holder.itemLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.setBrand((String) v.getTag());
                            brandAdapter.notifyDataSetChanged();
                        }
                    });

            holder.nameTextView.setText(brandEntity.getBrand_name());

            return convertView;
        }

        /**
         * Caches a row's child views so that a recycled convertView skips findViewById.
         */
        public class BrandViewHolder {
            public TextView indexTextView;
            public TextView nameTextView;
            public ImageView selectIcon;
            public LinearLayout itemLayout;
        }
    }
}
