/*
 * Feeds a looping cover flow with image views for gift sliding entries. getCount reports a huge
 * count whenever a list is set. getCoverFlowItem maps each position back onto the list with a
 * modulo, so the entries repeat without end. A view built here is a fixed-size UrlResizeImageView
 * that keeps its holder as its tag. Each bind loads the entry's thumbnail through the shared
 * ImageLoader and stores the entry's url and title on the view.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.component.customview.coverflow.FancyCoverFlowAdapter;
import com.telveno.android.data.operation.GiftSlidingData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftCoverFlowAdapter extends FancyCoverFlowAdapter {

    private final List<GiftSlidingData> list;

    @Override
    public Object getItem(int position) {
        // Returns the boxed position from getPosition, not a GiftSlidingData; the entry for a
        // position is list.get(position % list.size()), as in getCoverFlowItem.
        return getPosition(position);
    }

    public GiftCoverFlowAdapter(List<GiftSlidingData> list) {
        this.list = list;
    }

    // effectively endless so the cover flow can loop over the items
    @Override
    public int getCount() {
        return list != null ? Integer.MAX_VALUE : 0;
    }

    public Integer getPosition(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {

        CoverHolder holder = null;

        // A recycled view already carries the CoverHolder tagged on it when it was first built
        // below, so only new views are created and sized.
        if (reuseableView != null) {
            holder = (CoverHolder) reuseableView.getTag();
        } else {
            holder = new CoverHolder();
            Context context = viewGroup.getContext();
            reuseableView = new UrlResizeImageView(context);
            holder.image = (UrlResizeImageView) reuseableView;
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setLayoutParams(new FancyCoverFlow.LayoutParams((int) context.getResources().getDimension(R.dimen.size480), (int) context.getResources().getDimension(R.dimen.size322)));
            reuseableView.setTag(holder);
        }
        // Folds the endless position back onto the list: with 5 entries, position 5003 gives index
        // 3.
        int index = i % list.size();
        GiftSlidingData data = list.get(index);
        ImageLoader.getInstance().displayImage(data.getThumb(), holder.image, DisplayOptions.displayOptionsRounded10);
        holder.image.setUrl(data.getUrl());
        holder.image.setData(data.getTitle());
        return reuseableView;
    }

    class CoverHolder {
        UrlResizeImageView image;
    }

}
