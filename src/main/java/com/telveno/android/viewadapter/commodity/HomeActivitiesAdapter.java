/*
 * Holds home-page activity slides in its own list and shows each one as a background image view.
 * That view is also given the slide's link and title. setSlides either appends to or replaces the
 * current slides, and it always refreshes.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.commodity.HomeActivitiesData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Comment:
 * 首页活动数据的 Adapter
 *
 */
public class HomeActivitiesAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter owns this list, and setSlides copies elements into it with addAll. Later changes
     * to the caller's list therefore do not change the rows.
     */
    private List<HomeActivitiesData.SlideListBean> slideList = new ArrayList<HomeActivitiesData.SlideListBean>();

    public HomeActivitiesAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置新数据源
     *
     * @param slides  新数据
     * @param isClear 是否清空原有数据
     */
    public void setSlides(List<HomeActivitiesData.SlideListBean> slides, boolean isClear) {
        // When isClear is true the slides are replaced; otherwise they are appended. For example,
        // 3 slides then setSlides with 2 and false gives 5, while setSlides with 2 and true gives
        // 2.
        if (isClear) {
            slideList.clear();
        }
        // notifyDataSetChanged runs on every call, so a clear with a null or empty list shows too.
        if (slides != null && slides.size() > 0) {
            slideList.addAll(slides);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return slideList == null ? 0 : slideList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the slide bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_activities, null);
            holder = new ActivityViewHolder();
            holder.backgroundImage = (UrlImageView) convertView.findViewById(R.id.iv_item_background);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        // The link and title are set on the view before its image is requested from the
        // getSilde_original address.
        holder.backgroundImage.setUrl(slideList.get(position).getSlide_url());
        holder.backgroundImage.setData(slideList.get(position).getSlide_title());
        ImageLoader.getInstance().displayImage(slideList.get(position).getSilde_original(), holder.backgroundImage, DisplayOptions.displayOptionsBasic);
        return convertView;
    }

    class ActivityViewHolder {
        UrlImageView backgroundImage;
    }

}
