/*
 * Shows the category tree from brandData in a vertical list and lets the user pick or clear a
 * sub-category, with a back row to leave. newInstance stores the selection, the sorted brand list
 * and the open-from flags in the arguments. onCreateView reads them back and builds
 * ClassifyAdapter from the current catid and all categories. A sub-item tap writes the new catid
 * and category name into brandData, then hands it with the list and flags to
 * ClassificationChosenListener.onCategorySelected; the back row calls onBack with the same values.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.viewadapter.operation.ClassifyAdapter;

import java.io.Serializable;
import java.util.List;

public class ScreenClassificationFragment extends Fragment implements View.OnClickListener, ClassifyAdapter.ClassifyItemClickListener {

    private View mView;
    private RelativeLayout backLayout;
    private RecyclerView mRecyclerView;
    /**
     * Category groups; each group's children and children_name lists are read at the same index,
     * so they must line up one to one.
     */
    private List<GoodsClassifySecondLevelData.AllCateBean> allCategories;
    private String catId;
    private LinearLayoutManager layoutManager;
    private ClassifyAdapter adapter;
    /**
     * Must be set through setOnClassificationChosenListener before any tap or back press.
     */
    private ClassificationChosenListener listener; //自定义接口

    private static final int TAB_HOT = 0;
    private static final int TAB_ALL = 1;
    private static final int TAB_INDEX_2 = 2;
    private static final int TAB_INDEX_3 = 3;
    private static final String KEY_ALL_INFO         = "all_info";
    private static final String KEY_ALL_BRAND_INFO   = "all_brand_info";
    private static final String KEY_IS_OPEN_FROM_SHOP_MALL = "is_open_from_shop_mall";
    private static final String KEY_IS_OPEN_FROM_CLASSIFY  = "is_open_from_classify";
    private static final String KEY_IS_OPEN_FROM_BRAND     = "is_open_from_brand";
    private static final String KEY_IS_OPEN_FROM_OVERSEA = "is_open_from_oversea";

    private static final String KEY_IS_OPEN_FROM_SCREEN = "is_open_from_screen";
    private BrandDefaultListData brandData;
    private List<SortModel> sortedBrands;
    private boolean isOpenFromScreen;
    private boolean isOpenFromShopMall;
    private boolean isOpenFromClassify;
    private boolean isOpenFromBrand;
    private boolean isOpenFromOversea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(mView == null){
            mView = View.inflate(getActivity(), R.layout.drawer_right_fragment_classification, null);
        }
        //接收数据
        Bundle bundle = getArguments();
        // The brand list is not used by this screen; it is only carried through to the listener
        // callbacks.
        if(bundle != null){
            brandData = (BrandDefaultListData) bundle.getSerializable(KEY_ALL_INFO);
            sortedBrands = (List<SortModel>) bundle.getSerializable(KEY_ALL_BRAND_INFO);

            isOpenFromScreen = bundle.getBoolean(KEY_IS_OPEN_FROM_SCREEN);
            isOpenFromShopMall = bundle.getBoolean(KEY_IS_OPEN_FROM_SHOP_MALL);
            isOpenFromClassify = bundle.getBoolean(KEY_IS_OPEN_FROM_CLASSIFY);
            isOpenFromBrand = bundle.getBoolean(KEY_IS_OPEN_FROM_BRAND);
            isOpenFromOversea = bundle.getBoolean(KEY_IS_OPEN_FROM_OVERSEA);
        }

        initViews();
        initListener();
        initData();

        return mView;
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) mView.findViewById(R.id.rl_back);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        // brandData must have been supplied by the arguments; the category list read here is the
        // one onSubItemClick indexes.
        allCategories = brandData.getAll_cate();
        catId = brandData.getCatid();

        adapter = new ClassifyAdapter(getActivity(), catId ,allCategories);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

/**
 * The brand list is cast to Serializable for the Bundle, so it must be a Serializable List such as
 * ArrayList, or the cast throws ClassCastException.
 */
public static ScreenClassificationFragment newInstance(BrandDefaultListData brandData, List<SortModel> sortModels,
                                                       boolean isOpenFromScreen,boolean isOpenFromShopMall,boolean isOpenFromClassify,
                                                       boolean isOpenFromBrand, boolean isOpenFromOversea){

    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_ALL_INFO, brandData);
    bundle.putSerializable(KEY_ALL_BRAND_INFO, (Serializable)sortModels);
    bundle.putBoolean       (KEY_IS_OPEN_FROM_SCREEN, isOpenFromScreen);
    bundle.putBoolean       (KEY_IS_OPEN_FROM_SHOP_MALL, isOpenFromShopMall);
    bundle.putBoolean       (KEY_IS_OPEN_FROM_CLASSIFY, isOpenFromClassify);
    bundle.putBoolean       (KEY_IS_OPEN_FROM_BRAND, isOpenFromBrand);
    bundle.putBoolean       (KEY_IS_OPEN_FROM_OVERSEA, isOpenFromOversea);

    ScreenClassificationFragment screenClassificationFragment = new ScreenClassificationFragment();
    screenClassificationFragment.setArguments(bundle);
    return screenClassificationFragment;

}


    @Override
    public void onSubItemClick(int groupPosition, int childPosition) {
        // Tapping the sub-category that is already selected clears it, and how it clears depends
        // on where the screen was opened; the flags are tested in order, so shop mall wins if
        // several are set.
        if (allCategories.get(groupPosition).getChildren().get(childPosition).equals(brandData.getCatid())) {
            if (isOpenFromShopMall) {
                // Falls back to the first group's parent: with pid 3 the catid becomes "3" and the
                // name becomes that group's pname, so the category list must not be empty.
                brandData.setCatid(""+allCategories.get(0).getPid());
                brandData.setCata_name(allCategories.get(0).getPname());
            } else if (isOpenFromBrand) {
                // Brand, classify and oversea openings all restore the category saved under
                // original_cata_id and original_cata_name, or empty text if nothing was saved.
                brandData.setCatid(PrefUtil.getString(getActivity(), "original_cata_id", ""));
                brandData.setCata_name(PrefUtil.getString(getActivity(), "original_cata_name", ""));
            } else if (isOpenFromClassify) {
                brandData.setCatid(PrefUtil.getString(getActivity(), "original_cata_id", ""));
                brandData.setCata_name(PrefUtil.getString(getActivity(), "original_cata_name", ""));
            } else if (isOpenFromOversea){
                brandData.setCatid(PrefUtil.getString(getActivity(), "original_cata_id", ""));
                brandData.setCata_name(PrefUtil.getString(getActivity(), "original_cata_name", ""));
            }else {
                // When none of the flags is set, the category is cleared entirely.
                brandData.setCatid("");
                brandData.setCata_name("");
            }
        } else {
            // Any other tap selects that child: with catid "31", tapping child "40" sets catid
            // "40" and the name at the same index in children_name.
            brandData.setCatid(allCategories.get(groupPosition).getChildren().get(childPosition));
            brandData.setCata_name(allCategories.get(groupPosition).getChildren_name().get(childPosition));
        }

        // The listener gets the updated brandData, with the list and flags unchanged from the
        // arguments.
        listener.onCategorySelected(brandData, sortedBrands, isOpenFromScreen, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
    }

    public interface ClassificationChosenListener{
        void onCategorySelected(BrandDefaultListData brandData, List<SortModel> sortedBrands,
                                boolean isOpenFromScreen, boolean isOpenFromShopMall,
                                boolean isOpenFromClassify, boolean isOpenFromBrand,boolean isOpenFromOversea);
        void onBack(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isOpenFromScreen, boolean isOpenFromShopMall,
                    boolean isOpenFromClassify, boolean isOpenFromBrand,boolean isOpenFromOversea);
    }

    public void setOnClassificationChosenListener(ClassificationChosenListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is handled; it sends the current brandData to onBack without changing it.
        switch (v.getId()) {
            case R.id.rl_back:
                listener.onBack(brandData, sortedBrands, isOpenFromScreen, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
                break;
            default:
                break;
        }
    }
}
