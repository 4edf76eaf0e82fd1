/*
 * Shows member privileges three per ListView row, in left, center and right slots. The row count
 * is the element count divided by three and rounded up. Each filled slot gets its title and detail
 * text, and bindPrivilegeItem chooses a grey or normal logo from the privilege's status and
 * is_show. For usable privileges it also attaches a click that opens the privilege URL through
 * UrlManager. Slots past the end of the list, or holding null, are made INVISIBLE so the remaining
 * slots keep their positions.
 */
package com.telveno.android.viewadapter.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.RpccenterMemeber;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {

    /**
     * Only ever appended to by addPrivileges; it is never cleared.
     */
    private List<RpccenterMemeber.PrivilegeEntity> privileges;

    public PrivilegeAdapter(){
        privileges = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Ceiling division by three: 7 privileges give (7+2)/3 = 3 rows, and 6 give 2.
        return (privileges.size()+2)/3;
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

        ViewHolder holder = null;
        // A fresh row is built by the shared ViewHolder helper; a recycled row reads its holder
        // back from the view's tag.
        if (convertView == null) {

            holder = new ViewHolder(parent.getContext(), convertView, parent,
                    R.layout.item_member_vip_center);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 每行显示三个特权
        int dataPosition = position * 3;

        // Row n starts at index 3n. For every row below getCount that index is inside the list:
        // with 7 items, rows 0 to 2 start at 0, 3 and 6.
        RpccenterMemeber.PrivilegeEntity privilege = privileges.get(dataPosition);
        // A null element leaves the left slot invisible but still occupying its space.
        if(privilege != null){

            holder.findView(R.id.ll_vip_home_left).setVisibility(View.VISIBLE);

            holder.setText2(R.id.tv_vip_home_left_top, StringUtil.safeString(privilege.getRights_title()));
            holder.setText2(R.id.tv_vip_home_left_bottom, StringUtil.safeString(privilege.getRights_detail()));
            View itemLeft = holder.findView(R.id.ll_vip_home_left);
            bindPrivilegeItem(privilege, (ImageView) holder.findView(R.id.iv_vip_home_left), (TextView) holder.findView(R.id.tv_vip_home_left_corner), itemLeft);
        }
        else {
            holder.findView(R.id.ll_vip_home_left).setVisibility(View.INVISIBLE);
        }

        // Bounds check for the center slot. With 7 items, row 2 has no index 7, so its center and
        // right slots are hidden.
        if((dataPosition+1) < privileges.size()){
            privilege = privileges.get(dataPosition + 1);
            if(privilege != null) {
                holder.findView(R.id.ll_vip_home_center).setVisibility(View.VISIBLE);

                bindPrivilegeItem(privilege, (ImageView) holder.findView(R.id.iv_vip_home_center), (TextView) holder.findView(R.id.tv_vip_home_center_corner), holder.findView(R.id.ll_vip_home_center));

                holder.setText2(R.id.tv_vip_home_center_top, StringUtil.safeString(privilege.getRights_title()));
                holder.setText2(R.id.tv_vip_home_center_bottom, StringUtil.safeString(privilege.getRights_detail()));
            } else {
                holder.findView(R.id.ll_vip_home_center).setVisibility(View.INVISIBLE);
            }
        }else {
            holder.findView(R.id.ll_vip_home_center).setVisibility(View.INVISIBLE);
        }
        // Same check for the right slot, which is hidden when dataPosition+2 is past the end.
        if((dataPosition+2) < privileges.size()){
            privilege = privileges.get(dataPosition + 2);
            if(privilege != null) {
                holder.findView(R.id.ll_vip_home_right).setVisibility(View.VISIBLE);

                bindPrivilegeItem(privilege, (ImageView) holder.findView(R.id.iv_vip_home_right), (TextView) holder.findView(R.id.tv_vip_home_right_corner), holder.findView(R.id.ll_vip_home_right));

                holder.setText2(R.id.tv_vip_home_right_top, StringUtil.safeString(privilege.getRights_title()));
                holder.setText2(R.id.tv_vip_home_right_bottom, StringUtil.safeString(privilege.getRights_detail()));
            } else {
                holder.findView(R.id.ll_vip_home_right).setVisibility(View.INVISIBLE);
            }
        }else {
            holder.findView(R.id.ll_vip_home_right).setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Status "0" shows the grey logo with the corner badge and removes any click handler. Status
     * "1" hides the badge, shows the grey logo when is_show is 0 and the normal logo otherwise,
     * and makes the slot clickable. Any other status changes nothing in the slot.
     */
    private void bindPrivilegeItem(RpccenterMemeber.PrivilegeEntity privilege, ImageView imageView, TextView cornerView, View item) {


        if(privilege != null) {


            String status = privilege.getStatus();
            int is_show = privilege.getIs_show();
            if("0".equals(status)){
                ImageLoader.getInstance().displayImage(privilege.getGrey_logo(), imageView, DisplayOptions.DEFAULT_OPTIONS);
                cornerView.setVisibility(View.VISIBLE);
                // Clearing the listener matters because the slot view may be recycled from a row
                // where it was clickable.
                item.setOnClickListener(null);
            }else if("1".equals(status)){
                if(is_show == 0) {
                    ImageLoader.getInstance().displayImage(privilege.getGrey_logo(), imageView, DisplayOptions.DEFAULT_OPTIONS);
                    cornerView.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(privilege.getRights_logo(), imageView, DisplayOptions.DEFAULT_OPTIONS);
                    cornerView.setVisibility(View.GONE);
                }
                if (privilege != null) {
                    // The privilege travels on the tag so the one shared listener knows which URL
                    // and title to open.
                    item.setTag(privilege);
                    item.setOnClickListener(mOnClickListener);
                }
            }
            
            
        }
    }


    /**
     * Views with no tag are ignored; otherwise the privilege's URL is opened with its title as the
     * page title.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(tag != null) {
                RpccenterMemeber.PrivilegeEntity privilege = (RpccenterMemeber.PrivilegeEntity) tag;
                UrlManager.getInstance().handlerUrlDataWebView(privilege.getUrl(), privilege.getRights_title());
            }
        }
    };



    /**
     * A null member, or a null or empty privilege list, is ignored. Otherwise the privileges are
     * appended after any added earlier and the rows are refreshed.
     */
    public void addPrivileges(RpccenterMemeber memeber) {
        if(memeber == null){
            return;
        }
        List<RpccenterMemeber.PrivilegeEntity> privilege = memeber.getPrivilege();
        if(privilege != null && privilege.size()>0) {
            privileges.addAll(privilege);
            notifyDataSetChanged();
        }



    }
}
