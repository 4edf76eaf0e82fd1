/*
 * Binds a list of experience reports to item views that show a thumbnail, author avatar, report
 * text, author name and a like count, and sends taps either to a detail screen or to a like
 * request. getView reuses a holder stored in each view's tag and re-binds every field on each
 * call. It tags the row layout with its position and the like text with the report id. onClick
 * tells the two views apart by id. The like path checks login first, sends the like request, and
 * on success edits the matching beans in the shared list and calls notifyDataSetChanged so getView
 * redraws the count and the selected state.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberReportListData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.member.MemberExperienceReportDetailActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExperienceReportAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Shared with the caller: likeReport edits these beans in place, so whoever holds this list
     * sees the new count and liked flag.
     */
    List<MemberReportListData.ReportBean> list;
    private String report_id;

    public ExperienceReportAdapter(Context context, List<MemberReportListData.ReportBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list never asks getView for a position in that
        // case.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExperienceHolder holder;
        // The finds run only when a new row is inflated; a recycled row brings its holder back
        // through the view tag.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_gradview_activity_experience_report, null);
            holder = new ExperienceHolder();
            holder.reportListLayout = (LinearLayout) convertView.findViewById(R.id.ll_report_list);
            holder.reportImage = (RoundImageView) convertView.findViewById(R.id.riv_report_list);
            holder.reportHeadImage = (RoundImageView) convertView.findViewById(R.id.report_head_list);
            holder.pointThreeText = (TextView) convertView.findViewById(R.id.tv_point_three);
            holder.reportTitleText = (TextView) convertView.findViewById(R.id.tv_report_title_list);
            holder.neckText = (TextView) convertView.findViewById(R.id.tv_neck_list);
            holder.zanNumText = (TextView) convertView.findViewById(R.id.tv_zan_num_list);

            convertView.setTag(holder);
        }else{
            holder = (ExperienceHolder) convertView.getTag();
        }

        MemberReportListData.ReportBean report = list.get(position);
        ImageLoader.getInstance().displayImage(report.getThumb(), holder.reportImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(report.getAvatar(), holder.reportHeadImage, DisplayOptions.displayOptionsBasic);
        holder.reportTitleText.setText(report.getReport_detail());
        String username = report.getUsername();
        username = StringUtil.safeString(username);
        holder.neckText.setText(username);
        holder.zanNumText.setText(report.getLike_number());
        String is_like = report.getIs_like();
        // The selected state is set in both branches because a recycled view keeps the state of
        // the row it showed before; is_like "1" marks a liked report.
        if("1".equals(is_like)){
            holder.zanNumText.setSelected(true);
        }else{
            holder.zanNumText.setSelected(false);
        }

        report_id = report.getReport_id();

        // The row tag holds the position, which onClick uses to look up the report id; the like
        // view's tag holds the report id itself, which is passed to likeReport.
        holder.reportListLayout.setTag(position);
        holder.reportListLayout.setOnClickListener(this);
        holder.zanNumText.setOnClickListener(this);
        holder.zanNumText.setTag(report.getReport_id());

        // A name longer than six characters shows the ellipsis view, so a seven-character name
        // makes it VISIBLE; INVISIBLE rather than GONE keeps the row's layout space the same.
        if(username.length()>6){
            holder.pointThreeText.setVisibility(View.VISIBLE);
        }else{
            holder.pointThreeText.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()){
            case R.id.ll_report_list:
                // Opens the report detail screen with the tapped report's id under the "id" extra.
                Intent intent = new Intent(context, MemberExperienceReportDetailActivity.class);
                intent.putExtra("id", list.get(position).getReport_id());
                context.startActivity(intent);
                break;
            // The like view passes its own tag and itself, so the request uses that row's id and
            // reads that row's current count.
            case R.id.tv_zan_num_list:
                //点赞
                likeReport((String) v.getTag(), (TextView) v);
                break;
        }
    }

    class ExperienceHolder{
        LinearLayout reportListLayout;
        RoundImageView reportImage;
        RoundImageView reportHeadImage;
        public TextView pointThreeText;
        TextView reportTitleText;
        TextView neckText;
        TextView zanNumText;
    }

    private void likeReport(final String id,final TextView textView){
        // The count is captured from the view text before the login check runs, so the increment
        // below starts from what was on screen at the tap.
        final String likeNum = (String) textView.getText();
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                // When the user is not logged in, the login screen opens and no like request is
                // sent.
                if(isLogin){
                    RequestApi.addMemberLike(id, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {

                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int expireTime, Result<?> result) {
                            // Result code "ok" counts the like and "error" means the user already
                            // liked it; any other code changes nothing and shows no message.
                            String resultFlag = result.getResult_code();
                            resultFlag = StringUtil.safeString(resultFlag);
                            if("ok".equals(resultFlag)){
                                // The current count is read from the view text when tapped and must be a
                                // plain integer, for example "12" becomes "13".
                                int num = Integer.valueOf(likeNum);
                                num++;
                                // Every bean with the tapped id is updated, so duplicate entries
                                // stay in step; the view text is not set here but is redrawn by
                                // notifyDataSetChanged.
                                for(MemberReportListData.ReportBean report : list){
                                    if(id.equals(report.getReport_id())){
                                        report.setLike_number(num+"");
                                        report.setIs_like("1");
                                    }
                                }
                                notifyDataSetChanged();
                            }else if("error".equals(resultFlag)){
                                LoadingDialogUtil.showToast(context, "您已经点赞了");
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable t) {
                            // A failed request only shows a toast; the count and the liked state
                            // stay as they were.
                            LoadingDialogUtil.showToast(context, "点赞失败");
                        }
                    });

                }else{
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }
}
