/*
 * Shows every brand as an alphabetically sorted list with a letter side bar, and reports a tapped
 * brand through AllBrandChosenListener. newInstance packs the current selection and the brand list
 * into the arguments. onCreateView unpacks them, looks up the views and queues a message whose
 * handler sorts the list and attaches the adapter. A tap either selects that brand or, if it is
 * already selected, clears the selection, writing the result into brandData before the listener is
 * called.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.viewadapter.operation.BrandSortAdapter;
import com.telveno.android.hometest.SideBar;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortModelComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenBrandAllFragment extends Fragment implements AdapterView.OnItemClickListener  {

    private View mView;
    private BrandDefaultListData brandData;
    /**
     * Replaced by the list from the arguments in onCreateView; the handler sorts it in place, so
     * the adapter and onItemClick index the same order.
     */
    private List<SortModel> sortedBrands = new ArrayList<>();
    private ListView listView;
    private SideBar sideBar;
    private BrandSortAdapter adapter;
    private SortModelComparator pinyinComparator = new SortModelComparator();
    private int brandId;
    private boolean isOpenFromShopMall;
    private boolean isOpenFromClassify;
    private boolean isOpenFromBrand;

    private static final String KEY_ALL_INFO         = "all_info";
    private static final String KEY_ALL_BRAND_INFO   = "all_brand_info";
    private static final String KEY_IS_OPEN_FROM_SHOP_MALL = "is_open_from_shop_mall";
    private static final String KEY_IS_OPEN_FROM_CLASSIFY  = "is_open_from_classify";
    private static final String KEY_IS_OPEN_FROM_BRAND     = "is_open_from_brand";

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, so the sort
     * and adapter setup run on a later pass of that loop, after onCreateView has returned; adapter
     * is not set until that message runs.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            Collections.sort(sortedBrands,pinyinComparator);
            // The selected id goes to the adapter as text, so brand_id 12 becomes "12".
            adapter=new BrandSortAdapter(getActivity(), sortedBrands, String.valueOf(brandId));
            listView.setAdapter(adapter);
        };
    };
    private static final String KEY_IS_OPEN_FROM_OVERSEA = "is_open_from_oversea";
    private AllBrandChosenListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused if onCreateView runs again on the same instance.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.drawer_right_fragment_brand_all, null);
        }

        //接收数据
        Bundle bundle = getArguments();
        if(sortedBrands != null){
            sortedBrands.clear();
        }
        // The fragment must be created through newInstance, because brandData comes only from
        // these arguments and initData reads it.
        if (bundle != null) {
            brandData = (BrandDefaultListData) bundle.getSerializable(KEY_ALL_INFO);
            sortedBrands = (List<SortModel>) bundle.getSerializable(KEY_ALL_BRAND_INFO);
        }
        initViews();

        initListener();

        initData();

        return mView;
    }

    private void initListener() {

    }

    private void initViews() {
        sideBar = (SideBar) mView.findViewById(R.id.sb_sidrbar);

        listView = (ListView) mView.findViewById(R.id.lv_contacts);

        listView.setOnItemClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. -1 means no brand falls
                // under that letter, so the scroll position stays as it is. The title row comes
                // before the brands.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position + 1);
                }
            }
        });
    }

    private void initData() {
        // The selected id is captured before the message is queued, so the handler builds the
        // adapter with the selection as it was on entry.
        brandId = brandData.getBrand_id();

        handler.sendEmptyMessage(0);
    }

    /**
     * The brand list is cast to Serializable for the Bundle, so it must be a Serializable List
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static ScreenBrandAllFragment newInstance(BrandDefaultListData brandData, List<SortModel> sortModels,
                                                     boolean isOpenFromShopMall,boolean isOpenFromClassify,
                                                     boolean isOpenFromBrand,boolean isOpenFromOversea){

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ALL_INFO, brandData);
        bundle.putSerializable(KEY_ALL_BRAND_INFO, (Serializable)sortModels);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_SHOP_MALL, isOpenFromShopMall);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_CLASSIFY, isOpenFromClassify);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_BRAND, isOpenFromBrand);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_OVERSEA, isOpenFromOversea);
        ScreenBrandAllFragment screenBrandAllFragment = new ScreenBrandAllFragment();
        screenBrandAllFragment.setArguments(bundle);
        return screenBrandAllFragment;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions include the row before the brands, so position 3 reads
        // sortedBrands.get(2). The int id is turned into text to compare with the row's string id:
        // with brandData at 12, tapping id "12" clears the choice to 0 and an empty name, while
        // tapping "7" selects 7.
        if (sortedBrands.get(position - 1).getBrand_id().equals(brandData.getBrand_id()+"")) {
            brandData.setBrand_id(0);
            brandData.setBrand_name("");
        } else {
            String brand_id = sortedBrands.get(position - 1).getBrand_id();
            String brand_name = sortedBrands.get(position - 1).getBrand_name();

            // Integer.parseInt throws NumberFormatException if the row's id is not a decimal
            // integer.
            brandData.setBrand_id(Integer.parseInt(brand_id));
            brandData.setBrand_name(brand_name);
        }

        // setOnBrandChosenListener must be called before the first tap; the listener receives the
        // brandData object this method just changed.
        listener.onBrandSelected2(brandData);
    }
    public interface AllBrandChosenListener{
        void onBrandSelected2(BrandDefaultListData brandData);
    }

    public void setOnBrandChosenListener(AllBrandChosenListener listener){
        this.listener = listener;
    }

}
