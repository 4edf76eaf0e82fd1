/*
 * Lists the recommended brands held in brandData as a vertical RecyclerView and reports a tap
 * through HotBrandChosenListener. newInstance stores the selection in the arguments. onCreateView
 * reads it back, sets up the list, builds the adapter with the selected id and registers itself
 * for brand clicks. A tap selects that brand or, if it is already the selected one, clears the
 * selection in brandData before the listener is called.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.viewadapter.operation.BrandRecommendAdapter;

import java.util.List;

/**
 * 热门品牌
 * */
public class ScreenBrandHotFragment extends Fragment implements BrandRecommendAdapter.OnBrandClickListener {

    private View mView;
    private BrandDefaultListData brandData;
    private RecyclerView mRecyclerView;
    private List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> recommendedBrands;
    private LinearLayoutManager layoutManager;
    private BrandRecommendAdapter adapter;
    private int brandId;
    private HotBrandChosenListener listener;

    /**
     * Key strings match those used by the other screen fragments in this package.
     */
    private static final String KEY_ALL_INFO         = "all_info";
    private static final String KEY_IS_OPEN_FROM_SHOP_MALL = "is_open_from_shop_mall";
    private static final String KEY_IS_OPEN_FROM_CLASSIFY  = "is_open_from_classify";
    private static final String KEY_IS_OPEN_FROM_BRAND     = "is_open_from_brand";
    private boolean isOpenFromShopMall;
    private boolean isOpenFromClassify;
    private boolean isOpenFromBrand;
    private static final String KEY_IS_OPEN_FROM_OVERSEA = "is_open_from_oversea";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated once and reused if onCreateView runs again on the same instance.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.drawer_right_fragment_brand_hot, null);
        }

        //接收数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandData = (BrandDefaultListData) bundle.getSerializable(KEY_ALL_INFO);
        }

        initViews();

        initListener();

        initData();

        return mView;
    }

    private void initListener() {

    }

    private void initViews() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * brandData must come from the arguments and carry brands info, since both are read here
     * without null checks; the recommended list read here is the one onBrandClick indexes.
     */
    private void initData() {
        brandId = brandData.getBrand_id();
        recommendedBrands = brandData.getBrands_info().getRecomment_brand();

        // The adapter gets the selected id as an int, unlike the all page, which passes it as
        // text.
        adapter = new BrandRecommendAdapter(getActivity(), recommendedBrands, brandId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnBrandClickListener(this);
    }

    public static ScreenBrandHotFragment newInstance(BrandDefaultListData brandData,
                                                     boolean isOpenFromShopMall,boolean isOpenFromClassify,
                                                     boolean isOpenFromBrand, boolean isOpenFromOversea){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ALL_INFO, brandData);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_SHOP_MALL, isOpenFromShopMall);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_CLASSIFY, isOpenFromClassify);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_BRAND, isOpenFromBrand);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_OVERSEA, isOpenFromOversea);


        ScreenBrandHotFragment screenBrandHotFragment = new ScreenBrandHotFragment();
        screenBrandHotFragment.setArguments(bundle); //bundle实例化


        return screenBrandHotFragment;

    }

    @Override
    public void onBrandClick(int position) {

        // position indexes recommendedBrands directly, with no row before the brands. The int id
        // is turned into text for the comparison: with brandData at 12, tapping the brand with id
        // "12" clears the choice to 0 and an empty name, while "7" selects 7.
        if (recommendedBrands.get(position).getBrand_id().equals(brandData.getBrand_id()+"")) {
            brandData.setBrand_id(0);
            brandData.setBrand_name("");
        } else {
            String brand_id = recommendedBrands.get(position).getBrand_id();
            String brand_name = recommendedBrands.get(position).getBrand_name();

            // Integer.parseInt throws NumberFormatException if the brand id is not a decimal
            // integer.
            brandData.setBrand_id(Integer.parseInt(brand_id));
            brandData.setBrand_name(brand_name);
        }

        // setOnHotBrandChosenListener must be called before the first tap.
        listener.onBrandSelected(brandData);
    }

    public interface HotBrandChosenListener{
        void onBrandSelected(BrandDefaultListData brandData);
    }

    public void setOnHotBrandChosenListener(HotBrandChosenListener listener){
        this.listener = listener;
    }

}
