/*
 * Shows live-show entries in a BaseAdapter and gives each row one action button whose label and
 * behavior depend on the mode passed to the constructor. getView binds the cover, times,
 * subscriber count and publisher from each entry. bindActionButton then stores the row position as
 * the button tag and attaches one shared listener. That listener reads the tag back and, by mode,
 * does one of three things: it starts a publisher registration that opens the recording screen,
 * asks for confirmation and then cancels the show, or opens the playback segment picker. Each of
 * these actions finds MyLiveListActivity through AppManager and does nothing if that activity is
 * not found.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityPublicerRegistData;
import com.telveno.android.data.community.MyLiveListData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.LiveRecordeActivity;
import com.telveno.android.presenter.activity.community.MyLiveListActivity;
import com.telveno.android.presenter.activity.community.SelectPlayBackActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播列表适配器.
 */

public class LiveListAdapter extends BaseAdapter {
    /**
     * Backing list for every row; setData appends to it or replaces it, and getCount and getItem
     * read it directly.
     */
    private List<MyLiveListData.ListEntity> liveList = new ArrayList<MyLiveListData.ListEntity>();
    /**
     * Mode fixed at construction: the values 1, 2 and 3 each pick a button label, a status icon
     * state and a click action. Any other value leaves the button text untouched and makes clicks
     * do nothing.
     */
    private int mType;
    /**
     * One listener is shared by every row's button; it relies on bindActionButton having stored
     * the row position as an Integer tag, which the cast unboxes.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is rewritten on each bind, so a recycled button reports the position of the
            // row it currently shows, not the row it was first inflated for.
            int position = (int) v.getTag();
            switch (mType) {
                case 1:
                    startRecording(position);
                    break;
                case 2:
                    showCancelDialog(position);
                    break;
                case 3:
                    openPlaybackSelect(position);
                    break;
                default:
                    break;
            }
        }
    };

    public LiveListAdapter(int type) {
        this.mType = type;
    }


    @Override
    public int getCount() {
        return liveList.size();
    }

    @Override
    public Object getItem(int position) {
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates item_my_live only when no recycled view is passed in, and caches its child views in
     * a LiveItemHolder kept as the view's tag. A recycled view reuses that holder, so each bind
     * overwrites only the views it touches; anything not reset here keeps its value from the
     * earlier row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemHolder holder;
        if (convertView == null) {
            holder = new LiveItemHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_my_live, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_live_bg);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_live_time);
            holder.peopleView = (TextView) convertView.findViewById(R.id.tv_live_people_number);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_item_live_type);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_live_title);
            holder.publisherView = (TextView) convertView.findViewById(R.id.tv_item_live_publiser);
            holder.dividerView = convertView.findViewById(R.id.view_live_divider);
            holder.liveStatusIcon = (ImageView) convertView.findViewById(R.id.iv_live_or_rep);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.fashionhall_home_point);
            holder.countdownView = (TextView) convertView.findViewById(R.id.fashionhall_start_or_no);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.fashionhall_nick_name);
            holder.actionButton = (TextView) convertView.findViewById(R.id.tv_my_livebtn);
            convertView.setTag(holder);
        } else {
            holder = (LiveItemHolder) convertView.getTag();
        }

        MyLiveListData.ListEntity data = liveList.get(position);
        String start_time = data.getStart_time();
        if (data != null) {
            //直播封面
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(data.getShow_thumb()), holder.coverView,
                    DisplayOptions.displayOptionsBasic);
            if (StringUtil.isNotEmpty(start_time)) {
                // split takes a regex, so the dot is escaped; only the text before the first dot
                // is parsed, e.g. "1500.25" gives "1500". A string made only of dots, such as
                // "...", splits into an empty array, which the length check skips.
                String[] times = start_time.split("\\.");
                if (times.length > 0) {
                    String  start = times[0];
                    // formatFullDateTime receives the same parsed number that formatCountdown
                    // receives further down.
                    holder.timeView.setText(DateUtils2.formatFullDateTime(Long.valueOf(start)));
                }
            }

            holder.typeView.setText(data.getShow_tag_name());
            holder.publisherView.setText(data.getNickname());
            holder.titleView.setText(data.getShow_title());
        }
        // Only the final index satisfies position >= count - 1, so the divider is hidden on the
        // last row and shown on all others, including recycled ones.
        if (position >= getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // nullToEmpty turns a missing vid into "", so the equality test below treats null and
        // empty alike.
        String vid = StringUtil.nullToEmpty(data.getVid());
        holder.peopleView.setText(data.getSubscribe_count() + " 人已订阅");
        ImageLoader.getInstance().displayImage(data.getAvatar(), holder.avatarView, DisplayOptions.displayOptionsBasic);
        holder.nicknameView.setText(data.getNickname());
        // Repeats the start_time parsing from above to fill the countdown text.
        if(StringUtil.isNotEmpty(start_time)) {
            String[] times = start_time.split("\\.");
            if (times.length > 0) {
                String  start = times[0];
                holder.countdownView.setText(DateUtils2.formatCountdown(Long.valueOf(start)));
            }
        }

        // With no vid the status icon is hidden; with a vid the icon is shown and the countdown is
        // hidden only in mode 3. bindActionButton runs afterwards and sets the icon visibility
        // again for modes 1 to 3, so this vid check decides the icon only for other modes.
        if ("".equals(vid)) {
            holder.liveStatusIcon.setVisibility(View.GONE);
        } else {
            holder.liveStatusIcon.setVisibility(View.VISIBLE);
            if(mType == 3){
                holder.countdownView.setVisibility(View.GONE);
            }else{
                holder.countdownView.setVisibility(View.VISIBLE);
            }
        }
        // Must run after the vid check, because it overrides liveStatusIcon visibility for modes 1
        // to 3.
        bindActionButton(holder, position);
        return convertView;
    }

    /**
     * 绑定按钮内容.
     */
    private void bindActionButton(LiveItemHolder holder, int position) {
        // Mode 1 shows the status icon selected, mode 3 shows it unselected, and mode 2 hides it;
        // each mode also sets its own button label.
        switch (mType) {
            case 1:
                holder.actionButton.setText("直播");
                holder.liveStatusIcon.setVisibility(View.VISIBLE);
                holder.liveStatusIcon.setSelected(true);
                break;
            case 2:
                holder.actionButton.setText("取消");
                holder.liveStatusIcon.setVisibility(View.GONE);
                break;
            case 3:
                holder.actionButton.setText("选择分段");
                holder.liveStatusIcon.setVisibility(View.VISIBLE);
                holder.liveStatusIcon.setSelected(false);
                break;
            default:
                break;
        }
        // The position tag is how the shared itemClickListener finds the tapped entry.
        holder.actionButton.setTag(position);
        holder.actionButton.setOnClickListener(itemClickListener);
    }

    /**
     * With isClear the old rows are dropped first; a null or empty list adds nothing, so
     * setData(null, true) empties the adapter. The view is refreshed in every case.
     */
    public void setData(List<MyLiveListData.ListEntity> liveList, boolean isClear) {
        if (isClear) {
            this.liveList.clear();
        }
        if (liveList != null && liveList.size() > 0) {
            this.liveList.addAll(liveList);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views, so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class LiveItemHolder {
        ImageView coverView;
        public TextView timeView;
        public TextView peopleView;
        public TextView typeView;
        public TextView titleView;
        public TextView publisherView;
        public View dividerView;
        public ImageView liveStatusIcon;
        public CircleImageView avatarView;
        public TextView countdownView;
        public TextView nicknameView;
        public TextView actionButton;
    }

    /**
     * 显示取消直播对话框.
     */
    private void showCancelDialog(final int position) {
        // The dialog is built on whatever activity AppManager reports as current. The positive
        // button only dismisses it; the negative button dismisses it and then calls cancelLive
        // with the captured position.
        final MyAlertDialog dialog = new MyAlertDialog(AppManager.getInstance().currentActivity());
        // Html.fromHtml renders the two font blocks as a bold black question followed, after two
        // line breaks, by a bold grey warning.
        dialog.setTitleText(Html.fromHtml("<font color='#000000'><b>确定要取消本场直播吗</b></font>" +
                "<br><br><font color='#999999'><b>取消后无法恢复，多次取消可能导致账号禁用！</b></font>"));
        dialog.setPositiveButton("放弃取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("坚持取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                cancelLive(position);
            }
        });
        dialog.show();
    }

    /**
     * 开始直播.
     */
    private void startRecording(int position) {
        // Only the entry id is passed on; the recording screen is opened later, from the
        // registration callback, once a session id is known.
        requestStartLive(liveList.get(position).getId());
    }

    /**
     * 打开直播已录视频选择页.
     */
    private void openPlaybackSelect(int position) {
        // The list activity is looked up rather than held, so the picker opens only if AppManager
        // still finds MyLiveListActivity.
        Activity activity = AppManager.findActivity(MyLiveListActivity.class);
        if (activity != null) {
            Intent intent = new Intent(activity, SelectPlayBackActivity.class);
            intent.putExtra("id", liveList.get(position).getId());
            intent.putExtra("title", liveList.get(position).getShow_title());
            activity.startActivity(intent);
        }
    }

    /**
     * 请求发布者身份注册
     */
    private void requestStartLive(final String id) {
        // Registers as publisher; on success it reads a session id from the result and opens
        // LiveRecordeActivity with both the id and session_id extras. The start and error
        // callbacks are empty, so a failed request changes nothing on screen.
        RequestApi.publisherRegister(new RequestListener() {
            @Override
            public void onRequestStart(int requstCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int code, Result<?> result) {
                // The cast expects publisherRegister to deliver CommunityPublicerRegistData as the
                // result data; a null data object skips the launch.
                CommunityPublicerRegistData publicerRegist = (CommunityPublicerRegistData) result.getData();
                if (publicerRegist != null) {
                    String session_id = publicerRegist.getSession_id();
                    Activity activity = AppManager.findActivity(MyLiveListActivity.class);
                    // The launch needs the list activity, a non-empty entry id and a non-empty
                    // session id; nullToEmpty makes a null id or session id count as empty.
                    if (activity != null && !"".equals(StringUtil.nullToEmpty(id)) && !"".equals(StringUtil.nullToEmpty(session_id))) {
                        Intent intent = new Intent(activity, LiveRecordeActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("session_id", session_id);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
            }

        });
    }

    /**
     * 取消直播.
     */
    private void cancelLive(final int position) {
        // The id is read when the dialog is confirmed, not when it was opened, so the position
        // must still point at the same entry by then.
        String id = liveList.get(position).getId();
        RequestApi.upLiveShow(id, "5", new RequestListener() {
            @Override
            public void onRequestStart(int requstCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int code, Result<?> result) {
                // Only a result code of "ok" counts as success; the list activity is then asked to
                // select the page that matches this adapter's mode.
                if ("ok".equals(result.getResult_code())) {
                    Activity activity = AppManager.findActivity(MyLiveListActivity.class);
                    if (activity != null) {
                        ((MyLiveListActivity) activity).selectPage(mType);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
            }

        });
    }
}
