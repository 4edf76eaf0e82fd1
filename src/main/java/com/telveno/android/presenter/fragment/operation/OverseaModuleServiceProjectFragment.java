/*
 * Shows a paged list of overseas service projects filtered by country, parent and cata ids, loaded
 * only once the view exists and the fragment is visible. loadIfReady wires the views and fetches
 * page 1; the pull-to-refresh and load-more callbacks fetch again, reusing nextPage as the page
 * cursor. onRequestSuccess merges each page into the shared projects list and posts a message, and
 * the Handler then builds or refreshes the adapter, ends the refresh animations and sets the
 * title. The title opens a popup of parent categories, and the screen icon asks
 * OverseaModuleActivity to open a filter drawer; both lead back into applyFilter, which reloads
 * from page 1.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.model.operation.OverseaModuleServiceProjectParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.operation.OverseaModuleActivity;
import com.telveno.android.viewadapter.operation.CataAdapter;
import com.telveno.android.viewadapter.operation.ProjectAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OverseaModuleServiceProjectFragment extends Fragment implements View.OnClickListener,RequestListener{
    private static final int REQUEST_LIST =0;
    private OverseaModuleServiceProjectData projectData;
    private int countryId;
    private int parentId;
    private int cataId;
    /**
     * Page cursor sent with each list request: "1" means the reply replaces the list, a later
     * value means it appends, and an empty string means the server reported no further page.
     */
    private String nextPage="1";
    /**
     * These two flags record which refresh animation is running so each reply or error ends
     * exactly that one.
     */
    private boolean refreshing=false;
    private boolean isLoadMore=false;
    private View mView;
    private TextView mTvTitle;
    private ImageView screenIcon;
    private PopupWindow popupWindow=null;
    private RecyclerView mRecyclerView;
    private ProjectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TwinklingRefreshLayout refreshLayout;
    private List<OverseaModuleServiceProjectData.Ovsproject_project> projects=new ArrayList<>();
    private List<OverseaModuleServiceProjectData.Filter_data> filters=new ArrayList<>();;
    private RelativeLayout emptyLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout noConnectionLayout;
    private TextView connectionView;
    /**
     * Set once the view exists; together with userVisible it gates the first load, since
     * visibility hints can arrive before onCreateView.
     */
    private boolean isPrepared;
    protected boolean userVisible;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(null==mView){
            mView=View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_service_project,null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared=true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            userVisible=true;
            loadIfReady();
        }else{
            userVisible=false;
        }
    }

    /**
     * The views, listeners and first load are set up here rather than in onViewCreated. So
     * refreshLayout, footerView and the title widgets stay null until the fragment has been both
     * created and shown with an empty list.
     */
    protected void  loadIfReady(){
        if(!userVisible||!isPrepared){
            return;
        }
        if(projects==null||projects.size()==0){
            initNoConnectionViews();
            initViews();
            initListener();
            loadProjects(true);
        }
    }

    private void initNoConnectionViews() {
        noConnectionLayout= (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        connectionView= (TextView) mView.findViewById(R.id.tv_connection);
        connectionView.setOnClickListener(this);
    }

    /**
     * Returns false when there is no network and swaps the list area for the no-connection layout;
     * loadProjects then sends nothing.
     */
    private boolean checkNetworkAndShow(){
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return false;
        }else{
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    private void initViews(){
        titleLayout= (RelativeLayout) mView.findViewById(R.id.rl_title);
        mTvTitle= (TextView) mView.findViewById(R.id.tv_title);
        screenIcon= (ImageView) mView.findViewById(R.id.iv_screen);
        emptyLayout= (RelativeLayout) mView.findViewById(R.id.rl_layout_empty);
        mRecyclerView= (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout= (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // An overscroll height of 0 stops the list from being pulled past its ends; auto load-more
        // fetches the next page when the bottom is reached.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);
        headerView=new CustomHeaderView(getActivity());
        footerView=new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                refreshing = true;
                // Resetting the cursor to "1" makes the reply clear the list before adding, and
                // resetting the footer lets load-more run again after an earlier end of data.
                nextPage = "1";
                footerView.onResetLoadMore();
                loadProjects(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty cursor means the last reply had no next page, so no request is sent and
                // the footer shows the end-of-data text.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    loadProjects(false);
                }
            }
        });
    }

    private void initListener(){
        screenIcon.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
    }

    /**
     * The dialog is shown only for first loads, retries and filter changes; pull-to-refresh and
     * load-more rely on their own header and footer animations.
     */
    private void loadProjects(boolean isLoadingDialogNeeded){
        if(checkNetworkAndShow()){
            if(isLoadingDialogNeeded){
                LoadingDialog.show();
            }
            // The request carries the page cursor and the three filter ids; the reply is parsed by
            // OverseaModuleServiceProjectParser and arrives in onRequestSuccess or onRequestError.
            RequestManager.getInstance().request(REQUEST_LIST, "post", "http://api.restful.example", "ovsproject/ovsproject_list", RequestParameterFactory.getInstance().withProjectFilter(nextPage, countryId, parentId, cataId), new OverseaModuleServiceProjectParser(),this);
        }
    }

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * fragment; adapter and title changes run from its queue.
     */
    private  Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_LIST:
                    // The adapter is built once over the projects list itself, so later clear and
                    // addAll calls reach the screen with notifyDataSetChanged alone.
                    if (adapter == null) {
                        adapter = new ProjectAdapter(getActivity(), projects);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    if(refreshing){
                        refreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if(isLoadMore){
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    // 标题显示当前父分类的名称
                    for(int i=0;projectData!=null&&i<projectData.getOverseas_cata().size();i++){
                        // If no category id matches parentId, for example 0 after the first load,
                        // the title keeps its earlier text.
                        if(parentId == projectData.getOverseas_cata().get(i).getId()){
                            mTvTitle.setText(projectData.getOverseas_cata().get(i).getName());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * No arguments are added; the filter ids start at 0 and change only through applyFilter.
     */
    public static OverseaModuleServiceProjectFragment newInstance(){
        Bundle args = new Bundle();
        OverseaModuleServiceProjectFragment fragment = new OverseaModuleServiceProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess(int requestId, int flag, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_LIST:
                if("ok".equals(result.getResult_code())){
                    OverseaModuleServiceProjectData data= (OverseaModuleServiceProjectData) result.getData();
                    if(data!=null) {
                        projectData=data;
                        List<OverseaModuleServiceProjectData.Filter_data> filter_data = data.getFilter_data();
                        // An empty filter list in a reply keeps the groups from an earlier page
                        // instead of removing the screen icon's data.
                        if (filter_data != null && filter_data.size() > 0) {
                            filters = filter_data;
                        }
                        List<OverseaModuleServiceProjectData.Ovsproject_project> ovsproject_project = data.getOvsproject_project();
                        if (ovsproject_project != null && ovsproject_project.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // An empty cursor here means the previous reply was already the last
                            // page, so these rows are dropped and no Handler message is sent.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                return;
                            } else if ("1".equals(nextPage)) {
                                if (projects != null) {
                                    projects.clear();
                                }
                            }
                            projects.addAll(ovsproject_project);
                            // The cursor comes from the server reply; an empty or null value makes
                            // the next load-more stop at the footer.
                            nextPage=data.getNext_page();
                        }else{
                            // An empty first page clears the list and shows the empty layout. An
                            // empty later page keeps the projects already loaded.
                            if ("1".equals(nextPage)) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                if (projects != null) {
                                    projects.clear();
                                }
                            }
                        }
                    }
                    // The message goes through the Handler for both filled and empty pages, so the
                    // adapter and animations are updated either way.
                    Message msg = new Message();
                    msg.what = REQUEST_LIST;
                    handler.sendMessage(msg);
                }else {
                    // A non-ok code ends any running animation here, since no Handler message is
                    // sent in this branch.
                    if (refreshing) {
                        refreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // A failed request keeps the current rows and cursor, so pulling again retries the same
        // page.
        LoadingDialog.hide();
        if(refreshing){
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if(isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // projectData holds the category list for the popup, so the title does nothing
                // until a successful reply has arrived.
                if(projectData!=null){
                    showCataPopup();
                }
                break;
            case R.id.iv_screen:
                // filters starts empty and is replaced only in the same block that stores
                // projectData, so a non-empty list also means projectData is set. The drawer gets
                // the ids echoed in that reply, not this fragment's own fields.
                if(filters!=null&&filters.size()>0){
                    Activity activity=AppManager.findActivity(OverseaModuleActivity.class);
                    if(activity!=null){
                        ((OverseaModuleActivity)activity).openScreenDrawer(filters,projectData.getCountry_id(),projectData.getParent_id(),projectData.getCata_id());
                    }
                }
                break;
            case R.id.tv_connection:
                // Retry from the no-connection view shows the dialog and reuses the current cursor
                // and filter ids.
                loadProjects(true);
                break;
            default:
                break;
        }
    }

    /**
     * The popup lists projectData's categories under the title bar; picking one reloads the list
     * for that parent, and tapping the surrounding layout closes it.
     */
    private void showCataPopup() {
        View popupWindowView=View.inflate(getActivity(),R.layout.item_oversea_module_service_project_popup_window,null);
        RelativeLayout layout= (RelativeLayout) popupWindowView.findViewById(R.id.rl_layout);
        MyListView mlvList= (MyListView) popupWindowView.findViewById(R.id.mlv_list);
        // An alpha of 150 out of 255 makes the popup's backing layout partly see-through.
        layout.getBackground().setAlpha(150);
        // The adapter is given the current parentId together with the category list.
        mlvList.setAdapter(new CataAdapter(getActivity(),projectData.getOverseas_cata(),parentId));

        mlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a parent sets the country and cata ids back to 0, so only the parent
                // filter applies to the new list.
                applyFilter(0, projectData.getOverseas_cata().get(position).getId(), 0);
                popupWindow.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The window fills the screen and is focusable, so it takes input until dismissed.
        popupWindow=new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        popupWindow.showAsDropDown(titleLayout);
    }

    /**
     * Needs the views built by loadIfReady, since loadProjects and the footer reset use them. The
     * three ids replace the current filter together; passing 0 sends 0 for that filter.
     */
    public void applyFilter(int countryId, int parentId, int cataId) {
        this.countryId = countryId;
        this.parentId = parentId;
        this.cataId = cataId;
        // Resetting the cursor makes the reply replace the list instead of appending to rows from
        // the old filter.
        nextPage = "1";
        loadProjects(true);
        footerView.onResetLoadMore();
    }
}
