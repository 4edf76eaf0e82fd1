/*
 * Lists live shows in a ListView with a cover, times, host, subscriber count, a subscribe button
 * and a share button, and groups rows under a status header. setData fills the shared
 * subscribeList, and getView binds each row from it and tags the subscribe and share buttons with
 * the row index. Taps go through two shared listeners. Subscribe first checks login, then either
 * opens a subscribe dialog or sends a cancel request; on success it updates the entry's
 * is_subscribed in place and calls notifyDataSetChanged so the button redraws. The context must be
 * an Activity, because the dialogs cast it.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.dialog.SubscribeDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.VideoSubscriveList;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播订阅
 */

public class LiveSubscribeAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, start login activities and show toasts; the share and subscribe
     * dialogs cast it to Activity.
     */
    private final Context mContext;
    /**
     * The subscribe and unsubscribe flows change these entries in place, so getView reads their
     * is_subscribed flag on the next redraw.
     */
    private List<VideoSubscriveList.ListEntity> subscribeList = new ArrayList<VideoSubscriveList.ListEntity>();

    public LiveSubscribeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return subscribeList.size();
    }

    @Override
    public Object getItem(int position) {
        return subscribeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LiveViewHolder();
            convertView = View.inflate(mContext, R.layout.item_live, null);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_live_bg);
            viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_live_time);
            viewHolder.subscriberCountView = (TextView) convertView.findViewById(R.id.tv_live_people_number);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_item_live_type);
            viewHolder.liveTitleView = (TextView) convertView.findViewById(R.id.tv_item_live_title);
            viewHolder.publisherView = (TextView) convertView.findViewById(R.id.tv_item_live_publiser);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_live_title);
            // Set once when the row is created; recycled rows keep this background.
            viewHolder.statusView.setBackgroundResource(R.color.black);
            viewHolder.dividerView = convertView.findViewById(R.id.view_live_divider);
            viewHolder.liveStateIcon = (ImageView) convertView.findViewById(R.id.iv_live_or_rep);
            viewHolder.subscriberView = convertView.findViewById(R.id.view_live_subscriber);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.fashionhall_home_point);
            viewHolder.startOrNoView = (TextView) convertView.findViewById(R.id.fashionhall_start_or_no);
            viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.fashionhall_nick_name);
            viewHolder.likeButton = (TextView) convertView.findViewById(R.id.fashionhall_home_ding);
            viewHolder.shareView = convertView.findViewById(R.id.fashionhall_home_share);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LiveViewHolder) convertView.getTag();
        }
        VideoSubscriveList.ListEntity listEntity = subscribeList.get(position);
        String start_time = listEntity.getStart_time();
        if(listEntity != null){
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(listEntity.getShow_thumb()),viewHolder.coverView,DisplayOptions.displayOptionsBasic);

            // start_time may carry a fractional part, and only the text before the first dot is
            // parsed, so "1234.56" gives 1234. A value made only of dots splits to an empty array
            // and is skipped; other non-numeric text makes Long.valueOf throw
            // NumberFormatException.
            if(StringUtil.isNotEmpty(start_time)){
                String[] split = start_time.split("\\.");
                if(split.length > 0){
                    start_time = split[0];
                    long time = Long.valueOf(start_time).longValue();
                    String s = DateUtils2.formatFullDateTime(time);
                    viewHolder.startTimeView.setText(s);
                }
            }
            viewHolder.typeView.setText(listEntity.getShow_tag_name());
            viewHolder.publisherView.setText(listEntity.getNickname());
            viewHolder.liveTitleView.setText(listEntity.getShow_title());

        }
        // The last row hides its divider and every other row shows it; setting both cases resets
        // recycled views.
        if(position >= getCount() - 1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }
        else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // The state icon is always hidden here, though its selected state is still set below.
        viewHolder.liveStateIcon.setVisibility(View.GONE);
        viewHolder.subscriberCountView.setText(listEntity.getSubscribe_count() + " 人已订阅");
        ImageLoader.getInstance().displayImage(listEntity.getAvatar(), viewHolder.avatarView, DisplayOptions.displayOptionsBasic);
        viewHolder.nickNameView.setText(listEntity.getNickname());
        // When the first block ran, start_time was already cut to its integer part, so splitting
        // again leaves it unchanged. Here it feeds a countdown text instead of a full date.
        if(StringUtil.isNotEmpty(start_time)){
            String[] split = start_time.split("\\.");
            if(split.length > 0){
                start_time = split[0];
                String currentTime = DateUtils2.formatCountdown(Long.valueOf(start_time).longValue());
                viewHolder.startOrNoView.setText(currentTime);
            }

        }
        // is_subscribed 1 shows the 已订阅 label with the button not clickable; any other value shows
        // 订阅. Both branches set the text, colour, selection and clickability, so a recycled row
        // never keeps the other state.
        if(1 == listEntity.getIs_subscribed()){
            viewHolder.likeButton.setText("已订阅");
            viewHolder.likeButton.setTextColor(DimenUtils.getColor(R.color.textview_nine));
            viewHolder.likeButton.setSelected(true);
            viewHolder.likeButton.setClickable(false);
        }else{
            viewHolder.likeButton.setText("订阅");
            viewHolder.likeButton.setTextColor(DimenUtils.getColor(R.color.golden));
            viewHolder.likeButton.setSelected(false);
            viewHolder.likeButton.setClickable(true);
        }
        // The row index travels in the tag because the two listeners are shared by all rows.
        viewHolder.likeButton.setTag(position);
        viewHolder.likeButton.setOnClickListener(subscribeClickListener);
        viewHolder.shareView.setTag(position);
        viewHolder.shareView.setOnClickListener(shareClickListener);
        String status = listEntity.getStatus();
        // A null vid counts as empty, the same as "".
        String vid = StringUtil.nullToEmpty(listEntity.getVid());
        // The status header shows on the first row and where a new group starts relative to the
        // previous row. For status "1" with an empty vid, it shows only when the previous row's
        // vid is not null or "". Status "1" with a vid never shows it past row 0. For other statuses, it
        // shows when the status differs from the previous row.
        if (position ==  0 ){
            viewHolder.statusView.setVisibility(View.VISIBLE);
        } else {
            if (status != null) {
                if ("1".equals(status)) {
                    if ("".equals(vid)){
                        // For example, if rows 3 and 4 both have status "1" and an empty vid, row
                        // 4 hides the header because row 3 already started that group.
                        if ("".equals(StringUtil.nullToEmpty(subscribeList.get(position - 1).getVid()))) {
                            viewHolder.statusView.setVisibility(View.GONE);
                        } else {
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.statusView.setVisibility(View.GONE);
                    }

                } else {
                    // A non-"1" status that follows a "1" row shows the header; a later row with
                    // the same status hides it.
                    if (status.equals(subscribeList.get(position - 1).getStatus())) {
                        viewHolder.statusView.setVisibility(View.GONE);
                    } else {
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
            }
        }

        // Header text: status "1" with an empty vid reads 正在直播 and marks the icon selected, status
        // "1" with a vid reads 近期预告, and any other status, null included, reads 回放.
        if("1".equals(status)) {
            if ("".equals(vid)){
                viewHolder.statusView.setText("正在直播");
                viewHolder.liveStateIcon.setSelected(true);
            } else {
                viewHolder.liveStateIcon.setSelected(false);
                viewHolder.statusView.setText("近期预告");
            }
        } else {
            viewHolder.liveStateIcon.setSelected(false);
            viewHolder.statusView.setText("回放");
        }
        return convertView;
    }

    /**
     * Shared by every subscribe button. If the user is logged in, the row goes to subscribe.
     * Otherwise a login screen opens: the fast one when the is_fast_login preference is true or
     * unset, the account and password one when it is false.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                @Override
                public void onLogin(boolean isLogin) {
                    if (isLogin){
                        subscribe(position);
                    } else {
                        if (mContext != null) {
                            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                                mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                            } else {
                                mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Shares the tapped row's title, image and link through a simple share dialog; mContext must
     * be an Activity for the cast.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            VideoSubscriveList.ListEntity listEntity = subscribeList.get(position);
            ShareDialog.showSimpleShareDialog((Activity) mContext, listEntity.getShare_title(), listEntity.getShare_img(), listEntity.getShare_url());
        }
    };

    /**
     * Acts on the current flag. A value of 1 means already subscribed, so it cancels; otherwise it
     * opens the subscribe dialog with the show's id and title. The flag becomes 1 only when the
     * dialog reports success, and notifyDataSetChanged then redraws the button.
     */
    private void subscribe(int position) {
        if (mContext != null) {
            if (subscribeList != null) {
                final VideoSubscriveList.ListEntity listEntity = subscribeList.get(position);
                if ("1".equals(String.valueOf(listEntity.getIs_subscribed()))) {
                    unsubscribe(position);
                } else {
                    SubscribeDialog subscribeDialog = new SubscribeDialog((Activity) mContext);
                    subscribeDialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
                        @Override
                        public void subscribeCall(boolean isSubscribe) {
                            if (isSubscribe) {
                                listEntity.setIs_subscribed(1);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    subscribeDialog.show(listEntity.getId(), listEntity.getShow_title());
                }
            }
        }
    }

    /**
     * Sends the cancel request for the row's show id. Only a result code of "ok" resets the flag
     * to 0 and redraws. The server's message is shown as a toast in both cases, and a failed
     * request shows 网络错误 instead.
     */
    private void unsubscribe(int position) {
        if (subscribeList != null) {
            final VideoSubscriveList.ListEntity listEntity = subscribeList.get(position);
            RequestApi.cancelVideoSubscribe(listEntity.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int type, Result<?> resultObj) {
                    if ("ok".equals(resultObj.getResult_code())) {
                        listEntity.setIs_subscribed(0);
                        notifyDataSetChanged();
                    }
                    LoadingDialogUtil.showToast(mContext, resultObj.getResult_msg());
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialogUtil.showToast(mContext, "网络错误");
                }
            });
        }
    }

    /**
     * When clear is true, existing rows are dropped before appending. Null or empty data appends
     * nothing; the list is notified in every case.
     */
    public void setData(List<VideoSubscriveList.ListEntity> data, boolean clear) {
        if (clear) {
            subscribeList.clear();
        }
        if (data != null && data.size() > 0) {
            subscribeList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 直播类
     */
    class LiveViewHolder {
        ImageView coverView;//直播封面
        public TextView startTimeView;//开始时间
        public TextView subscriberCountView;//订阅人数
        public TextView likeButton;//订阅按钮
        public TextView typeView;//分类
        public TextView liveTitleView;//直播标题
        public TextView publisherView;//主持人名字
        public TextView statusView; //直播状态
        public View dividerView;//分割线
        public ImageView liveStateIcon;//直播状态图标
        public View subscriberView; //订阅
        public CircleImageView avatarView;//头像
        public TextView startOrNoView;//直播开始或结束
        public TextView nickNameView;//昵称
        public View shareView;//分享
    }
}
