/*
 * Draws a row of navigation tabs from items that each carry a title and a selected flag. A
 * selected tab gets dark text (#333333) and a visible underline; the others get grey text
 * (#999999) and a hidden line. The adapter only reports taps to NavItemClickListener and never
 * changes the flags, so whoever receives the tap must update them and refresh.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleImmigrationServiceNavData;

import java.util.List;

/**
 * 移民服务页面的导航标签, 选中的标签高亮并带下划线
 */
public class NavAdapter extends RecyclerView.Adapter<OverseaNavAdapter.NavHolder> {

    private Context context;
    private List<OverseaModuleImmigrationServiceNavData> navList;
    private NavItemClickListener listener;

    public NavAdapter(Context context, List<OverseaModuleImmigrationServiceNavData> navList) {
        this.context = context;
        this.navList = navList;
    }

    public interface NavItemClickListener {
        void onItemClick(int position);
    }

    public void setNavItemClickListener(NavItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OverseaNavAdapter.NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type is borrowed from OverseaNavAdapter; this adapter fills its title and
        // line fields.
        return new OverseaNavAdapter.NavHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaNavAdapter.NavHolder holder, final int position) {
        boolean selected = navList.get(position).isSelect();
        holder.title.setText(navList.get(position).getTitle());
        holder.title.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // INVISIBLE rather than GONE keeps the underline's space, so a tab's height does not
        // change when the selection moves.
        holder.line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time, so it is accurate only until the list
                    // changes without a rebind.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return navList == null ? 0 : navList.size();
    }
}
