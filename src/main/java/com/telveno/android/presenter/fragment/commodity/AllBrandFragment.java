/*
 * Shows a selectable, alphabetically indexed list of brands inside a pager and opens
 * BrandClassifyActivity for the chosen brand. The brand list is requested only when the fragment
 * first becomes visible with no data. The response flattens nested brand groups into BrandSort
 * rows and sorts them through a TreeSet. The handler then refreshes the adapter and hides the
 * loading dialog. The adapter, the item-click listener and the letter listener all read the shared
 * brandList field, so a row position is also an index into brandList.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.Brand;
import com.telveno.android.data.commodity.BrandData;
import com.telveno.android.data.commodity.BrandListBean;
import com.telveno.android.data.commodity.BrandSort;
import com.telveno.android.model.commodity.BrandListParser;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**常用品牌，全部品牌
 */
public class AllBrandFragment extends Fragment implements RequestListener {
    private QuickIndexBar letterIndexBar;
    private TextView centerTextView;
    private ListView brandListView;
    private TextView allBrandTextView;
    private ImageView selectAllIcon;//全选按钮

    private Activity mActivity;

    private TreeSet<BrandSort> sortedBrands;//存放有序的集合
    private ArrayList<BrandSort> brandList= new ArrayList<>();
    private static final String TAG = AllBrandFragment.class.getSimpleName();

    private BrandAdapter brandAdapter;
    /**
     * Every message does the same work, whatever its what value: the request callbacks and
     * setUserVisibleHint send 0 to refresh the list and close the dialog opened in onRequestStart.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //更新数据
            brandAdapter.notifyDataSetChanged();
            // 让进度对话框消失
            LoadingDialog.hide();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = View.inflate(getActivity(), R.layout.commodity_fragment_brand_allbrand, null);

        // 全部品牌
        allBrandTextView = (TextView) v.findViewById(R.id.tv_brand_all);
        selectAllIcon = (ImageView) v.findViewById(R.id.iv_brand_select_all);
        // The select-all icon starts hidden. Row clicks later set it INVISIBLE, so it never shows
        // from the code here.
        selectAllIcon.setVisibility(View.GONE);

        allBrandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到全部品牌的分类页面
                Intent intent = new Intent(getActivity(), BrandClassifyActivity.class);
                // The "all brands" entry passes "0" as brand_id and sends no brand_name, unlike a
                // row click, which sends both.
                intent.putExtra("brand_id","0");//将商标的id传到分类页面中，用于筛选商品
                getActivity().startActivity(intent);
            }
        });

        // 屏幕中心字母
        centerTextView = (TextView) v.findViewById(R.id.tv_center);

        // 全部品牌列表
        brandListView = (ListView) v.findViewById(R.id.lv_allbrand_brand);
        // 设置品牌名称适配器
        brandAdapter = new BrandAdapter();
        brandListView.setAdapter(brandAdapter);
        // 品牌名称点击监听
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a single brand moves the highlight away from the "all brands" label.
                allBrandTextView.setTextColor(getResources().getColor(R.color.textview_normal));
                selectAllIcon.setVisibility(View.INVISIBLE);


                // 循环集合中所有品牌, 把选中标记设为false
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setIsChecked(false);
                }
                // 把当前选中的标记设为true
                brandList.get(position).setIsChecked(true);
                // position indexes brandList directly because the adapter maps row n to
                // brandList.get(n).
                String brand_id = brandList.get(position).getBrand_id();
                Log.e("AllBrandFragment","brand----"+brandList.get(position).getName()+"------brand_id-----"+brand_id);

                // 刷新适配器,显示选中的品牌
                brandAdapter.notifyDataSetChanged();
                String brand_name = brandList.get(position).getName();
                //跳转到商品分类页面
                Intent intent = new Intent(getActivity(), BrandClassifyActivity.class);
                intent.putExtra("brand_id",brand_id);//将商标的id传到分类页面中
                intent.putExtra("brand_name",brand_name);//将商标的name传到分类页面中
                getActivity().startActivity(intent);

            }
        });

        // 索引条
        letterIndexBar = (QuickIndexBar) v.findViewById(R.id.qucick_indexbar_brand);

        // "#" comes first, then A to Z. A touched letter matches a row only if it equals the first
        // pinyin character of some brand, and otherwise the list does not move.
        final String[] LETTERS = new String[]{ "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z" };
        // 设置当前列表可以通过手指触摸选定的字母
        letterIndexBar.setLETTERS(LETTERS);

        // 设置监听
        letterIndexBar.setOnLetterChangedListener(new BrandLetterListener());

        Log.d(TAG, "AllFlagShipFragment------onCreateView");

        return v;
    }

    /**
     * 当用户可见ViewPager这个界面的时候会调用这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Loading is lazy and keyed on an empty list. If a response yields no brands, brandList
        // stays empty and every later visibility sends the request again.
        if(isVisibleToUser){
            if (brandList.size() == 0) {
                loadBrandList();
                Log.d(TAG,"AllFlagShipFragment------getBrandList");
            } else {
                handler.sendEmptyMessage(0);
                Log.d(TAG,"AllFlagShipFragment------notifyDataSetChanged");
            }
        }
    }


    private void loadBrandList() {
        RequestManager instance = RequestManager.getInstance();

        // Request id 0 is the case that onRequestSuccess handles, and this fragment receives the
        // callbacks.
        instance.request(0, "get","rpcgood/brand_list", RequestParameterFactory.getInstance().commonOnlyC(),new BrandListParser(), this);
    }

    private void sortBrands(ArrayList<BrandSort> list) {

        sortedBrands = new TreeSet<BrandSort>(list);
        // 逆转有序集合的一个副本
        List result = new ArrayList<BrandSort>(sortedBrands);
        Collections.reverse(result);
    }

    /**
     * Shows the loading dialog. It is hidden by the handler after a non-null response or an error,
     * or by onStop.
     */
    @Override
    public void onRequestStart(int what) {
        // 打开对话框
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int what, int code, Result<?> result) {
       Log.i(TAG,result.getResult_msg() + "--" + result.getResult_code() + "--" + result.getData());

        switch (what) {
            case 0:
                // Data is cast to BrandData. A null payload skips all processing, and no refresh
                // message is sent then.
                final BrandData brandLists = (BrandData)result.getData();
                if (brandLists != null) {
                    List<BrandListBean>  brands= brandLists.getBrand_list();

                   // Flattens groups into one list. For example, two groups holding 3 and 2 brands
                   // append 5 BrandSort entries, each built from the brand's name and id.
                   for(int i =0;i<brands.size();i++){
                       List<Brand> bd = brands.get(i).getBrand();

                       for(int j =0;j<bd.size();j++){
                           Brand br = bd.get(j);
                           BrandSort brandSort = new BrandSort(br.getBrand_name(),br.getBrand_id());
                           brandList.add(brandSort);
                       }
                   }
                    // 通过TreeSet排序
                    sortedBrands = new TreeSet<BrandSort>(brandList);
                    brandList = new ArrayList<BrandSort>(sortedBrands);

                    // The adapter reads the brandList field on every call, so the new sorted list
                    // shows once this message triggers notifyDataSetChanged.
                    handler.sendEmptyMessage(0);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestError(int what, Throwable e) {
        // On failure the list is left unchanged, but the message is still sent so the loading
        // dialog closes.
        Log.e(TAG, "brand list request failed", e);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onStop() {
        // Hiding here keeps the dialog from staying up after the fragment stops, for example when
        // a click starts BrandClassifyActivity.
        super.onStop();

        // 让进度对话框消失
        LoadingDialog.hide();
    }

    /**
     * 显示屏幕中心字幕
     *
     * @param text
     *            传入字母
     */
    protected void showCenterLetter(String text) {
        // Nothing in this class hides the center letter again once shown.
        centerTextView.setText(text);
        centerTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 品牌名称适配器
     */
    private class BrandAdapter extends BaseAdapter {

        /**
         * Reads the field each time, so replacing brandList in onRequestSuccess takes effect here
         * with no new adapter.
         */
        @Override
        public int getCount() {
            return brandList.size();
        }

        @Override
        public Object getItem(int position) {
            return getBrandAt(position);
        }

        public BrandSort getBrandAt(int position){
            return brandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final BrandSort brand = getBrandAt(position);

            // Rows are recycled. A new row stores its ViewHolder as the tag, and a reused row gets
            // it back, so findViewById runs once per inflated row.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_brand_names, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 品牌名称
            holder.nameTextView.setText(brand.getName());
            //判断当前的品牌是否被选择
            if (brand.isChecked()) {
                holder.selectIconView.setVisibility(View.VISIBLE);
                holder.selectIconView.setBackgroundResource(R.mipmap.brand_classify_select);
                holder.nameTextView.setTextColor(getResources().getColor(R.color.textview_select));
            } else {
                // Resource id 0 clears the selection image. The icon's visibility is left as it
                // was, so a recycled row shows no marker.
                holder.selectIconView.setBackgroundResource(0);
                holder.nameTextView.setTextColor(getResources().getColor(R.color.operation_ItemTextColor));
            }

            // 显示索引
            String currentLetter = String.valueOf(brand.getPinyin().charAt(0));
            Log.d("CURent", "---------------" + currentLetter +brand.getPinyin()+"---------------"+brand.getName());
            // 3.1 得到之前一个item的首字母
            String preLetter = null;
            // Row 0 has no previous row. preLetter stays null, so TextUtils.equals is false and
            // the first row always shows its letter.
            if (position != 0){
                preLetter = String.valueOf(getBrandAt(position - 1).getPinyin().charAt(0));
            }

            // 3.2 现在这个首字母跟之前一样? 不显示 : 显示
            String letter = TextUtils.equals(currentLetter, preLetter) ? null : currentLetter;
            holder.indexTextView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
            holder.indexTextView.setText(letter);

            return convertView;
        }

        public class ViewHolder {
            public final TextView indexTextView;
            public final TextView nameTextView;
            public final View rootView;
            public final ImageView selectIconView;

            public ViewHolder(View convertView) {
                selectIconView = (ImageView) convertView.findViewById(R.id.iv_brand_select);// 选中图标
                indexTextView = (TextView) convertView.findViewById(R.id.tv_index_brand); // 索引
                nameTextView = (TextView) convertView.findViewById(R.id.tv_name_brand);// 品牌名称
                rootView = convertView;
            }
        }

    }

    /**
     * 品牌名称字母滑动监听
     */
    private class BrandLetterListener implements QuickIndexBar.OnLetterChangedListener {

        /**
         * Linear scan that stops at the first match, so the list jumps to the first brand under
         * that letter. Rows are in sorted order, so that row starts the letter's block.
         */
        @Override
        public void onLetterChanged(String letter) {
            // 循环品牌名称集合
            for (int i = 0; i < brandList.size(); i++) {
                // 如果这个品牌名称首字母跟传入首字母一致, 将当前品牌名称置顶
                if (TextUtils.equals(letter, String.valueOf(brandList.get(i).getPinyin().charAt(0)))) {
                    brandListView.setSelection(i);// 会将当前的位置放到最顶端
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {
        }

    }

}
