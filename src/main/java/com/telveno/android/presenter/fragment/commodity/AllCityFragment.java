/*
 * Shows an alphabetically indexed list of cities, reusing the brand layouts and BrandSort as the
 * row type. onCreateView starts the store-city request with group "0". It then sets cityList to a
 * sorted, reversed copy of an empty list and wires the adapter and the quick index bar. The
 * adapter and the letter listener share cityList, and a letter touch shows that letter in the
 * screen center before jumping to the first matching city.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandSort;
import com.telveno.android.model.commodity.BrandListParser;
import com.telveno.android.model.commodity.StoreCityListParser;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**全部城市
 */
public class AllCityFragment extends Fragment implements RequestListener {
    private QuickIndexBar letterIndexBar;
    private TextView centerTextView;
    private ListView cityListView;

    private Activity mActivity;

    private TreeSet<BrandSort> sortedCities;//存放有序的集合
    private ArrayList<BrandSort> cityList;

    private CityAdapter cityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = View.inflate(getActivity(), R.layout.commodity_fragment_brand_allbrand, null);



        // 屏幕中心字母
        centerTextView = (TextView) v.findViewById(R.id.tv_center);

        // 城市列表
        cityListView = (ListView) v.findViewById(R.id.lv_allbrand_brand);

        // Request id 1 goes to ApiEndpoints.GoodChooseFilterCity with parameters built from the
        // group id, and this fragment gets the callbacks.
        loadStoreCities("0");


        // cityList must be non-null before the adapter is set, since getCount reads it. Sorting an
        // empty list leaves it empty.
        cityList = new ArrayList<>();
        sortCities(cityList);

        // 设置城市名称适配器
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
        // 城市名称点击监听
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // 索引条
        letterIndexBar = (QuickIndexBar) v.findViewById(R.id.qucick_indexbar_brand);

        final String[] LETTERS = new String[]{ "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z" };
        // 设置当前列表可以通过手指触摸选定的字母
        letterIndexBar.setLETTERS(LETTERS);

        // 设置监听
        letterIndexBar.setOnLetterChangedListener(new CityLetterListener());

        return v;
    }

    private void loadBrandList() {
        RequestManager instance = RequestManager.getInstance();

        instance.request(0, "get","rpcgood/brand_list", RequestParameterFactory.getInstance().commonOnlyC(),new BrandListParser(), this);
    }

    private void loadStoreCities(String groupId) {
        RequestManager instance = RequestManager.getInstance();
        // The parameters come from withIsBespeak with the given group id, here always "0".
        RequestParams params = RequestParameterFactory.getInstance().withIsBespeak(groupId);
        instance.request(1, "get", ApiEndpoints.GoodChooseFilterCity,params,new StoreCityListParser(), this);
    }

    /**
     * Orders the entries through a TreeSet, which drops duplicates by compareTo, then reverses a
     * copy. For example, entries ordered a < b < c become [c, b, a]. sortedCities keeps the
     * ascending set, and cityList gets the descending copy.
     */
    private void sortCities(ArrayList<BrandSort> list) {

        sortedCities = new TreeSet<BrandSort>(list);
        // 逆转有序集合的一个副本
        ArrayList<BrandSort> result = new ArrayList<BrandSort>(sortedCities);
        Collections.reverse(result);
        cityList = result;
    }

    /**
     * No loading dialog is opened for city requests.
     */
    @Override
    public void onRequestStart(int what) {
    }

    @Override
    public void onRequestSuccess(int what, int code, Result<?> result) {
        switch (what) {
            default:
                return;
        }

    }

    @Override
    public void onRequestError(int what, Throwable e) {

    }


    /**
     * 显示屏幕中心字幕
     *
     * @param text
     *            传入字母
     */
    protected void showCenterLetter(String text) {
        // Called on every letter change. onNoLetterSelected is empty, so the letter stays visible
        // after the finger lifts.
        centerTextView.setText(text);
        centerTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 城市名称适配器
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field on each call, so replacing cityList in sortCities is seen by the
            // adapter.
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return getCityAt(position);
        }

        public BrandSort getCityAt(int position){
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final BrandSort city = getCityAt(position);

            // Same recycling scheme as the brand list, with the ViewHolder kept in the row tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_brand_names, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 城市名称
            holder.nameTextView.setText(city.getName());

            // 显示索引
            String currentLetter = String.valueOf(city.getPinyin().charAt(0));
            Log.d("CURent", "---------------" + currentLetter +city.getPinyin()+"---------------"+city.getName());
            // 3.1 得到之前一个item的首字母
            String preLetter = null;
            if (position != 0){
                preLetter = String.valueOf(getCityAt(position - 1).getPinyin().charAt(0));
            }

            // 3.2 现在这个首字母跟之前一样? 不显示 : 显示
            String letter = TextUtils.equals(currentLetter, preLetter) ? null : currentLetter;
            holder.indexTextView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
            holder.indexTextView.setText(letter);

            return convertView;
        }

        /**
         * Holds no select icon, so the row layout's icon keeps its inflated state.
         */
        public class ViewHolder {
            public final TextView indexTextView;
            public final TextView nameTextView;
            public final View rootView;


            public ViewHolder(View convertView) {
                indexTextView = (TextView) convertView.findViewById(R.id.tv_index_brand); // 索引
                nameTextView = (TextView) convertView.findViewById(R.id.tv_name_brand);// 城市名称
                rootView = convertView;
            }
        }

    }

    /**
     * 城市名称字母滑动监听
     */
    private class CityLetterListener implements QuickIndexBar.OnLetterChangedListener {

        @Override
        public void onLetterChanged(String letter) {
            // Shows the letter before searching, so it appears even when no city starts with it
            // and the list does not scroll.
            showCenterLetter(letter);

            // 循环城市名称集合
            for (int i = 0; i < cityList.size(); i++) {
                // 如果这个城市名称首字母跟传入首字母一致, 将当前城市名称置顶
                if (TextUtils.equals(letter, String.valueOf(cityList.get(i).getPinyin().charAt(0)))) {
                    // With descending order, the first match is the highest-sorted city under that
                    // letter, and it moves to the top of the list.
                    cityListView.setSelection(i);// 会将当前的位置放到最顶端
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {
        }

    }

}
