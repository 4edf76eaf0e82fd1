/*
 * List adapter for the user's published activities, shown inside FunctionOrdersListActivity.
 * updateItems fills the rows, and getView shows each activity with counts and status. When
 * listType is "1", getView also shows an end-activity button tagged with its row position. A tap
 * on that button opens a confirm dialog, and confirming sends endActivity. A successful "ok" reply
 * goes out as a broadcast, and the activity's response is up to its receivers.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.customview.FunctionDialog;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyFunctionData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFunctionAdapter extends BaseAdapter {
    public List<MyFunctionData.ListBean> items = new ArrayList<>();
    private FunctionOrdersListActivity activity;

    public MyFunctionAdapter(Context context, String type) {
        // The context is cast to FunctionOrdersListActivity, so building this adapter from any
        // other context throws ClassCastException.
        this.activity = (FunctionOrdersListActivity) context;
        // Only the value "1" shows the end-activity button in each row.
        this.listType = type;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_myfunction, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyFunctionData.ListBean item = items.get(position);
        holder.img.setType(1);
        holder.img.setBorderRadiusByPx(R.dimen.size5);
        ImageLoader.getInstance().displayImage(item.getThumb(),
                holder.img, DisplayOptions.displayOptionsBasic);
        holder.title.setText(item.getTitle());
        holder.type.setText(item.getOffline_name());
        holder.detail.setText(item.getActivity_address());
        holder.bookNum.setText("已报名:  " + item.getEnroll_total());
        holder.joinNum.setText("已参加:  " + item.getAlready_join());
        holder.status.setText(item.getShow_status());
        // Visibility is set in both branches because a recycled row may come from either state.
        if ("1".equals(listType)) {
            holder.tvLikeMyfuncitonDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikeMyfuncitonDetail.setVisibility(View.GONE);
        }
        // The tag is set again on each bind so a recycled button points at its current row.
        holder.tvLikeMyfuncitonDetail.setTag(position);
        // One shared listener serves every row and finds the row through the tag.
        holder.tvLikeMyfuncitonDetail.setOnClickListener(endActivityClickListener);
        return convertView;
    }
    private String listType;
    private FunctionDialog dialog;
    private View dialogView;
    /**
     * Reads the position from the tag when tapped and looks up the activity id from the current
     * items.
     */
    private View.OnClickListener endActivityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemPosition = (int) v.getTag();
            MyFunctionData.ListBean listBean = items.get(itemPosition);
            final String activityId = listBean.getActivity_id();
        showEndActivityDialog(activityId);
        }
    };

    /**
     * The dialog and its view are created once and reused. The button listeners are replaced on
     * each call, so confirm always ends the most recently chosen activity.
     */
    private void showEndActivityDialog(final String activityId) {
        if (dialog == null) {
            dialog = new FunctionDialog(activity);
        }
        if (dialogView == null) {
            dialogView = View.inflate(activity, R.layout.dailog_sure_join_activity, null);
        }
        TextView tvDailogSureJion = (TextView) dialogView.findViewById(R.id.tv_dailog_sure_jion);
        // The prompt asks whether to end the activity early.
        tvDailogSureJion.setText("您确定要提前结束活动么?");
        TextView tvSureJion = (TextView) dialogView.findViewById(R.id.tv_sure_sure_join);     //确定
        TextView tvCancleJion = (TextView) dialogView.findViewById(R.id.tv_cancle_sure_join);  //取消
        tvSureJion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent first, and the dialog is dismissed right after, without
                // waiting for the reply.
                RequestApi.endActivity(activityId, new RequestListener() {

                    @Override
                    public void onRequestStart(int requestCode) {
                        // A loading indicator covers the request and is hidden in both the success
                        // and the error callback.
                        LoadingDialog.show();
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                        LoadingDialog.hide();
                        // The server's message is shown for every reply, whatever its result code.
                        ToastUtil2.showCenterToast(activity, result.getResult_msg());
                        if ("ok".equals(result.getResult_code())) {
                            Intent intent = new Intent();
                            // Only an "ok" result sends this broadcast action, so other screens
                            // can react to the ended activity.
                            intent.setAction("com.telveno.android.comunity.activity");
                            activity.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {

                        // Errors only hide the loading indicator and show no message.
                        LoadingDialog.hide();
                    }
                });
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        tvCancleJion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }

            }
        });
        // The same content view is set on each call, and its texts and listeners were already
        // refreshed above.
        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * With clearBefore set, old rows are dropped first. notifyDataSetChanged is called every time,
     * so a list cleared to no rows is redrawn too.
     */
    public void updateItems(List<MyFunctionData.ListBean> list, boolean clearBefore) {
        if(clearBefore) {
            items.clear();
        }
        if (null != list && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
    static class ViewHolder {
        @Bind(R.id.img_item_myfunction)
        RoundImageView img;
        @Bind(R.id.tv_title_item_myfunction)
        TextView title;
        @Bind(R.id.tv_type_item_myfunction)
        TextView type;
        @Bind(R.id.tv_detail_item_myfunction)
        TextView detail;
        @Bind(R.id.tvb_number_item_myfunction)
        TextView bookNum;
        @Bind(R.id.tvb_joinnumber_item_myfunction)
        TextView joinNum;
        @Bind(R.id.tv_status_item_myfunction)
        TextView status;
        @Bind(R.id.tv_like_myfunciton_detail)
        TextView tvLikeMyfuncitonDetail;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
