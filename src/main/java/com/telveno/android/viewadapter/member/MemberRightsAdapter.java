/*
 * Lists member privileges, each row showing an icon, a name and a variable number of explanation
 * lines. setData fills or replaces the privilege list, logs every explanation and asks for a
 * redraw. getView reuses the row shell through RightsViewHolder but rebuilds the explanation lines
 * on every bind. It inflates one child view per explain entry into explainContainer and styles it
 * with HTML when the entry has a special tag.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.MemberRightsData;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.presenter.activity.app.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class MemberRightsAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Only setData writes this list; all reads go through position.
     */
    private List<MemberRightsData.PrivilegeBean> privileges = new ArrayList<>();

    public MemberRightsAdapter(Context context) {

        this.mContext = context;
    }

    @Override
    public int getCount() {
        return privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightsViewHolder holder;
        if (convertView == null) {
            // Only the row shell is cached; the explanation lines inside explainContainer are not,
            // because their count differs per privilege.
            convertView = View.inflate(mContext, R.layout.item_member_rights_listview, null);
            holder = new RightsViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_privilege_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_privilege_name);
            holder.explainContainer = (LinearLayout) convertView.findViewById(R.id.ll_content_explain);
            convertView.setTag(holder);
        } else {
            holder = (RightsViewHolder) convertView.getTag();
        }
        String name = privileges.get(position).getPrivilege_name();
        String images = privileges.get(position).getImages();
        ImageLoader.getInstance().displayImage(images, holder.icon, DisplayOptions.displayOptionsBasic);
        holder.name.setText(name);
        // The explanation lines are rebuilt on every bind, so a recycled row must drop the lines
        // it showed for its previous position before new ones are added.
        List<MemberRightsData.PrivilegeBean.ExplainBean> explain = privileges.get(position).getExplain();
        //先清除原有的视图
        holder.explainContainer.removeAllViews();
        //然后进行添加生成多少条详细信息
        for (int i = 0; i < explain.size(); i++) {
            // A fresh child view is inflated per explain entry, so hiding the special text on one
            // entry never carries over to another.
            View itemView = View.inflate(mContext, R.layout.item_member_rights_listview_explain_view, null);
            TextView tvItem = (TextView) itemView.findViewById(R.id.tv_explain_item);//描述内容
            TextView tvItemSpecial = (TextView) itemView.findViewById(R.id.tv_explain_item_special);//描述特殊标示内容
            //取出单条内容设置给视图
            String special = explain.get(i).getSpecial();
            String itemName = explain.get(i).getName();
            //详细内容信息
            if (!"".equals(special)) {
                // With a special tag, the name is set bold in one color and the tag bold in
                // parentheses in another; a special of "x2" shows as " (x2)" next to the name.
                CharSequence itemNameSpecial = Html.fromHtml(" <font color='#ffaa00'><b>(" + special + ")</b></font>");
                CharSequence spanned = Html.fromHtml("<font color='#ffffff'><b>" + itemName + "</b></font>");
                tvItem.setText(spanned);
                tvItemSpecial.setText(itemNameSpecial);
            } else {
                // An empty special shows the plain name and hides the special view.
                tvItem.setText(itemName);
                tvItemSpecial.setVisibility(View.GONE);
            }
            //视图添加到容器
            holder.explainContainer.addView(itemView);
        }

        return convertView;
    }


    /**
     * Null data is ignored. isRefresh_more true clears the list before adding, false appends. The
     * new entries are logged before the redraw.
     */
    public void setData(List<MemberRightsData.PrivilegeBean> data, boolean isRefresh_more) {
        if (data != null) {
            if (isRefresh_more) {
                privileges.clear();
            }
            privileges.addAll(data);
            //输出log的内容
            logExplains(data);

            notifyDataSetChanged();
        }
    }

    private class RightsViewHolder {
        ImageView icon;
        TextView name;
        LinearLayout explainContainer;
    }

    /***
     * 逐条输出权益说明的log
     */
    private void logExplains(List<MemberRightsData.PrivilegeBean> mPrivilegedList) {
        // Each explanation of each privilege in the given batch is logged at error level under the
        // tag "UserMemberRightsActivity", as name, "-------", special.
        for (int i = 0; i < mPrivilegedList.size(); i++) {
            MemberRightsData.PrivilegeBean privilegeBean = mPrivilegedList.get(i);
            privilegeBean.getImages();
            privilegeBean.getPrivilege_name();
            List<MemberRightsData.PrivilegeBean.ExplainBean> explainList = privilegeBean.getExplain();
            for (int j = 0; j < explainList.size(); j++) {
                MemberRightsData.PrivilegeBean.ExplainBean explainBean = explainList.get(j);
                Logger.logError("UserMemberRightsActivity", explainBean.getName() + "-------" + explainBean.getSpecial());
            }
        }

    }
}
