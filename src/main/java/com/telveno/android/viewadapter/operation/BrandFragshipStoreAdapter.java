/*
 * Builds the pages of a brand flagship-store pager. Each page shows one top banner with a title
 * and three store tiles, filled from the first three store entries of one list item. The ids that
 * clicks need are stored as view tags in instantiateItem and read back in onClick. The adapter
 * itself is the single click listener for all four images. A tap on the banner opens
 * FlagShipActivity and a tap on a tile opens StoreDetailActivity, both launched from AppManager's
 * current activity.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌间-品牌旗舰店
 */
public class BrandFragshipStoreAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Held by reference from the constructor; getCount reads its size on each call, so a null list
     * gives an empty pager.
     */
    private List<BrandFragshipStoreData> storeList;
    /**
     * Item of the page most recently built; every instantiateItem call overwrites it, and onClick
     * reads tags rather than this field.
     */
    private BrandFragshipStoreData currentData;

    /**
     * The context argument is not stored; inflation uses the container's context and navigation
     * uses AppManager.
     */
    public BrandFragshipStoreAdapter(Context context, List<BrandFragshipStoreData> storeList) {
        this.storeList = storeList;
    }

    @Override
    public int getCount() {
        // Null gives 0 pages; otherwise there is one page per list entry.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the pager position into the list; because getCount equals the list size, the
        // position is already in range, e.g. 2 % 5 = 2.
        final int realPosition = position % storeList.size();
        // Inflated without a parent and then added to the container by hand; the same view is
        // returned as the page key, so isViewFromObject's identity check matches it and
        // destroyItem can remove it.
        View view = View.inflate(container.getContext(),
                R.layout.operation_brandflagship_item, null);
        container.addView(view);
        UrlImageView img_fragshipStore_Top = (UrlImageView) view.findViewById(R.id.img_fragshipStore_Top);
        UrlResizeImageView img_fragshipStore_Left = (UrlResizeImageView) view.findViewById(R.id.img_fragshipStore_Left);
        UrlResizeImageView img_fragshipStore_center = (UrlResizeImageView) view.findViewById(R.id.img_fragshipStore_center);
        UrlResizeImageView img_fragshipStore_right = (UrlResizeImageView) view.findViewById(R.id.img_fragshipStore_right);

        TextView tv_flagship_Topdes = (TextView) view.findViewById(R.id.tv_flagship_Topdes);
        TextView tv_flagship_Toptitle = (TextView) view.findViewById(R.id.tv_flagship_Toptitle);
        TextView tv_fragshipStore_Leftdes = (TextView) view.findViewById(R.id.tv_fragshipStore_Leftdes);
        TextView tv_fragshipStore_centerDes = (TextView) view.findViewById(R.id.tv_fragshipStore_centerDes);
        TextView tv_fragshipStore_rightDes = (TextView) view.findViewById(R.id.tv_fragshipStore_rightDes);

        // Set before the null check below, so the thumb and title reads on the next lines rely on
        // the list entry being non-null.
        currentData = storeList.get(realPosition);

        String topImage = currentData.getThumb();
        String topTitle = currentData.getTitle();
        // 三个门店位置都需要数据
        if (currentData != null && currentData.getStore_infos() != null && currentData.getStore_infos().size() > 2) {
            // Binding needs at least three store entries: entries 0, 1 and 2 fill left, center and
            // right, and entries past index 2 are not shown. With fewer than three, no image, text
            // or tag is set, so the page keeps its layout defaults and a tap passes a null id.
            String leftImage = currentData.getStore_infos().get(0).getStore_thumb();
            String leftTitle = currentData.getStore_infos().get(0).getStore_title();
            String centerImage = currentData.getStore_infos().get(1).getStore_thumb();
            String centerTitle = currentData.getStore_infos().get(1).getStore_title();
            String rightImage = currentData.getStore_infos().get(2).getStore_thumb();
            String rightTitle = currentData.getStore_infos().get(2).getStore_title();

            ImageLoader.getInstance().displayImage(topImage,
                    img_fragshipStore_Top, DisplayOptions.displayOptionsExif);
            ImageLoader.getInstance().displayImage(leftImage,
                    img_fragshipStore_Left, DisplayOptions.displayOptionsExif);
            ImageLoader.getInstance().displayImage(centerImage,
                    img_fragshipStore_center, DisplayOptions.displayOptionsExif);
            ImageLoader.getInstance().displayImage(rightImage,
                    img_fragshipStore_right, DisplayOptions.displayOptionsExif);

            // The item title goes into both the top description view and the top title view.
            tv_flagship_Topdes.setText(topTitle);
            tv_flagship_Toptitle.setText(topTitle);
            tv_fragshipStore_Leftdes.setText(leftTitle);
            tv_fragshipStore_centerDes.setText(centerTitle);
            tv_fragshipStore_rightDes.setText(rightTitle);

            // The banner carries the page id and each tile carries its own store id, which onClick
            // casts back to String.
            img_fragshipStore_Top.setTag(currentData.getMb_page_id());
            img_fragshipStore_Left.setTag(currentData.getStore_infos().get(0).getStore_id());
            img_fragshipStore_center.setTag(currentData.getStore_infos().get(1).getStore_id());
            img_fragshipStore_right.setTag(currentData.getStore_infos().get(2).getStore_id());
        }
        // Listeners are attached even when the binding block above was skipped.
        img_fragshipStore_Top.setOnClickListener(this);
        img_fragshipStore_Left.setOnClickListener(this);
        img_fragshipStore_center.setOnClickListener(this);
        img_fragshipStore_right.setOnClickListener(this);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view is dropped, not cached; instantiateItem inflates a new one each time.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Only the four image ids registered in instantiateItem reach this switch.
        switch (v.getId()) {
            case R.id.img_fragshipStore_Top:
                Intent intent = new Intent();
                // Nothing is started when AppManager reports no current activity.
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity != null) {
                    intent.setClass(activity, FlagShipActivity.class);
                    // The flagship screen receives the banner's tag under the key "pid".
                    intent.putExtra("pid",(String) v.getTag());
                    activity.startActivity(intent);
                }
                break;
            case R.id.img_fragshipStore_Left:
            case R.id.img_fragshipStore_center:
            case R.id.img_fragshipStore_right:
                // All three tiles share one route and differ only in the store id held in their
                // tag.
                openStoreDetail((String) v.getTag());
                break;
        }
    }

    /**
     * 打开品牌店详情页
     * @param detailInfoId 品牌店id
     */
    private void openStoreDetail(String detailInfoId){
        Intent intent = new Intent();
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null) {
            intent.setClass(activity, StoreDetailActivity.class);
            // The id travels under the key "store_id"; as with the banner, nothing happens without
            // a current activity.
            intent.putExtra("store_id",detailInfoId);
            activity.startActivity(intent);
        }
    }
}
