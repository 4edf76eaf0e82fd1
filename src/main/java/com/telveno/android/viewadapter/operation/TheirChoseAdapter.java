/*
 * Fills a grid of recommended goods with image, title and price, and opens a goods detail screen
 * when an image is tapped. The constructor takes its data from the home fragment of the hosting
 * MainActivity, so that fragment must already be registered under its tag before the adapter is
 * built. Each bind stores the product id on the image view, and the click listener reads it back
 * from the tapped view instead of capturing the position.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.fragment.operation.HomeFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TheirChoseAdapter extends BaseAdapter {
    /**
     * Holds the list the home fragment returns; getCount treats null as an empty grid.
     */
    List<TheirChoseData.TheirchoseEntity> itemList;
    private TheirChoseData.TheirchoseEntity currentItem;

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException; if no fragment
     * has the tag, the lookup returns null and the following call throws NullPointerException.
     */
    public TheirChoseAdapter(Context context) {
        MainActivity activity = (MainActivity) context;
        itemList = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("homeFragment")).getTheirchoseList();
    }

    @Override
    public int getCount() {
        return (itemList == null) ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TheirChoseViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TheirChoseViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.operation_gradview_theirchose_item, null);
            viewHolder.imageView = (UrlResizeImageView) convertView.findViewById(R.id.iv_theirchoice_Img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_theirchoice_title);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_theirchoice_price);
            viewHolder.thumbUrl = itemList.get(position).getThumb();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TheirChoseViewHolder) convertView.getTag();
        }
        // currentItem is overwritten on every bind, so it only reflects the row drawn most
        // recently.
        currentItem = itemList.get(position);
        // The view holder sits on the row view's tag, leaving the image view's own tag free for
        // the product id, which the listener reads back when the image is tapped.
        viewHolder.imageView.setTag(itemList.get(position).getProduct_id());
        viewHolder.title.setText(currentItem.getSku_title());
        viewHolder.priceView.setText("￥" + currentItem.getProduct_price());
        ImageLoader.getInstance().displayImage(currentItem.getThumb(), viewHolder.imageView,DisplayOptions.displayOptionsBasic);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();

                Intent intent = new Intent();
                intent.setClass(FifthAveApplication.getContext(), NewGoodDetailsActivity.class);
                // The activity is started from the application context rather than an activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is set; Android requires it for starts from
                // a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",id);
                FifthAveApplication.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    class TheirChoseViewHolder {
        public UrlResizeImageView imageView;
        TextView title;
        String id;
        TextView priceView;
        String thumbUrl;
    }
}
