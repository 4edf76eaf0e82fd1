/*
 * Builds an expandable category list where each row shows a category's thumbnail, Chinese name and
 * English name. Each row also holds a grid of child categories, visible only while the row's show
 * flag is set. Tapping a thumbnail toggles that row's flag, clears every other row's flag and
 * redraws, so after any tap at most one row is expanded. Tapping a child cell opens
 * NewClassifyDefaultActivity with that child's id. The list can start empty and be filled later
 * through appendData.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.GoodsClassifyData_V2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：商品分类适配器
 */
public class CategoryAdapter extends BaseAdapter implements View.OnClickListener {
    private GoodsClassifyData_V2 classifyItem;
    private Context context;
    /**
     * With the two-argument constructor this is the caller's own list, so appendData adds rows to
     * that same list.
     */
    List<GoodsClassifyData_V2> list;
    public CategoryAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public CategoryAdapter(Context context, List<GoodsClassifyData_V2> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Null input is ignored. Any other list is appended and a redraw is requested, even when the
     * list is empty.
     */
    public void appendData(List<GoodsClassifyData_V2> data) {
        if(data != null){
            this.list.addAll(data);
            this.notifyDataSetChanged();

        }

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so AdapterView.getItemAtPosition yields null here;
        // callers must read the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CategoryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_fragment_classify_v2,
                    null);
            holder = new CategoryViewHolder();
            // 查找控件
            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.iv_thumb_cata_v2);
            holder.triangleView = (ImageView) convertView.findViewById(R.id.iv_traingle_cata_v2);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cata_name_v2);
            holder.nameEnView = (TextView) convertView.findViewById(R.id.tv_cata_name_en_v2);
            holder.gridView = (CustomGridView) convertView.findViewById
                    (R.id.gridview_cata_cata_v2);
            // 绑定holder
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        Log.d("获得分类名称", "----" + list.get(position).getCata_name());
        
        ImageLoader.getInstance().displayImage(list.get(position).getCata_thumb(),
                holder.thumbView, DisplayOptions.displayOptionsBasic);

        // Visibility is set in both branches because rows are recycled; otherwise a recycled view
        // from an expanded row would keep showing its grid.
        if (list.get(position).isShow()) {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.triangleView.setVisibility(View.VISIBLE);
        } else {
            holder.gridView.setVisibility(View.GONE);
            holder.triangleView.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so it captures this row's final position.
        // Example with rows A, B and C, where B is expanded: tapping A sets A true and clears B
        // and C, leaving only A expanded; tapping A again sets it false, and no row stays
        // expanded.
        holder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0; i < list.size(); i++){
                        if(i == position){
                            list.get(position).setIsShow(!list.get(position).isShow());
                        }else {
                            list.get(i).setIsShow(false);
                        }
                }
                notifyDataSetChanged();
            }
        });

        holder.nameView.setText(list.get(position).getCata_name());
        holder.nameEnView.setText(list.get(position).getCata_name_en());

        final List<GoodsClassifyData_V2.ChildCataListBean> childList = list.get(position).getCata_list();
        // A fresh child adapter is made on every bind, so a recycled grid always shows the
        // children of the row now bound.
        ClassifyOperationCataAdapter classifyOperationCataAdapter =
                new ClassifyOperationCataAdapter(context, childList);
        holder.gridView.setAdapter(classifyOperationCataAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // This position is the index in the child grid and shadows the outer row position,
                // so the id comes from childList.
                Intent intent = new Intent(context,
                        NewClassifyDefaultActivity.class);
                intent.putExtra("id", childList.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Expects a view tagged with its row position as text. The tag is parsed to an int, and that
     * category's id and name are sent to NewClassifyDefaultActivity under the extra keys id and
     * tilte.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_image:
                String posi = v.getTag().toString();
                int position = Integer.parseInt(posi);
                String id = list.get(position).getId();
                String cata_name = list.get(position).getCata_name();
                Intent intent = new Intent(context, NewClassifyDefaultActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("tilte", cata_name);
                context.startActivity(intent);

                break;
            default:
                break;
        }
    }

    class CategoryViewHolder {
        ImageView thumbView;
        ImageView triangleView;
        TextView nameView;
        TextView nameEnView;
        CustomGridView gridView;
    }
}
