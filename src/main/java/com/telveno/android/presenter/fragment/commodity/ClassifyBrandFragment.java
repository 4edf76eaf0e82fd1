/*
 * Shows every brand for the category named by the host activity's "id" extra as a list sorted by
 * BrandSort's natural order, with a letter header where the first pinyin character changes.
 * onCreateView fires the brand request. onRequestSuccess flattens the nested response into
 * brandList, re-sorts it through a TreeSet and posts to handler, which redraws the list and hides
 * the loading dialog. Choosing a row or the all-brands item writes "brand_id" into that same
 * activity intent and then adds a ClassifyDefaultFragment, which reads the extra when it builds
 * its view. The side index bar scrolls to the first row whose pinyin starts with the touched
 * letter.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandSort;
import com.telveno.android.data.commodity.GoodsClassifyBrandData;
import com.telveno.android.model.commodity.GoodsClassifyBrandListParser;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * 所有分类的品牌
 */
public class ClassifyBrandFragment extends Fragment implements View.OnClickListener, RequestListener {

    private static final String TAG =  ClassifyBrandFragment.class.getSimpleName();
    private TextView titleText;
    private LinearLayout allBrandLayout;
    private ImageView allBrandCheck;
    private ListView brandListView;
    private BrandAdapter brandAdapter;
    private ArrayList<BrandSort> brandList;
    /**
     * Sorted copy of brandList; entries that compare equal under BrandSort's compareTo are kept
     * only once.
     */
    private TreeSet<BrandSort> sortedBrands;
    private QuickIndexBar letterIndexBar; // 侧边的字母导航条
    /**
     * Bound to the looper of the thread that constructs the fragment. Every message, whatever its
     * what, redraws the list from brandList and closes the loading dialog, so both the success and
     * the error callbacks post to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 更新listview
            brandAdapter.notifyDataSetChanged();
            LoadingDialog.hide();
        }
    };

    private TextView allBrandText;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_brand_allbrand, null);
        // Category id from the activity intent; it is the only non-null parameter of the brand
        // request.
        id = getActivity().getIntent().getStringExtra("id");
        titleText = (TextView) view.findViewById(R.id.tv_center);
        allBrandLayout = (LinearLayout) view.findViewById(R.id.ll_brand_all);
        allBrandCheck = (ImageView) view.findViewById(R.id.iv_brand_select_all);
        allBrandText = (TextView) view.findViewById(R.id.tv_brand_all);
        // onClick handles only ll_brand_all, so this is the one view registered with it.
        allBrandLayout.setOnClickListener(this);
        brandListView = (ListView) view.findViewById(R.id.lv_allbrand_brand);

        requestBrandList(id, null, null, null, null);
        brandList = new ArrayList<BrandSort>();
        brandAdapter = new BrandAdapter();
        brandListView.setAdapter(brandAdapter);

        // Single selection: clears every row's check, checks the tapped one, then publishes its
        // brand_id. The extra has to be written before the new fragment is added, because
        // ClassifyDefaultFragment reads "brand_id" from the activity intent in its onCreateView.
        // The parameter id shadows the field.
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allBrandText.setTextColor(getResources().getColor(R.color.textview_normal));
                allBrandCheck.setVisibility(View.INVISIBLE);
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setIsChecked(false);
                }
                brandList.get(position).setIsChecked(true);
                brandAdapter.notifyDataSetChanged();
                getActivity().getIntent().putExtra("brand_id", brandList.get(position).getBrand_id());
                // 跳转到新的页面 显示综合排序默认展示
                ClassifyDefaultFragment classifyDefaultFragment = new ClassifyDefaultFragment();
                // add, not replace: the new fragment is stacked in fl_classify_content over what
                // is already there, and commit carries the transaction out asynchronously.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_classify_content, classifyDefaultFragment, "classifyDefaultFragment").commit();
            }
        });

        letterIndexBar = (QuickIndexBar) view.findViewById(R.id.qucick_indexbar_brand);
        // onLetterChanged compares these letters exactly with a row's first pinyin character, so
        // only rows starting with "#" or an uppercase A to Z can be reached from the bar.
        String[] brandIndex = {"#", "A", "B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
        letterIndexBar.setLETTERS(brandIndex);
        letterIndexBar.setOnLetterChangedListener(new LetterChangedListener());
        return view;
    }

    /**
     * Posts the brand query with tag 0, the one case onRequestSuccess handles. The result goes
     * through GoodsClassifyBrandListParser before the RequestListener callbacks on this fragment
     * fire.
     */
    private void requestBrandList(String id, String cate_id, String promotion_id, String promotion_ids, String special){
        RequestManager manager= RequestManager.getInstance();
        RequestParams params= RequestParameterFactory.getInstance().buildBrandListParams(id, cate_id, promotion_id, promotion_ids, special);
        manager.request(0, "post", ApiEndpoints.GoodFilterBrandApi,params,new GoodsClassifyBrandListParser(),this);
    }

    private void sortBrands(ArrayList<BrandSort> brandList) {
        sortedBrands = new TreeSet<>(brandList);
        List<BrandSort> reverse = new ArrayList<>(sortedBrands);
        Collections.reverse(reverse);
    }

    @Override
    public void onRequestStart(int tag) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int tag, int code, Result<?> result) {
        Log.i(TAG, result.getResult_msg() + "--" + result.getResult_code() + "--" + result.getData());
        switch (tag) {
            case 0:
                // The cast relies on the parser giving GoodsClassifyBrandData for tag 0.
                GoodsClassifyBrandData goodsClassifyBrandData = (GoodsClassifyBrandData) result.getData();
                List<List<List<GoodsClassifyBrandData.BrandBean>>> brand = goodsClassifyBrandData.getBrand();
                // A null or empty brand list adds no rows; the message is still posted below.
                if (brand != null && brand.size() > 0) {
                    // The data is three levels deep. Each innermost BrandBean becomes one
                    // BrandSort of name and id, appended to brandList, so a repeated request adds
                    // to the rows already there.
                    for (int i = 0; i < brand.size(); i++) {
                        for (int j = 0; j < brand.get(i).size(); j++) {
                            for (int k = 0; k < brand.get(i).get(j).size(); k++) {
                                GoodsClassifyBrandData.BrandBean brandBean = brand.get(i).get(j).get(k);
                                brandList.add(new BrandSort(brandBean.getBrand_name(), brandBean.getBrand_id()));
                                Log.d(TAG, brandBean.getBrand_first_name() + "--brand_id--" + brandBean.getBrand_id());
                            }
                        }
                    }
                    // Rebuilding brandList from the TreeSet sorts it and drops entries that
                    // compare equal; of two equal BrandSort values only the first one added
                    // survives. The adapter and the index listener read the field on every call,
                    // so assigning a new list is enough for them to see it.
                    sortedBrands = new TreeSet<BrandSort>(brandList);
                    brandList = new ArrayList<>(sortedBrands);
                }
                handler.sendEmptyMessage(0);
                break;
        }

    }

    @Override
    public void onRequestError(int tag, Throwable e) {
        Log.e(TAG, "brand list request failed", e);
        // Posting here too closes the loading dialog opened in onRequestStart, even though no rows
        // were added.
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置标题文本
     * @param text
     */
    protected void setTitleText(String text) {
        // Works only after onCreateView, since titleText is null before then.
        titleText.setText(text);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_brand_all: // 全部品牌
                // Marks the all-brands item as chosen and stores an empty brand_id, which
                // ClassifyDefaultFragment then sends as its brand filter.
                allBrandText.setTextColor(getResources().getColor(R.color.textview_select));
                allBrandCheck.setVisibility(View.VISIBLE);
                allBrandCheck.setBackgroundResource(R.mipmap.brand_classify_select);
                getActivity().getIntent().putExtra("brand_id", "");
                // 跳转到新的页面 显示综合排序默认展示
                ClassifyDefaultFragment classifyDefaultFragment = new ClassifyDefaultFragment();
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_classify_content, classifyDefaultFragment, "classifyDefaultFragment").commit();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog so it does not stay up over other screens while a request is still
        // running.
        LoadingDialog.hide();
    }

    /**
     * Rows come straight from the brandList field, so the list assigned in onRequestSuccess is
     * picked up on the next notifyDataSetChanged.
     */
    private class BrandAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getBrandAt(position);
        }

        @Override
        public int getCount() {
            return brandList.size();
        }

        public BrandSort getBrandAt(int position){
            return brandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandSort brand = getBrandAt(position);

            // Recycled rows carry their BrandViewHolder as the tag, so findViewById runs only when
            // a row is first inflated.
            BrandViewHolder impl = null;
            if (convertView == null){
                convertView = View.inflate(getActivity(), R.layout.item_brand_names, null);
                impl = new BrandViewHolder(convertView);
                convertView.setTag(impl);
            } else {
                impl = (BrandViewHolder) convertView.getTag();
            }
            impl.nameText.setText(brand.getName());
            // Both branches set visibility and color, because a recycled row can still show the
            // previous brand's state.
            if (brand.isChecked()) {
                impl.selectIcon.setVisibility(View.VISIBLE);
                impl.nameText.setTextColor(getResources().getColor(R.color.textview_select));
            } else {
                impl.selectIcon.setVisibility(View.INVISIBLE);
                impl.nameText.setTextColor(getResources().getColor(R.color.textview_normal));
            }
            // A header shows the first pinyin character only when it differs from the previous
            // row's. For example, rows whose pinyin starts A, A, B show headers at positions 0 and
            // 2 and hide it at 1. getPinyin must be non-empty, or charAt(0) throws.
            String currentIndex = String.valueOf(brand.getPinyin().charAt(0));
            Log.d("currentIndex", "---------" + currentIndex + brand.getPinyin() +"-----------" + brand.getName());
            if (position != 0) {
                String preIndex = String.valueOf(getBrandAt(position - 1).getPinyin().charAt(0)); // 前一个首字母
                if (TextUtils.equals(currentIndex, preIndex)) {
                    currentIndex = null;
                }
            }
            // GONE removes the header's space for rows inside a group; a null text is never shown.
            impl.indexText.setVisibility(currentIndex == null ? View.GONE : View.VISIBLE);
            impl.indexText.setText(currentIndex);
            return convertView;
        }

        public class BrandViewHolder {
            public final View rootView;
            public final ImageView selectIcon;
            public final TextView indexText;
            public final TextView nameText;

            public BrandViewHolder(View rootView) {
                this.selectIcon = (ImageView) rootView.findViewById(R.id.iv_brand_select);
                this.indexText = (TextView) rootView.findViewById(R.id.tv_index_brand);
                this.nameText = (TextView) rootView.findViewById(R.id.tv_name_brand);
                this.rootView = rootView;
            }
        }
    }

    private class LetterChangedListener implements QuickIndexBar.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String letter) {
            // 根据当前触摸的字母, 去集合中找那个以letter开头的条目, 然后将listview设置到对应位置上
            for (int i = 0; i < brandList.size(); i++) {
                BrandSort brand = brandList.get(i);

                if (TextUtils.equals(letter, String.valueOf(brand.getPinyin().charAt(0)))) {
                    brandListView.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {

        }
    }
}
