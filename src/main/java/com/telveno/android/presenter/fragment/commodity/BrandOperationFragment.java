/*
 * Shows recommended brands in a pull-to-refresh list and a sorted, letter-indexed list of all
 * brands, whose rows open a brand screen when tapped. After the activity is created, initData
 * checks the network, shows a no-connection layout if needed, and issues two requests. Their what
 * codes, 0 and 1, route the answers in onRequestSuccess. Recommendations pass through a Handler
 * into the list held by the recommendation adapter. Brand-list answers are flattened into
 * BrandSort items, sorted through a TreeSet and stored in brandSorts, which the adapter and the
 * handlers read at call time.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.Brand;
import com.telveno.android.data.commodity.BrandData;
import com.telveno.android.data.commodity.BrandListBean;
import com.telveno.android.data.commodity.BrandRecommendData_V2;
import com.telveno.android.data.commodity.BrandSort;
import com.telveno.android.model.commodity.BrandListParser;
import com.telveno.android.model.commodity.BrandRecommendParser_V2;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;
import com.telveno.android.presenter.activity.operation.NewBrandClassifyDefaultActivity;
import com.telveno.android.viewadapter.commodity.BrandRecommendAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class BrandOperationFragment extends Fragment implements View.OnClickListener, RequestListener {


    private View view;
    private LinearLayout allBrandContainer;
    private ImageView arrowIcon;
    private ListView allBrandList;
    private TextView allBrandText;
    private ImageView selectAllIcon;
    private BrandNameAdapter allBrandAdapter;
    /**
     * Filled from the brand-list answer, then replaced by its sorted copy. Adapter rows and the
     * click and index handlers all index into it, so row i of the list view is brandSorts.get(i).
     */
    private ArrayList<BrandSort> brandSorts = new ArrayList<BrandSort>();
    private TreeSet<BrandSort> sortedBrands;
    private QuickIndexBar indexBar;
    private PopupWindow popupWindow;

    private PullToRefreshListView refreshListView;
    private ListView refreshList;
    private BrandRecommendAdapter operationAdapter;
    private List<List<BrandRecommendData_V2.AdBean>> recommendList;
    private RelativeLayout brandOperationLayout;
    /**
     * Static, so it refers to the layout of whichever instance ran initViews last.
     */
    public static LinearLayout allBrandLayout;
    private RelativeLayout noConnectionLayout;
    private TextView connectionButton;
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view keeps initViews and initNoConnectionViews from binding
        // listeners a second time.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.commodity_fragment_operation_brand, null);
            initViews(view);
            initNoConnectionViews();
        }
        return view;
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_connection);
        connectionButton = (TextView) view.findViewById(R.id.tv_connection);
        connectionButton.setOnClickListener(this);
    }

    /**
     * 判断当前是否有网络，通过显示不同布局
     */
    private boolean checkNetworkAndShow() {
        // Without a connection, both content layouts are hidden and only the retry layout is
        // shown. The return value tells callers whether to send a request.
        boolean isNetworkAvailable = false;
        if (!NetworkUtils.isConnected(getActivity())) {
            allBrandLayout.setVisibility(View.GONE);
            brandOperationLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            allBrandLayout.setVisibility(View.VISIBLE);
            brandOperationLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            isNetworkAvailable = true;
        }
        return isNetworkAvailable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            initData();
            // Set even when initData sent nothing because the network was down; after that, only
            // the retry button can load data.
            dataLoaded = true;
        }
    }

    /**
     * 请求网络，获取数据
     */
    private void initData() {
        // Each request method checks the network again, so the layout visibility is refreshed up
        // to three times per call.
        if (checkNetworkAndShow()) {
            // Shown when the requests are issued. Only the recommendation success or an error from
            // either request hides it; a brand-list success does not.
            LoadingDialog.show();
            requestRecommend();
            requestBrandList();
        }
    }

    /**
     * 获取推荐品牌数据
     */
    private void requestRecommend() {
        if (checkNetworkAndShow()) {
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams requestParams = RequestParameterFactory.getInstance().commonOnlyM();
            // what 0 marks this as the recommendation request in onRequestSuccess, and
            // BrandRecommendParser_V2 turns the answer into BrandRecommendData_V2.
            requestManager.request(0, "get", ApiEndpoints.GoodRecommendBrands, requestParams, new BrandRecommendParser_V2(), this);
        }
    }

    /**
     * 获取品牌列表
     */
    private void requestBrandList() {
        if (checkNetworkAndShow()) {
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams requestParams = RequestParameterFactory.getInstance().commonOnlyC();
            // what 1 marks the brand-list answer, which BrandListParser turns into BrandData.
            requestManager.request(1, "get", "rpcgood/brand_list", requestParams, new BrandListParser(), this);
        }
    }

    private void initViews(View view) {
        recommendList = new ArrayList<List<BrandRecommendData_V2.AdBean>>();
        // The adapter is given this exact list, so later updates clear and refill it instead of
        // assigning a new list.
        operationAdapter = new BrandRecommendAdapter(getActivity(), recommendList);
        allBrandLayout = (LinearLayout) view.findViewById(R.id.ll_all_brand_operation);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_all_brand_operation);
        brandOperationLayout = (RelativeLayout) view.findViewById(R.id.rl_brand_operation);

        //全部品牌布局
        allBrandContainer = (LinearLayout) view.findViewById(R.id.ll_all_brand_show);
        allBrandText = (TextView) view.findViewById(R.id.tv_brand_all);
        selectAllIcon = (ImageView) view.findViewById(R.id.iv_brand_select_all);
        selectAllIcon.setVisibility(View.GONE);
        allBrandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrandClassifyActivity.class);
                // The all-brands entry sends brand id "0" instead of a real brand's id.
                intent.putExtra("brand_id", "0");
                getActivity().startActivity(intent);
            }
        });
        allBrandList = (ListView) view.findViewById(R.id.lv_allbrand_brand);
        allBrandAdapter = new BrandNameAdapter();
        allBrandList.setAdapter(allBrandAdapter);
        allBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allBrandText.setTextColor(getResources().getColor(R.color.textview_normal));
                selectAllIcon.setVisibility(View.INVISIBLE);
                // Clearing every flag before setting one keeps at most one brand checked, so the
                // adapter draws a single selection.
                for (int i = 0; i < brandSorts.size(); i++) {
                    brandSorts.get(i).setIsChecked(false);
                }
                brandSorts.get(position).setIsChecked(true);
                String brand_id = brandSorts.get(position).getBrand_id();
                Logger.logError("AllBrandFragment", "brand----" + brandSorts.get(position).getName() + "------brand_id-----" + brand_id);
                allBrandAdapter.notifyDataSetChanged();
                String brand_name = brandSorts.get(position).getName();
                // Opens NewBrandClassifyDefaultActivity with the chosen brand's id and name.
                Intent intent = new Intent(getActivity(), NewBrandClassifyDefaultActivity.class);
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("brand_name", brand_name);
                getActivity().startActivity(intent);
            }
        });

        indexBar = (QuickIndexBar) view.findViewById(R.id.qucick_indexbar_brand);
        // "#" plus A to Z; LetterListener compares each letter with the first character of a
        // brand's pinyin.
        String[] mLETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        indexBar.setLETTERS(mLETTERS);
        indexBar.setOnLetterChangedListener(new LetterListener());

        //点击全部品牌按钮所绑定的监听事件
        allBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container opens only when brands have loaded. isShow follows whether the
                // container is actually shown.
                if (!isShow) {
                    // Example: before the brand list arrives, brandSorts is empty, so a tap leaves
                    // the container hidden and isShow false.
                    if (brandSorts != null && brandSorts.size() > 0) {
                        arrowIcon.setBackgroundResource(R.mipmap.show_icon);
                        allBrandContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    allBrandContainer.setVisibility(View.GONE);
                    arrowIcon.setBackgroundResource(R.mipmap.hide_icon);
                }
                isShow = allBrandContainer.getVisibility() == View.VISIBLE;
            }
        });

        //刷新集合
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_lv_operation_brand);
        //设置为下拉刷新模式
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        refreshList = refreshListView.getRefreshableView();
        PullToRefreshUtil.setup(refreshListView);
        refreshListView.setAdapter(operationAdapter);
        // Stays hidden until the handler receives a non-empty recommendation list.
        refreshListView.setVisibility(View.GONE);
        // 下拉刷新的回调
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                //初始化数据
                recommendList.clear();
                // Clearing first empties the list on screen at once, before the new answer
                // arrives.
                operationAdapter.notifyDataSetChanged();
                // requestRecommend checks the network again; without a connection it shows the
                // retry layout and sends nothing.
                requestRecommend();

                //用来更改刷新的状态 用Handler，postDelayed方法 其中有两个参数，第一个是Runnable对象，第二个是long型的延迟时间。在这个时间后，第一个参数Runnabe对象会被调用
                new Handler().postDelayed(new Runnable() {
                    // The refresh indicator stops after a fixed second, whether or not the request
                    // has answered.
                    @Override
                    public void run() {
                        //下拉刷新完成
                        refreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }


    /**
     * Inflates a second copy of the all-brand views and rebinds allBrandText, selectAllIcon,
     * allBrandList, allBrandAdapter and indexBar to it. After this call those fields refer to the
     * popup's views.
     */
    private View showAllBrandPopup() {
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_brand_allbrand, null);
        allBrandText = (TextView) view.findViewById(R.id.tv_brand_all);
        selectAllIcon = (ImageView) view.findViewById(R.id.iv_brand_select_all);
        selectAllIcon.setVisibility(View.GONE);
        allBrandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrandClassifyActivity.class);
                intent.putExtra("brand_id", "0");
                getActivity().startActivity(intent);
            }
        });
        allBrandList = (ListView) view.findViewById(R.id.lv_allbrand_brand);
        allBrandAdapter = new BrandNameAdapter();
        allBrandList.setAdapter(allBrandAdapter);
        allBrandAdapter.notifyDataSetChanged();
        allBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allBrandText.setTextColor(getResources().getColor(R.color.textview_normal));
                selectAllIcon.setVisibility(View.INVISIBLE);
                for (int i = 0; i < brandSorts.size(); i++) {
                    brandSorts.get(i).setIsChecked(false);
                }
                brandSorts.get(position).setIsChecked(true);
                String brand_id = brandSorts.get(position).getBrand_id();
                Log.e("AllBrandFragment", "brand----" + brandSorts.get(position).getName() + "------brand_id-----" + brand_id);
                allBrandAdapter.notifyDataSetChanged();
                String brand_name = brandSorts.get(position).getName();
                // Unlike the inline list, a tap here opens BrandClassifyActivity with the brand's
                // id and name.
                Intent intent = new Intent(getActivity(), BrandClassifyActivity.class);
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("brand_name", brand_name);
                getActivity().startActivity(intent);
            }
        });

        indexBar = (QuickIndexBar) view.findViewById(R.id.qucick_indexbar_brand);
        String[] mLETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        indexBar.setLETTERS(mLETTERS);
        indexBar.setOnLetterChangedListener(new LetterListener());

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, view.getHeight() - 100);
        // A focusable popup with a background drawable can be dismissed by touching outside it or
        // by pressing back.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        int xoff = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(arrowIcon, xoff, 0);

        return view;
    }

    @Override
    public void onRequestStart(int what) {
    }

    /**
     * Receives recommendation lists posted from onRequestSuccess, where msg.obj is set only to a
     * non-empty list of AdBean rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<List<BrandRecommendData_V2.AdBean>> list = (List<List<BrandRecommendData_V2.AdBean>>) msg.obj;
            // Each answer holds the whole list, so a second pull's answer replaces the first's.
            recommendList.clear();
            recommendList.addAll(list);

            // This is where the recommendation list first becomes visible.
            refreshListView.setVisibility(View.VISIBLE);
            operationAdapter.notifyDataSetChanged();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 3000);
            Logger.logError("123", "*************");
        }
    };

    @Override
    public void onRequestSuccess(int what, int headerCode, Result<?> response) {
        switch (what) {
            case 0://推荐品牌
                BrandRecommendData_V2 bd_v2 = (BrandRecommendData_V2) response.getData();
                if (bd_v2 != null) {
                    List<List<BrandRecommendData_V2.AdBean>> list = bd_v2.getList();
                    // Only a non-empty list is posted to the handler; the dialog below is hidden
                    // either way.
                    if (list != null && list.size() > 0) {
                        Message msg = handler.obtainMessage();
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                }
                LoadingDialog.hide();
                break;
            case 1://品牌列表
                BrandData bd = (BrandData) response.getData();
                if (bd != null) {
                    List<BrandListBean> brand_list = bd.getBrand_list();

                    // Example: groups [[X, Y], [Z]] give three BrandSort items, appended after any
                    // already in brandSorts.
                    for (int i = 0; i < brand_list.size(); i++) {
                        List<Brand> brands = brand_list.get(i).getBrand();
                        for (int j = 0; j < brands.size(); j++) {
                            Brand brd = brands.get(j);
                            brandSorts.add(new BrandSort(brd.getBrand_name(), brd.getBrand_id()));
                        }
                    }

                    // 用TreeSet为众多分类的商标品牌排序
                    sortedBrands = new TreeSet<BrandSort>(brandSorts);
                    // 转回ArrayList保存排序后的品牌
                    brandSorts = new ArrayList<BrandSort>(sortedBrands);
                    // Replacing the brandSorts field works because the adapter and the handlers
                    // read it when called. Entries that BrandSort's ordering treats as equal are
                    // kept only once by the TreeSet.
                    allBrandAdapter.notifyDataSetChanged();
                    allBrandAdapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int what, Throwable error) {
        // Hides the dialog for either what code.
        LoadingDialog.hide();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Starts false and is set again from the container's actual visibility after each toggle.
     */
    private boolean isShow = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connection://连接网络
                // Calls initData directly, ignoring dataLoaded, so each tap rechecks the network
                // and, if connected, sends both requests again.
                initData();
                break;
        }
    }

    private class LetterListener implements QuickIndexBar.OnLetterChangedListener {

        @Override
        public void onLetterChanged(String letter) {
            // Scans from the top, and the first brand whose pinyin starts with the letter is
            // scrolled to. A letter with no match leaves the list where it is. Example: for Apple,
            // Audi, Bose, touching B selects row 2.
            for (int i = 0; i < brandSorts.size(); i++) {
                String pinyin = String.valueOf(brandSorts.get(i).getPinyin().charAt(0));
                if (TextUtils.equals(letter, pinyin)) {
                    allBrandList.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {
        }
    }

    private class BrandNameAdapter extends BaseAdapter {

        /**
         * Reads the brandSorts field on each call, so the adapter follows when that list is
         * replaced.
         */
        public BrandSort getBrandSort(int position) {
            return brandSorts.get(position);
        }

        @Override
        public int getCount() {
            return brandSorts.size();
        }

        @Override
        public Object getItem(int position) {
            return getBrandSort(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandSort brandSort = getBrandSort(position);
            BrandNameHolder brandNameHolder = null;
            // A new row builds its holder once; a recycled row reuses the holder stored in its
            // tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_brand_names, null);
                brandNameHolder = new BrandNameHolder(convertView);
                convertView.setTag(brandNameHolder);
            } else {
                brandNameHolder = (BrandNameHolder) convertView.getTag();
            }
            brandNameHolder.nameText.setText(brandSort.getName());
            if (brandSort.isChecked()) {
                brandNameHolder.selectIcon.setVisibility(View.VISIBLE);
                brandNameHolder.selectIcon.setBackgroundResource(R.mipmap.brand_classify_select);
                brandNameHolder.nameText.setTextColor(getResources().getColor(R.color.textview_select));
            } else {
                // Unchecked rows lose the icon image and use the normal item text color.
                brandNameHolder.selectIcon.setBackgroundResource(0);
                brandNameHolder.nameText.setTextColor(getResources().getColor(R.color.operation_ItemTextColor));
            }

            String currentLetter = String.valueOf(brandSort.getPinyin().charAt(0));
            String nextLetter = null;
            Logger.logDebug("CURent","---------------" + currentLetter + brandSort.getPinyin() + "---------------" + brandSort.getName() );
            // A letter header is shown only where the first pinyin letter differs from the
            // previous row's; nextLetter holds that previous row's letter. Example: Apple, Audi,
            // Bose show A on row 0, nothing on row 1 and B on row 2.
            if (position != 0) {
                nextLetter = String.valueOf(getBrandSort(position - 1).getPinyin().charAt(0));
                if (TextUtils.equals(currentLetter, nextLetter)) {
                    currentLetter = null;
                }
            }
            brandNameHolder.indexText.setVisibility(currentLetter == null ? View.GONE : View.VISIBLE);
            brandNameHolder.indexText.setText(currentLetter);

            return convertView;
        }

        /**
         * Caches the row's three child views so getView does not look them up on every bind.
         */
        public class BrandNameHolder {
            public final View itemView;
            public final ImageView selectIcon;
            public final TextView indexText;
            public final TextView nameText;

            public BrandNameHolder(View convertView) {
                this.selectIcon = (ImageView) convertView.findViewById(R.id.iv_brand_select);
                this.indexText = (TextView) convertView.findViewById(R.id.tv_index_brand);
                this.nameText = (TextView) convertView.findViewById(R.id.tv_name_brand);
                this.itemView = convertView;
            }
        }
    }

}
