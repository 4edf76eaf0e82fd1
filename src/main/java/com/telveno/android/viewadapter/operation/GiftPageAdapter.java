/*
 * Drives one list that stacks several gift sections, in this order: an optional cover-flow nav
 * row, a who section and a where section, a which section, and a why section. The who and where
 * sections show two entries per row and end with a more row; the which section shows one image,
 * and the why section shows one row per entry. Each setter copies data into its own list and calls
 * refreshItemTypes. That call rebuilds the position-to-type map, the row count and each section's
 * start position. getView dispatches on the mapped type, and each create method subtracts its
 * section start from the position to find its entries. A section is laid out only when its list is
 * non-null, and the lists stay null until their setters run.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.data.operation.GiftOhterData;
import com.telveno.android.data.operation.GiftSlidingData;
import com.telveno.android.data.operation.GiftWhyData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.GiftListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPageAdapter extends BaseAdapter {
    /**
     * Total row count, recomputed from scratch by refreshItemTypes after every data change.
     */
    private int mCount = 0;
    private List<GiftSlidingData> slidingList;
    private List<GiftOhterData.GiftWhereEntity> whereList;
    private List<GiftOhterData.GiftWhichEntity> whichList;
    private List<GiftOhterData.GiftWhoEntity> whoList;
    private List<GiftWhyData.GiftWhyEntity> whyList;
    /**
     * Keys run from 0 to mCount - 1 without gaps, so the map's size equals mCount and every row
     * has a type.
     */
    private Map<Integer, Integer> viewTypes = new HashMap<>();
    /**
     * Fallback type for positions not present in viewTypes.
     */
    private final int TYPE_NO = -1;
    private final int TYPE_NAV = 0;
    private final int TYPE_TITLE = 1;
    private final int TYPE_TWO_IMAGE = 2;
    private final int TYPE_MORE = 3;
    public final int TYPE_WHICH = 4;
    private final int TYPE_WHY = 5;
    /**
     * 1 when the nav row is laid out, else 0; reset by refreshItemTypes.
     */
    private int navCount = 0;
    /**
     * First two-image row of the who section, set by refreshItemTypes; its title row sits one
     * position earlier.
     */
    private int whoPosition;
    /**
     * First two-image row of the where section; the where title sits at wherePosition - 1.
     */
    private int wherePosition;
    /**
     * Position of the single which row, or of the slot after the which title if the which list is
     * empty.
     */
    private int whichPosition;
    /**
     * Position of the first why row; why entry k sits at whyPosition + k.
     */
    private int whyPosition;
    /**
     * Created lazily on the first more row and shared by all of them; it reads the target section
     * from the clicked view's tag at click time.
     */
    private View.OnClickListener moreClickListener;

    public GiftPageAdapter(Activity mContext) {
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        // Every row is built from section lists by position, so no single item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Reports 15 types, more than the six values 0 to 5 dispatched in getView, so each row
        // type gets its own recycling pool.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the map's keys are contiguous from 0, size() marks the first unmapped position.
        if (position >= viewTypes.size()) {
            return TYPE_NO;
        }
        return viewTypes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view only passes a convertView produced for the same type, so each create
        // method can cast the tag to its own holder class.
        switch (getItemViewType(position)) {
            case TYPE_NAV:
                convertView = createNavView(position, convertView, parent);
                break;
            case TYPE_TITLE:
                convertView = createTitleView(position, convertView, parent);
                break;
            case TYPE_TWO_IMAGE:
                convertView = createTwoImageView(position, convertView, parent);
                break;
            case TYPE_MORE:
                convertView = createMoreView(position, convertView, parent);
                break;
            case TYPE_WHICH:
                convertView = createWhichView(position, convertView, parent);
                break;
            case TYPE_WHY:
                convertView = createWhyView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private View createWhyView(int position, View convertView, ViewGroup parent) {
        WhyHolder whyHolder;
        if (convertView == null) {
            whyHolder = new WhyHolder();
            convertView = View.inflate(FifthAveApplication.getContext(), R.layout.item_gift_in_why, null);
            whyHolder.image = (UrlResizeImageView) convertView.findViewById(R.id.uiv_gift_in_why);
            whyHolder.title = (TextView) convertView.findViewById(R.id.tv_gift_in_why);
            convertView.setTag(whyHolder);
        } else {
            whyHolder = (WhyHolder) convertView.getTag();
        }
        // Offsets into the why list by the section start: with whyPosition 12, position 13 shows
        // why entry 1.
        GiftWhyData.GiftWhyEntity entity = whyList.get(position - whyPosition);
        ImageLoader.getInstance().displayImage(entity.getThumb(), whyHolder.image, DisplayOptions.displayOptionsBasic);
        whyHolder.title.setText(entity.getTitle());
        whyHolder.image.setUrl(entity.getUrl());
        whyHolder.image.setData(entity.getTitle());
        return convertView;
    }

    private View createWhichView(int position, View convertView, ViewGroup parent) {
        SingleImageHolder singleImageHolder;
        if (convertView == null) {
            singleImageHolder = new SingleImageHolder();
            FifthAveApplication.getContext();
            convertView = View.inflate(FifthAveApplication.getContext(), R.layout.item_gift_in_which, null);
            singleImageHolder.image = (UrlResizeImageView) convertView.findViewById(R.id.uiv_gift_which);
            convertView.setTag(singleImageHolder);
        } else {
            singleImageHolder = (SingleImageHolder) convertView.getTag();
        }
        // Only one which row is ever laid out, so it always shows the first which entry whatever
        // the position.
        GiftOhterData.GiftWhichEntity entity = whichList.get(0);
        ImageLoader.getInstance().displayImage(entity.getThumb(), singleImageHolder.image, DisplayOptions.displayOptionsRounded10);
        singleImageHolder.image.setUrl(entity.getUrl());
        singleImageHolder.image.setData(entity.getTitle());
        return convertView;
    }

    private View createMoreView(int position, View convertView, ViewGroup parent) {
        MoreHolder moreHolder;
        if (convertView == null) {
            convertView = View.inflate(FifthAveApplication.getContext(), R.layout.item_gift_more, null);
            moreHolder = new MoreHolder();
            convertView.setTag(moreHolder);
        } else {
            moreHolder = (MoreHolder) convertView.getTag();
        }
        // The listener reads MoreHolder from the clicked view, not from this call, so one shared
        // instance serves every more row even after recycling.
        if (moreClickListener == null) {
            moreClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreHolder moreHolder = (MoreHolder) v.getTag();
                    // Starts the list screen from whatever activity AppManager reports as current,
                    // and does nothing if there is none.
                    Activity activity = AppManager.getInstance().currentActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, GiftListActivity.class);
                        intent.putExtra(GiftListActivity.TYPE, moreHolder.tagType);
                        activity.startActivity(intent);
                    }
                }
            };
        }
        // The more row follows the last two-image row of its section: with whoPosition 2 and 3 who
        // entries, it sits at 2 + (3 + 1) / 2 = 4, giving the tag "who".
        if (position == whoPosition + (whoList.size() + 1) / 2) {
            moreHolder.tagType = "who";
        } else if (position == wherePosition + (whereList.size() + 1) / 2) {
            moreHolder.tagType = "where";
        }
        // tagType is written to the holder before this binding, and the holder is the view's tag,
        // so a click sends the section of the row's current position.
        convertView.setOnClickListener(moreClickListener);
        return convertView;
    }

    private View createTitleView(int position, View convertView, ViewGroup parent) {
        TitleHolder titleHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_catalogs_title, null);
            titleHolder = new TitleHolder();
            titleHolder.title = (TextView) convertView.findViewById(R.id.tv_title_catalogs);
            titleHolder.moreIcon = (UrlResizeImageView) convertView.findViewById(R.id.iv_more_catalogs);
            // The more icon is hidden once at inflation; no binding below shows it again.
            titleHolder.moreIcon.setVisibility(View.GONE);
            convertView.setTag(titleHolder);
        } else {
            titleHolder = (TitleHolder) convertView.getTag();
        }
        // The who title is matched by position 1, the slot it takes when the nav row occupies
        // position 0; each other title sits one before its section start, e.g. the where title at
        // 6 - 1 = 5.
        if (position == TYPE_TITLE) {
            titleHolder.title.setText("WHO");
        } else if (position == wherePosition - 1) {
            titleHolder.title.setText("WHERE");
        } else if (position == whichPosition - 1) {
            titleHolder.title.setText("WHICH");
        } else if (position == whyPosition - 1) {
            titleHolder.title.setText("WHY");
        }
        return convertView;
    }

    private View createNavView(int position, View convertView, ViewGroup parent) {
        NavHolder holder;
        if (convertView == null) {
            Context context = FifthAveApplication.getContext();
            convertView = View.inflate(context, R.layout.item_gift_nav, null);
            holder = new NavHolder();
            holder.coverFlow = (FancyCoverFlow) convertView.findViewById(R.id.fcf_gift_nav);
            // The cover flow is styled only when the nav row is first inflated; a recycled nav row
            // keeps its styling, its adapter and its scroll state.
            holder.coverFlow.setUnselectedAlpha(1.0f);
            holder.coverFlow.setUnselectedSaturation(0.0f);
            holder.coverFlow.setUnselectedScale(0.7f);
            holder.coverFlow.setSpacing((int) context.getResources().getDimension(R.dimen.size10));
            holder.coverFlow.setMaxRotation(0);
            holder.coverFlow.setScaleDownGravity(0.5f);
            holder.coverFlow.setActionDistance(Integer.MAX_VALUE);
            convertView.setTag(holder);
            // The cover flow adapter holds the same slidingList instance, which setSlidingData
            // clears and refills in place rather than replacing, so the adapter built here sees
            // later data. The starting selection is a multiple of the list size, so it maps to
            // entry 0: with 5 entries, 5000 % 5 = 0.
            GiftCoverFlowAdapter coverFlowAdapter = new GiftCoverFlowAdapter(slidingList);
            holder.coverFlow.setAdapter(coverFlowAdapter);
            // start far from 0 so the cover flow can be scrolled in both directions
            holder.coverFlow.setSelection(slidingList.size() * 1000);
        } else {
            holder = (NavHolder) convertView.getTag();
        }
        return convertView;
    }

    private View createTwoImageView(final int position, View convertView, ViewGroup parent) {
        TwoImageHolder twoImageHolder;
        if (convertView == null) {
            convertView = View.inflate(FifthAveApplication.getContext(), R.layout.item_gift_two_img, null);
            twoImageHolder = new TwoImageHolder();
            twoImageHolder.leftTitle = (TextView) convertView.findViewById(R.id.tv_gift_two_left);
            twoImageHolder.leftImage = (UrlImageView) convertView.findViewById(R.id.uiv_gift_two_left);
            twoImageHolder.rightTitle = (TextView) convertView.findViewById(R.id.tv_gift_two_right);
            twoImageHolder.rightImage = (UrlImageView) convertView.findViewById(R.id.uiv_gift_two_right);
            convertView.setTag(twoImageHolder);
        } else {
            twoImageHolder = (TwoImageHolder) convertView.getTag();
        }
        // Row r of a section shows entries 2r and 2r + 1: with whoPosition 2 and 3 who entries,
        // position 3 gives realPosition 1, left entry 2, and no right entry.
        if (position >= whoPosition && position < whoPosition + (whoList.size() + 1) / 2) {
            int realPosition = position - whoPosition;
            GiftOhterData.GiftWhoEntity entity1 = whoList.get(realPosition * 2);
            twoImageHolder.leftTitle.setText(entity1.getTitle());
            ImageLoader.getInstance().displayImage(entity1.getThumb(), twoImageHolder.leftImage, DisplayOptions.displayOptionsRounded8);
            twoImageHolder.leftImage.setUrl(entity1.getUrl());
            twoImageHolder.leftImage.setData(entity1.getTitle());
            // When an odd count leaves no right entry, the right title and image are set INVISIBLE.
            // The VISIBLE calls are needed because the view may be recycled from such a row.
            if (realPosition * 2 + 1 < whoList.size()) {
                convertView.setVisibility(View.VISIBLE);
                twoImageHolder.rightTitle.setVisibility(View.VISIBLE);
                twoImageHolder.rightImage.setVisibility(View.VISIBLE);
                GiftOhterData.GiftWhoEntity entity2 = whoList.get(realPosition * 2 + 1);
                twoImageHolder.rightTitle.setText(entity2.getTitle());
                ImageLoader.getInstance().displayImage(entity2.getThumb(), twoImageHolder.rightImage, DisplayOptions.displayOptionsRounded8);
                twoImageHolder.rightImage.setUrl(entity2.getUrl());
                twoImageHolder.rightImage.setData(entity2.getTitle());
            } else {
                twoImageHolder.rightTitle.setVisibility(View.INVISIBLE);
                twoImageHolder.rightImage.setVisibility(View.INVISIBLE);
            }
        } else if (position >= wherePosition && position <= wherePosition + (whereList.size() + 1) / 2) {
            int realPosition = position - wherePosition;
            GiftOhterData.GiftWhereEntity entity1 = whereList.get(realPosition * 2);
            twoImageHolder.leftTitle.setText(entity1.getTitle());
            ImageLoader.getInstance().displayImage(entity1.getThumb(), twoImageHolder.leftImage, DisplayOptions.displayOptionsRounded8);
            twoImageHolder.leftImage.setUrl(entity1.getUrl());
            twoImageHolder.leftImage.setData(entity1.getTitle());
            if (realPosition * 2 + 1 < whereList.size()) {
                GiftOhterData.GiftWhereEntity entity2 = whereList.get(realPosition * 2 + 1);
                convertView.setVisibility(View.VISIBLE);
                twoImageHolder.rightTitle.setVisibility(View.VISIBLE);
                twoImageHolder.rightImage.setVisibility(View.VISIBLE);
                twoImageHolder.rightTitle.setText(entity2.getTitle());
                twoImageHolder.rightImage.setUrl(entity2.getUrl());
                twoImageHolder.rightImage.setData(entity2.getTitle());
                ImageLoader.getInstance().displayImage(entity2.getThumb(), twoImageHolder.rightImage, DisplayOptions.displayOptionsRounded8);
            } else {
                twoImageHolder.rightTitle.setVisibility(View.INVISIBLE);
                twoImageHolder.rightImage.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    // rebuilds the position -> view type map and the start positions of each section
    private void refreshItemTypes() {
        // Counters and map are reset so the layout is rebuilt from all current lists at once.
        // Example: sliding set, 3 who, 4 where, 1 which, 2 why gives nav 0, who title 1, who rows
        // 2-3, more 4, where title 5, rows 6-7, more 8, which title 9, which 10, why title 11, why
        // rows 12-13, and mCount 14.
        mCount = 0;
        navCount = 0;
        viewTypes.clear();
        if (slidingList != null) {
            viewTypes.put(mCount, TYPE_NAV);
            mCount++;
            navCount++;
        }
        if (whoList != null) {
            viewTypes.put(mCount, TYPE_TITLE);
            mCount++;
            whoPosition = mCount;
            // Rounds up so an odd count still gets a row for its last entry: 3 entries need 2
            // rows.
            int halfSize = (whoList.size() + 1) / 2;
            for (int i = 0; i < halfSize; i++) {
                viewTypes.put(mCount, TYPE_TWO_IMAGE);
                mCount++;
            }
            viewTypes.put(mCount, TYPE_MORE);
            mCount++;
        }
        if (whereList != null) {
            viewTypes.put(mCount, TYPE_TITLE);
            mCount++;
            wherePosition = mCount;
            int halfSize = (whereList.size() + 1) / 2;
            for (int i = 0; i < halfSize; i++) {
                viewTypes.put(mCount, TYPE_TWO_IMAGE);
                mCount++;
            }
            viewTypes.put(mCount, TYPE_MORE);
            mCount++;
        }
        if (whichList != null) {
            viewTypes.put(mCount, TYPE_TITLE);
            mCount++;
            whichPosition = mCount;
            // An empty which list still gets its title row but no image row.
            if (!whichList.isEmpty()) {
                viewTypes.put(mCount, TYPE_WHICH);
                mCount++;
            }
        }
        if (whyList != null) {
            viewTypes.put(mCount, TYPE_TITLE);
            mCount++;
            whyPosition = mCount;

            // Why entries get one row each, unlike the paired who and where sections.
            for (int i = 0; i < whyList.size(); i++) {
                viewTypes.put(mCount, TYPE_WHY);
                mCount++;
            }
        }
    }

    /**
     * The list is created on the first call even for null data, but layout and notification happen
     * only for non-null data. The same list instance is kept and refilled, which the nav cover
     * flow relies on.
     */
    public void setSlidingData(List<GiftSlidingData> data) {
        if (slidingList == null) {
            slidingList = new ArrayList<>();
        }
        if (data != null) {
            slidingList.clear();
            slidingList.addAll(data);
            refreshItemTypes();
            notifyDataSetChanged();
        }
    }

    public void setWhereData(List<GiftOhterData.GiftWhereEntity> data) {
        if (whereList == null) {
            whereList = new ArrayList<>();
        }
        if (data != null) {
            whereList.clear();
            whereList.addAll(data);
            refreshItemTypes();
            notifyDataSetChanged();
        }
    }

    public void setWhichData(List<GiftOhterData.GiftWhichEntity> data) {
        if (whichList == null) {
            whichList = new ArrayList<>();
        }
        if (data != null) {
            whichList.clear();
            whichList.addAll(data);
            refreshItemTypes();
            notifyDataSetChanged();
        }
    }

    public void setWhoData(List<GiftOhterData.GiftWhoEntity> data) {
        if (whoList == null) {
            whoList = new ArrayList<>();
        }
        if (data != null) {
            whoList.clear();
            whoList.addAll(data);
            refreshItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * With isRefresh false the new entries are appended after the existing ones, so pages can be
     * added; with true they replace them. Null data leaves everything unchanged.
     */
    public void setWhyData(List<GiftWhyData.GiftWhyEntity> data, boolean isRefresh) {

        if (whyList == null) {
            whyList = new ArrayList<>();
        }
        if (data != null) {
            if (isRefresh) {
                whyList.clear();
            }
            whyList.addAll(data);
            refreshItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the section name, "who" or "where", sent to GiftListActivity under its TYPE extra.
     */
    class MoreHolder {
        String tagType;
    }

    class TitleHolder {
        TextView title;
        UrlResizeImageView moreIcon;
    }

    class NavHolder {
        FancyCoverFlow coverFlow;
    }

    class WhyHolder {
        UrlResizeImageView image;
        TextView title;
    }

    class SingleImageHolder {
        UrlResizeImageView image;
    }

    /**
     * One row of a two-image section; the right title and image are hidden when the row has only
     * one entry.
     */
    class TwoImageHolder {
        TextView leftTitle;
        UrlImageView leftImage;
        TextView rightTitle;
        UrlImageView rightImage;
    }
}
