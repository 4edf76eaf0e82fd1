/*
 * Feeds ad banners to a FancyCoverFlow as an endlessly repeating strip. getCount reports
 * Integer.MAX_VALUE whenever the list exists, and each requested position is wrapped onto the list
 * with a modulo. getCoverFlowItem inflates a fixed-size item once per reusable view and caches its
 * views in a tag holder. It then fills the image, both titles and the link and name carried by the
 * UrlImageView. getItem and getItemId return the position itself.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.component.customview.coverflow.FancyCoverFlowAdapter;
import com.telveno.android.data.operation.OverseaADBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/*
 * Description:<海外购CoverFlow广告的适配器>
 * */
public class OverseaAdCoverFlowAdapter extends FancyCoverFlowAdapter {
    private final List<OverseaADBean> ads;

    public OverseaAdCoverFlowAdapter(Context context, List<OverseaADBean> ads) {
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A non-null but empty list still reports Integer.MAX_VALUE items. In that case
        // getCoverFlowItem skips filling and returns the bare view, which avoids a modulo by zero.
        return (ads != null) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        return boxPosition(position);
    }

    /**
     * Autoboxes the position so getItem can return it as an Object.
     */
    public Integer boxPosition(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        AdItemHolder holder = null;
        if (reuseableView == null) {
            holder = new AdItemHolder();
            reuseableView = View.inflate(viewGroup.getContext(), R.layout.operation_fashioning_item, null);
            holder.coverImage = (UrlImageView) reuseableView.findViewById(R.id.iv_oversea_fashioning);
            holder.title1 = (TextView) reuseableView.findViewById(R.id.tv_fashioning_title1);
            holder.title2 = (TextView) reuseableView.findViewById(R.id.tv_fashioning_title2);
            // Two dimension resources set the size, so every item in the flow has the same width
            // and height.
            reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(
                    DimenUtils.getDimen(R.dimen.size500), DimenUtils.getDimen(R.dimen.size322)));
            reuseableView.setTag(holder);

        } else {
            holder = (AdItemHolder) reuseableView.getTag();
        }

        if (ads.size() != 0) {
            // Example: with 3 ads, position 7 gives index 1, and positions 1, 4 and 7 all show the
            // same ad.
            int index = i % ads.size();
            ImageLoader.getInstance().displayImage(ads.get(index).getAd_code(),
                    holder.coverImage, DisplayOptions.displayOptionsBasic);
            holder.title1.setText(ads.get(index).getAd_name());
            holder.title2.setText(ads.get(index).getAd_title());
            // The ad's link and name are attached to the image view through setUrl and setData.
            holder.coverImage.setUrl(ads.get(index).getAd_link());
            holder.coverImage.setData(ads.get(index).getAd_name());
            // Writes each bound ad's name and title through Logger.logError under the "Oversea"
            // tag.
            Logger.logError("Oversea",
                    ads.get(index).getAd_name() + "-----" + ads.get(index).getAd_title());
        }

        return reuseableView;
    }

    class AdItemHolder {
        UrlImageView coverImage;
        TextView title1;
        TextView title2;
    }

}
