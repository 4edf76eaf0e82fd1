/*
 * Shows a two-pane category browser: a left list of top categories and a right list of the
 * categories under the selected one. Once the view exists and the tab is visible, lazyLoad sends
 * the top-category request (task 0). An ok, non-empty result marks the first entry checked and
 * posts MSG_TOP_CATEGORIES_LOADED, whose handler binds the left list and requests the first
 * category's list (task 1). Each ok category-list result posts MSG_CATEGORY_LIST_LOADED, which
 * builds a fresh right adapter. Tapping a left row requests that row's list and moves the checked
 * mark to it.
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
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ClassificationData;
import com.telveno.android.data.operation.ClassificationListData;
import com.telveno.android.model.operation.ClassificationListParser;
import com.telveno.android.model.operation.ClassificationParser;
import com.telveno.android.viewadapter.operation.ClassificationLeftAdapter;
import com.telveno.android.viewadapter.operation.ClassificationRightAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationClassificationFragment extends Fragment implements RequestListener {

    private static final int MSG_TOP_CATEGORIES_LOADED = 0;
    private static final int MSG_CATEGORY_LIST_LOADED = 1;

    private ListView leftListView;
    private ListView rightListView;

    /**
     * Created once around topCategories, so that list is refilled in place, and changes to the
     * check marks only need notifyDataSetChanged.
     */
    private ClassificationLeftAdapter leftAdapter;

    protected boolean isUserVisible;
    private boolean isPrepared;
    private View mView;

    private List<ClassificationData> topCategories = new ArrayList<>();
    /**
     * Replaced by each ok category-list result rather than refilled, which is why the handler
     * builds a new right adapter every time.
     */
    private List<ClassificationListData> categoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and returned again on later calls, so widgets and adapters
        // survive the view being recreated.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_classification_fragment, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void lazyLoad() {

        if (isUserVisible && isPrepared) {
            // Only an empty topCategories reruns setup. A failed or empty top request therefore
            // retries on the next visible call, while a loaded list is never refreshed.
            if (topCategories == null || topCategories.size() == 0) {
                initViews();
                initListener();
                initData();
            }
        }
    }

    private void initData() {
        requestTopCategories();
    }

    private void initListener() {

    }

    private void initViews() {
        leftListView = (ListView) mView.findViewById(R.id.lv_left);
        rightListView = (ListView) mView.findViewById(R.id.lv_right);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request goes out before the check marks change, and its result comes back
                // later through the handler. Positions index topCategories directly because the
                // left list has no header.
                requestCategoryList(topCategories.get(position).getId());

                // Exactly one entry ends up checked: tapping row 2 of 4 checks row 2 and clears
                // rows 0, 1 and 3.
                for (int i = 0; i < topCategories.size(); i++) {
                    if (i == position) {
                        topCategories.get(i).setChecked(true);
                    } else {
                        topCategories.get(i).setChecked(false);

                    }
                }
                leftAdapter.notifyDataSetChanged();
            }
        });

    }

    public static OperationClassificationFragment newInstance() {
        Bundle args = new Bundle();
        OperationClassificationFragment fragment = new OperationClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 请求一级分类
     */
    private void requestTopCategories() {

        LoadingDialog.show();
        RequestManager.getInstance().request(0, "post", "rpcgood/top_catlist", RequestParameterFactory.getInstance().signedCommonParams(), new ClassificationParser(), this);
    }

    /**
     * 请求分类列表
     */
    private void requestCategoryList(String filterId) {

        LoadingDialog.show();
        // Sends only the chosen category id. Task id 1 routes the reply to case 1, and each tap
        // sends its own request.
        RequestManager.getInstance().request(1, "post", "rpcgood/catlist_v3", RequestParameterFactory.getInstance().withIdOnly(filterId), new ClassificationListParser(), this);
    }

    @Override
    public void onRequestStart(int taskId) {

    }

    @Override
    public void onRequestSuccess(int taskId, int resultId, Result<?> result) {
        LoadingDialog.hide();
        switch (taskId) {
            case 0: {
                if ("ok".equals(result.getResult_code())) {
                    // An "ok" result with an empty list binds nothing. Checking index 0 matches
                    // the automatic load of the first category in the handler.
                    topCategories.clear();
                    topCategories.addAll((List<ClassificationData>) result.getData());

                    if (!topCategories.isEmpty()) {
                        topCategories.get(0).setChecked(true);
                        Message msg = new Message();
                        msg.what = MSG_TOP_CATEGORIES_LOADED;
                        handler.sendMessage(msg);
                    }
                }
                break;
            }
            case 1: {
                if ("ok".equals(result.getResult_code())) {
                    // The generic cast is unchecked, so a payload of another element type fails
                    // only when the right adapter reads its items.
                    categoryList = (List<ClassificationListData>) result.getData();

                    Message msg = new Message();
                    msg.what = MSG_CATEGORY_LIST_LOADED;
                    handler.sendMessage(msg);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestError(int taskId, Throwable error) {
        // Errors only hide the dialog and post nothing, so both panes keep what they last showed.
        // After a failed task 0, topCategories stays as it was, so lazyLoad retries while it is
        // empty.
        LoadingDialog.hide();
    }

    /**
     * Uses the Looper of the thread that constructs the fragment, so adapter binding runs there
     * after the callback returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOP_CATEGORIES_LOADED:
                    if (leftAdapter == null) {
                        leftAdapter = new ClassificationLeftAdapter(getActivity(), topCategories);
                        leftListView.setAdapter(leftAdapter);
                    } else {
                        leftAdapter.notifyDataSetChanged();
                    }

                    // Index 0 is always present here, because this message is only posted after
                    // the non-empty check in onRequestSuccess.
                    requestCategoryList(topCategories.get(0).getId());
                    break;

                case MSG_CATEGORY_LIST_LOADED:
                    ClassificationRightAdapter rightAdapter = new ClassificationRightAdapter(getActivity(), categoryList);
                    rightListView.setAdapter(rightAdapter);

                    break;
            }

        }
    };
}
