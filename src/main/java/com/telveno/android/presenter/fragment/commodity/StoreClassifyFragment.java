/*
 * Shows the product grid for one store category. onCreate sends a store-detail request built from
 * the intent's store id and coordinates plus a cata_id argument. The response is kept in
 * storeDetail, and a Handler message builds a fresh adapter from its product list. Because the
 * response may come back before or after onCreateView creates the grid, both onCreateView and the
 * success callback post that message.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.model.commodity.StoreDetailParser;
import com.telveno.android.viewadapter.commodity.BrandFlagShipAdapter;
import com.telveno.android.viewadapter.commodity.StoreProductListAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class StoreClassifyFragment extends Fragment implements RequestListener {

    private Activity mActivity;
    private ArrayList list=new ArrayList();
    /**
     * Latest parsed response; it stays null until the request succeeds.
     */
    private StoreDetailData storeDetail;
    private CustomGridView productGrid;
    private BrandFlagShipAdapter categoryAdapter;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each level of the response is checked, so a reply without a product list leaves the
            // grid as it was.
            if (storeDetail!=null&&storeDetail.getProducts_list_info()!=null&&storeDetail.getProducts_list_info().getStoreproducts_list()!=null){
                List<StoreDetailData.ProductsListInfoBean.StoreproductsListBean> storeproducts_list
                        = storeDetail.getProducts_list_info().getStoreproducts_list();
                // A new adapter is built each time the message is handled, replacing any earlier
                // one.
                StoreProductListAdapter adapter1=new StoreProductListAdapter(getActivity(), storeproducts_list);
                productGrid.setAdapter(adapter1);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store id and coordinates come from the host activity's intent and may be null if
        // absent.
        String store_id = getActivity().getIntent().getStringExtra("store_id");
        String longitude = getActivity().getIntent().getStringExtra("longitude");
        String latitude = getActivity().getIntent().getStringExtra("latitude");
        // getArguments() must return a bundle; a missing cata_id key reads as 0 and is sent as
        // "0".
        int cata_id = getArguments().getInt("cata_id");
        Logger.logError("StoreClassifyFragment", "cata_id--" + cata_id);
        loadStoreDetail(store_id, longitude, latitude, String.valueOf(cata_id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = this.getActivity();
        View view=View.inflate(mActivity, R.layout.commodity_activity_store_detail_part_store_product, null);
        productGrid = (CustomGridView) view.findViewById(R.id.gridview_store_product);
        // If the data arrived before the view was made, this posts the redraw that the earlier
        // message could not complete.
        if (storeDetail != null) {
            handler.sendEmptyMessage(0);
        }
        return view;
    }

    private void loadStoreDetail(String id,String longitude,String latitude,String store_cata_id) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withCataLocation(id, longitude, latitude, store_cata_id);
        // Request code 0 is used, and the response is parsed into StoreDetailData by
        // StoreDetailParser.
        manager.request(0, "post", ApiEndpoints.GoodStoreDetail, params, new StoreDetailParser(), this);
    }


    @Override
    public void onRequestStart(int requesetCode) {

    }

    @Override
    public void onRequestSuccess(int requesetCode, int resultCode, Result<?> result) {
        Log.d("StoreDetailActivity", result.getResult_code()+"------"+result.getResult_msg()+"------"+result.getData());
        if (result!=null){
            // The data is stored before posting, so the handler always reads the latest response.
            storeDetail = (StoreDetailData)result.getData();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onRequestError(int requesetCode, Throwable error) {

    }

}
