/*
 * Shows flagship-page search results as list rows, each with a background image, a logo, a title
 * and a follow label, and lets a logged-in user follow a page. Callers feed rows through addItems,
 * and getView binds each row through a reused ViewHolder and attaches a click handler to the
 * follow label. That handler goes through LoginChecker. It then either sends a collect request,
 * whose success flips the row's is_collect to "1" and redraws, or opens a login screen.
 */
package com.telveno.android.viewadapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.search.SearchFlagShipData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FlagshipAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing list for every row. It is assigned only here and is afterwards cleared or appended
     * to, never replaced.
     */
    private List<SearchFlagShipData.MbpageListBean> items = new ArrayList<>();
    private String pid;
    private String is_collect;
    ViewHolder viewHolder;

    public FlagshipAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isRefresh true the old rows are dropped before appending, so a refresh replaces the
     * page. With false the new rows are appended after the current ones. A null or empty list adds
     * nothing and returns at once.
     */
    public void addItems(List<SearchFlagShipData.MbpageListBean> items, boolean isRefresh) {
        if (isRefresh) {
            this.items.clear();
        }
        if (items == null || items.size() <= 0) {
            return;
        } else {
            this.items.addAll(items);
            FlagshipAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are cleared or added.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated and its child views are looked up once and cached in its tag.
        // A recycled row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_flagship, null);
            viewHolder.backgroundImage = convertView.findViewById(R.id.iv_flagship_background);
            viewHolder.flagshipLayout = convertView.findViewById(R.id.linear_flagship);
            viewHolder.pageLogo = convertView.findViewById(R.id.img_item_flagship);
            viewHolder.titleText = convertView.findViewById(R.id.tv_goodname_flagship);
            viewHolder.followText = convertView.findViewById(R.id.tv_isfollowed_flagship);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both images go through the shared ImageLoader with the basic display options. Setting
        // them on every bind replaces whatever a recycled row showed before.
        ImageLoader.getInstance().displayImage(items.get(position).getImg_url(), viewHolder.backgroundImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(items.get(position).getPage_logo(), viewHolder
                .pageLogo, DisplayOptions.displayOptionsBasic);
        viewHolder.titleText.setText(items.get(position).getTitle());
        pid = items.get(position).getPid();
        is_collect = items.get(position).getIs_collect();
        // Only the exact string "0" shows the "+ 关注" (follow) prompt. "1", any other value or null
        // shows "已关注" (followed).
        if ("0".equals(is_collect)) {
            viewHolder.followText.setText("+ 关注");
        } else {
            viewHolder.followText.setText("已关注");
        }

        // A fresh listener is set on every bind, so a recycled label always acts on the position
        // it currently shows. The final position is captured for the nested callbacks.
        viewHolder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                    @Override
                    public void onLogin(boolean logined) {
                        // The label's current text, not the row's is_collect, decides whether a
                        // request is sent. A row already showing "已关注" only gets a toast.
                        if (logined) {
                            // v is the clicked row's follow label
                            if (((TextView) v).getText().equals
                                    ("已关注")) {
                                LoadingDialogUtil.showToast(context, "您已关注");
                            } else {

                                // Sends the tapped row's pid to the collect request. Nothing
                                // happens on request start.
                                RequestApi.addGoodsCollect(items.get(position).getPid(), new RequestListener() {
                                    @Override
                                    public void onRequestStart(int requestCode) {
                                    }

                                    @Override
                                    public void onRequestSuccess(int requestCode, int successCode, Result<?> response) {
                                        // Only a result_code of "ok" counts, and any other code
                                        // shows nothing. Marking the row "1" and calling
                                        // notifyDataSetChanged makes the next bind show "已关注".
                                        if (response.getResult_code().equals("ok")) {
                                            LoadingDialogUtil.showToast(context, "关注成功");
                                            items.get(position).setIs_collect("1");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onRequestError(int requestCode, Throwable e) {
                                        // A failed request only shows a toast, and the row's state
                                        // and label stay as they were.
                                        LoadingDialogUtil.showToast(context,
                                                "关注失败");
                                    }
                                });
                            }
                        } else {
                            LoadingDialogUtil.showToast(context, "请先登录");
                            // The saved preference picks the login screen. A missing value
                            // defaults to true, so the fast login screen is the default.
                            boolean is_fast_login = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                            if (is_fast_login) {
                                Intent intent = new Intent(context, FastLoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, AccountPasswordLoginActivity.class);
                                context.startActivity(intent);
                            }

                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Child views found once per inflated row and stored as that row view's tag.
     */
    class ViewHolder {
        ImageView backgroundImage;
        ImageView pageLogo;
        TextView followText;
        TextView titleText;
        LinearLayout flagshipLayout;
    }
}
