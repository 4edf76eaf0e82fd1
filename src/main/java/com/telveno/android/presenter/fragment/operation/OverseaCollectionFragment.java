/*
 * Shows the collected items fetched from the subclass's module when the view is created, and
 * cancels collections either for the checked rows or for all rows. Check state lives in the
 * ListView itself in multiple-choice mode and is read back by position against items, so items and
 * list positions must stay aligned. Both requests report back to this fragment and are told apart
 * by request code: a successful list response replaces items, a successful cancel response removes
 * cancelItems. Subclasses supply the module, parser, id, detail intent and row binding.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.app.IParser;
import com.telveno.android.model.app.ResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 海淘模块的收藏列表(项目, 资讯): 管理模式下勾选后删除, 或全部清空(取消收藏).
 * 子类给出接口所在模块、解析器、条目的 id、详情页和行内容.
 */
public abstract class OverseaCollectionFragment<T> extends Fragment implements RequestListener, AdapterView.OnItemClickListener {

    /**
     * Request codes passed to RequestManager and handed back in the callbacks, so onRequestSuccess
     * can tell a list load from a cancel.
     */
    private static final int REQUEST_LIST = 0;
    private static final int REQUEST_CANCEL = 1;
    private ListView listView;
    /**
     * When true, rows show checkboxes and taps toggle checks instead of opening details.
     */
    private boolean manageMode = false;
    /**
     * Rows currently shown; the adapter reads from this list and ListView positions index into it.
     */
    private List<T> items = new ArrayList<>();
    // 正在取消收藏的条目, 成功后从列表移除
    private List<T> cancelItems = new ArrayList<>();

    /** 接口所在的模块, 如 "ovsadvice" */
    protected abstract String module();

    /**
     * Parser for the collect_list response; its result data is handed to listOf.
     */
    protected abstract IParser<? extends Result<?>> listParser();

    /**
     * Pulls the item list out of the parsed data; it may receive null and may return null.
     */
    protected abstract List<T> listOf(Object data);

    /**
     * Text id sent for one item in the cancel request.
     */
    protected abstract String idOf(T item);

    protected abstract Intent detailIntent(T item);

    /** 行内的图片、名称和说明 */
    protected abstract void bind(T item, ImageView image, TextView name, TextView desc);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oversea_collection, container, false);
        listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Loads the list each time the view is created, with the signed common parameters; the
        // response arrives in onRequestSuccess with REQUEST_LIST.
        RequestManager.getInstance().request(REQUEST_LIST, "post", "http://api.restful.shop.example", module() + "/collect_list",
                RequestParameterFactory.getInstance().signedCommonParams(), listParser(), this);
        return view;
    }

    /**
     * Multiple-choice mode makes the ListView keep the check state; the redraw makes the row
     * checkboxes visible.
     */
    public void enterManageMode() {
        manageMode = true;
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks are cleared and choice mode turned off, then rows are redrawn with their checkboxes
     * hidden.
     */
    public void exitManageMode() {
        manageMode = false;
        listView.clearChoices();
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets each position's check through the ListView, which ignores setItemChecked while choice
     * mode is none, so this has an effect only after enterManageMode.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            listView.setItemChecked(i, selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the items at checked positions, e.g. checks at 0 and 2 of three items queue items 0
     * and 2, then sends a single cancel request for them.
     */
    public void deleteSelected() {
        cancelItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (listView.isItemChecked(i)) {
                cancelItems.add(items.get(i));
            }
        }
        cancelCollect();
    }

    /**
     * Queues every shown item for cancelling, whatever the check state or mode.
     */
    public void clearAll() {
        cancelItems.clear();
        cancelItems.addAll(items);
        cancelCollect();
    }

    /**
     * 多个id以逗号分隔, 一次取消收藏
     */
    private void cancelCollect() {
        // Nothing is sent when nothing is queued, e.g. deleteSelected with no rows checked.
        if (cancelItems.size() == 0) {
            return;
        }
        // Joins ids with commas, e.g. ids 12 and 15 become "12,15".
        StringBuilder ids = new StringBuilder();
        for (T item : cancelItems) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(idOf(item));
        }
        // The dialog is hidden again in either callback.
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_CANCEL, "post", "http://api.restful.shop.example", module() + "/cancel_collect",
                RequestParameterFactory.getInstance().withIdOnly(ids.toString()), new ResultParser(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        // Any result code other than "ok" leaves items, cancelItems and the checks as they are.
        if (!"ok".equals(result.getResult_code())) {
            return;
        }
        if (requestCode == REQUEST_LIST) {
            List<T> list = listOf(result.getData());
            items.clear();
            // A null list from listOf leaves items empty, so no rows are shown.
            if (list != null) {
                items.addAll(list);
            }
        } else {
            // Removes the cancelled items by equals; checks are cleared because the remaining rows
            // move to new positions and the stored checked positions would no longer match them.
            items.removeAll(cancelItems);
            listView.clearChoices();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        LoadingDialog.hide();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 管理模式下点击只切换勾选(由ListView记录), 否则进入详情
        if (manageMode) {
            // In multiple-choice mode the ListView has already toggled this position's check; the
            // redraw makes the row's checkbox show it.
            adapter.notifyDataSetChanged();
            return;
        }
        // position is used directly as an index into items, matching the adapter's order.
        startActivity(detailIntent(items.get(position)));
    }

    /**
     * Created as a field initializer, so it exists before onCreateView attaches it; getView reads
     * listView, which is set in onCreateView.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not an item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_oversea_entry, null);
            }
            CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_check);
            check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
            // Every getView sets the checkbox from the ListView's check for this position, so a
            // recycled row does not keep a previous row's check.
            check.setChecked(listView.isItemChecked(position));
            // Recycled row views are passed in, so bind must set every view it uses.
            bind(items.get(position), (ImageView) convertView.findViewById(R.id.iv_image),
                    (TextView) convertView.findViewById(R.id.tv_name), (TextView) convertView.findViewById(R.id.tv_desc));
            return convertView;
        }
    };
}
