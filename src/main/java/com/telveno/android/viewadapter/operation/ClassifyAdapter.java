/*
 * Lists first-level goods categories. Each row shows the category name above a grid of its child
 * categories, which ClassifyGridAdapter fills. bindHolder builds a new grid adapter on each bind
 * and passes the selected name down so the grid can highlight the matching child. Rows with
 * children open and close their grid on tap and swap the arrow icon. Rows without children get an
 * empty, visible grid and no tap handling. Taps on grid cells reach the listener from setListener
 * as a (row position, cell position) pair.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {
    private List<GoodsClassifySecondLevelData.AllCateBean> classifies;
    /**
     * Passed unchanged to every grid adapter, which compares it with each child entry.
     */
    private String selectedName;
    /**
     * Kept only for building the nested grid adapters.
     */
    private Context context;
    private final LayoutInflater inflater;
    private ClassifyItemClickListener listener;

    public ClassifyAdapter(Context context, String selectedName, List<GoodsClassifySecondLevelData.AllCateBean> classifies) {
        this.context = context;
        this.selectedName = selectedName;
        this.classifies = classifies;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassifyViewHolder) holder, position);
    }

    public ClassifyViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_screen_classification_fragment_adapter, parent, false);
        return new ClassifyViewHolder(v);
    }

    public void bindHolder(final ClassifyViewHolder holder, final int position) {
        holder.title.setText(classifies.get(position).getPname());
        // A null children list and an empty one both go to the else branch.
        if (classifies.get(position).getChildren() != null
                && classifies.get(position).getChildren().size() > 0) {
            // Child values and child names go in as two parallel lists. The grid counts cells from
            // the first list and reads each label from the second at the same index.
            holder.subGrid.setAdapter(new ClassifyGridAdapter(context, selectedName, classifies.get(position).getChildren(),
                    classifies.get(position).getChildren_name()));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility is flipped first and then read back, so the arrow matches the new
                    // state. A visible grid becomes GONE and shows the down arrow; a hidden grid
                    // becomes VISIBLE and shows the up arrow.
                    holder.subGrid.setVisibility(holder.subGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.icon.setImageResource(holder.subGrid.getVisibility() == View.VISIBLE ?
                            R.mipmap.screen_fragment_arrow_up : R.mipmap.screen_fragment_arrow_down);
                }
            });
        } else {
            // Clearing the adapter and click listener and resetting the arrow undoes anything left
            // on a recycled holder that last showed a row with children.
            holder.subGrid.setAdapter(null);
            holder.subGrid.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(null);
            holder.icon.setImageResource(R.mipmap.screen_fragment_arrow_up);
        }
        // Set in both branches. With a null grid adapter the grid has no cells, so nothing can
        // trigger it for rows without children.
        holder.subGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int subPosition, long id) {
                listener.onSubItemClick(position, subPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and the list size otherwise.
        return (classifies == null || classifies.size() <= 0) ? 0 : classifies.size();
    }

    public void setListener(ClassifyItemClickListener listener) {
        this.listener = listener;
    }

    public interface ClassifyItemClickListener {
        void onSubItemClick(int position, int subPosition);
    }

    /**
     * The four views, including the nested MyGridView, are looked up once per holder and reused on
     * every rebind.
     */
    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView title;
        ImageView icon;
        MyGridView subGrid;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            subGrid = (MyGridView) itemView.findViewById(R.id.gv_view);
        }
    }
}
