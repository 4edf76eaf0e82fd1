/*
 * Feeds a list with the rows of a video detail page: a description header, then a goods section
 * and a related-videos section, each headed by a title row. setVideoDetailData stores the data and
 * calls rebuildItemTypes, which assigns a row type to each position in itemTypes and sets mCount,
 * goodsSectionPos and videoSectionPos. getView reads those values to pick a binder for each row.
 * Goods and video rows show two entries side by side and hide the right half when an entry is
 * missing. A section with no entries gets an empty row, and shared click listeners open other
 * activities from mContext.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.FlowLayout;
import com.telveno.android.component.customview.TitleLinearLayout;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityHotVideoActivity;
import com.telveno.android.presenter.activity.community.CommunityPublisherHomeActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情Adapter
 */
public class CommunityVideoDetailAdapter extends BaseAdapter {

    /**
     * Used both to inflate every row layout and to start each activity the click listeners open.
     */
    private final Context mContext;

    /**
     * Row types. TYPE_NO is -1, the framework's value for an ignored view type. The others run
     * from 0 to 4 and must stay below getViewTypeCount.
     */
    private final int TYPE_NO = -1;
    private final int TYPE_DESC = 0;
    private final int TYPE_TITLE = 1;
    private final int TYPE_GOODS = 2;
    private final int TYPE_VIDEO = 3;
    private final int TYPE_EMPTY = 4;

    // item个数
    private int mCount = 0;
    // 头部条目个数
    private int headerCount = 1;

    /**
     * Position of the first row after each section's title. The title sits at this position minus
     * one, and the section's first goods or video row, or its empty row, sits here. Binders
     * subtract this value from a position to get the row index within the section.
     */
    private int goodsSectionPos;
    private int videoSectionPos;

    private CommunityVideoDetailData videoDetailData;

    /**
     * Maps each list position to its row type. rebuildItemTypes fills keys 0 to mCount-1 without
     * gaps, so the map's size equals mCount.
     */
    private Map<Integer, Integer> itemTypes = new HashMap<Integer, Integer>() {
    };

    public CommunityVideoDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Covers the types 0 through 4. The adapter never returns a type at or above this count.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * Positions with no entry in the map, such as any position before data is set, report TYPE_NO.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= itemTypes.size()
                ? TYPE_NO
                : itemTypes.get(position);
    }

    /**
     * Each binder casts convertView's tag to its own holder type. The framework only passes a
     * recycled view of the same type, so the cast matches. A TYPE_NO position matches no case and
     * returns convertView unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;

        switch (getItemViewType(position)) {
            case TYPE_DESC:
                resultView = getDescView(position, convertView, parent);
                break;

            case TYPE_TITLE:
                resultView = getTitleView(position, convertView, parent);
                break;

            case TYPE_VIDEO:
                resultView = getVideoView(position, convertView, parent);
                break;

            case TYPE_GOODS:
                resultView = getGoodsView(position, convertView, parent);
                break;

            case TYPE_EMPTY:
                resultView = getEmptyView(position, convertView, parent);
                break;
        }

        return resultView;
    }

    /**
     * Builds the row and caches its views in a DescHolder on first use, then fills the title, type
     * label and publisher name from videoDetailData. getCount stays 0 until data is set, so
     * videoDetailData is non-null whenever this runs.
     */
    private View getDescView(int position, View convertView, ViewGroup parent) {

        DescHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new DescHolder();
            convertView = View.inflate(mContext, R.layout.item_community_videodetail_desc, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_videodetail_title);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_videodetail_arror);
            viewHolder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_videodetail_time);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_videodetail_name);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_videodetail_desc);
            viewHolder.typeFlowLayout = (FlowLayout) convertView.findViewById(R.id.fl_videodetail_type);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (DescHolder) convertView.getTag();
        }

        CommunityVideoDetailData.VideoEntity video = videoDetailData.getVideo();
        if (video != null) {
            viewHolder.tvTitle.setText(StringUtil.toDisplayText(video.getTitle()));
            // The flow layout is cleared before the type label is added, so rebinding a recycled
            // row neither stacks extra labels nor keeps an earlier video's label.
            viewHolder.typeFlowLayout.removeAllViews();
            if (viewHolder.typeFlowLayout.getChildCount() <= 0) {
                TextView textView = (TextView) View.inflate(mContext, R.layout.item_videodetail_flowlayout, null);
                textView.setText(StringUtil.toDisplayText(video.getType_name()));
                textView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                viewHolder.typeFlowLayout.addView(textView);
            }
        }

        CommunityVideoDetailData.PublisherEntity publisher = videoDetailData.getPublisher();
        if (publisher != null) {
            viewHolder.nameText.setText(StringUtil.toDisplayText(publisher.getNickname()));

            // Built once and shared. The listener reads the publisher from videoDetailData at
            // click time, so after new data is set a click opens the current publisher's home, not
            // the one bound earlier.
            if (publisherClickListener == null) {
                publisherClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommunityPublisherHomeActivity.class);
                        intent.putExtra("publisher_id", videoDetailData.getPublisher().getSuid());
                        mContext.startActivity(intent);
                    }
                };
            }

            viewHolder.nameText.setOnClickListener(publisherClickListener);
        }

        return convertView;
    }

    private View.OnClickListener publisherClickListener;

    /**
     * Title rows are built in code rather than inflated, and the holder is tagged onto the view
     * itself. The heading comes from the position: the goods title sits at goodsSectionPos - 1 and
     * the video title at videoSectionPos - 1.
     */
    private View getTitleView(int position, View convertView, ViewGroup parent) {

        TitleHolder titleHolder = null;

        if (convertView == null) {
            titleHolder = new TitleHolder();
            convertView = new TitleLinearLayout(mContext);

            titleHolder.titleView = (TitleLinearLayout) convertView;
            titleHolder.titleView.setTag(titleHolder);
        } else {
            titleHolder = (TitleHolder) convertView.getTag();
        }

        if (position == goodsSectionPos - 1) {
            titleHolder.titleView.setTitle("商品信息");
            // Hiding is needed here too, because a recycled title view may come from the video
            // section with its more image shown.
            titleHolder.titleView.hideMoreImg();

        } else if (position == videoSectionPos - 1) {
            titleHolder.titleView.setTitle("周边视频");

            List<CommunityVideoDetailData.RelationVediosEntity> relationVedios = videoDetailData.getRelation_vedios();
            if (relationVedios != null) {
                // The more image appears only for five or more related videos. Its listener opens
                // the hot video list with no extras.
                if (relationVedios.size() > 4) {
                    titleHolder.titleView.showMoreImg();

                    if (moreVideoClickListener == null) {
                        moreVideoClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CommunityHotVideoActivity.class);
                                mContext.startActivity(intent);
                            }
                        };
                    }

                    titleHolder.titleView.getMoreView().setOnClickListener(moreVideoClickListener);
                } else {
                    titleHolder.titleView.hideMoreImg();
                }

            } else {
                titleHolder.titleView.hideMoreImg();
            }
        }

        return convertView;
    }

    private View.OnClickListener moreVideoClickListener;

    /**
     * Each goods row holds two products: row k of the section shows entries 2k and 2k+1. With five
     * products, rows 0 to 2 show entries 0-1, 2-3 and 4 alone.
     */
    private View getGoodsView(int position, View convertView, ViewGroup parent) {

        GoodsHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new GoodsHolder();
            convertView = View.inflate(mContext, R.layout.item_goods_2item, null);

            viewHolder.imageLeft = (UrlResizeImageView) convertView.findViewById(R.id.iv_theirchoice_Img_left);
            viewHolder.titleLeft = (TextView) convertView.findViewById(R.id.tv_theirchoice_title_left);
            viewHolder.priceLeft = (TextView) convertView.findViewById(R.id.tv_theirchoice_price_left);

            viewHolder.imageRight = (UrlResizeImageView) convertView.findViewById(R.id.iv_theirchoice_Img_right);
            viewHolder.titleRight = (TextView) convertView.findViewById(R.id.tv_theirchoice_title_right);
            viewHolder.priceRight = (TextView) convertView.findViewById(R.id.tv_theirchoice_price_right);

            viewHolder.rightContainer = (RelativeLayout) convertView.findViewById(R.id.rl_therichoice_right);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GoodsHolder) convertView.getTag();
        }

        // Example: position 3 with goodsSectionPos 2 gives row index 1, which shows products 2 and
        // 3.
        int privateIndex = position - goodsSectionPos;
        List<CommunityVideoDetailData.ProductEntity> product = videoDetailData.getProduct();

        CommunityVideoDetailData.ProductEntity productLeft = product.get(privateIndex * 2);

        // One listener serves both halves and every goods row. It knows which product was tapped
        // only from the product id stored as the tag of the tapped image.
        if (goodsClickListener == null) {
            goodsClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();

                    Intent intent = new Intent();
                    intent.setClass(mContext, NewGoodDetailsActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            };
        }

        // The tag is overwritten on each bind, so a recycled image opens the product it now shows.
        viewHolder.imageLeft.setTag(productLeft.getProduct_id());
        viewHolder.imageLeft.setOnClickListener(goodsClickListener);

        ImageLoader.getInstance().displayImage(productLeft.getThumb(),
                viewHolder.imageLeft, DisplayOptions.displayOptionsBasic);
        viewHolder.titleLeft.setText(productLeft.getSku_title());
        viewHolder.priceLeft.setText("￥ " + productLeft.getProduct_price());

        // The right half exists only when entry 2k+1 exists. INVISIBLE keeps the half's layout
        // space, unlike GONE.
        if (privateIndex * 2 + 1 < product.size()) {

            // Set VISIBLE explicitly, because a recycled row may have hidden its right half.
            viewHolder.rightContainer.setVisibility(View.VISIBLE);

            CommunityVideoDetailData.ProductEntity productRight = product.get(privateIndex * 2 + 1);

            viewHolder.imageRight.setTag(productRight.getProduct_id());
            viewHolder.imageRight.setOnClickListener(goodsClickListener);

            ImageLoader.getInstance().displayImage(productRight.getThumb(),
                    viewHolder.imageRight, DisplayOptions.displayOptionsBasic);

            viewHolder.titleRight.setText(productRight.getSku_title());
            viewHolder.priceRight.setText("￥ " + productRight.getProduct_price());

        } else {
            viewHolder.rightContainer.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private View.OnClickListener goodsClickListener;

    /**
     * Picks the message by position. An empty row sits at goodsSectionPos when there are no
     * products, or at videoSectionPos when there are no related videos.
     */
    private View getEmptyView(int position, View convertView, ViewGroup parent) {

        EmptyHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new EmptyHolder();
            convertView = View.inflate(mContext, R.layout.item_no_goods, null);

            viewHolder.emptyText = (TextView) convertView.findViewById(R.id.tv_no);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (EmptyHolder) convertView.getTag();
        }

        if (position == goodsSectionPos) {
            viewHolder.emptyText.setText("暂无相关商品");

        } else if (position == videoSectionPos) {
            viewHolder.emptyText.setText("暂无相关视频");
        }

        return convertView;
    }

    /**
     * Pairs entries the same way as the goods rows, indexing from videoSectionPos. Tapping an
     * image opens VideoDetailActivity with the video id stored in that image's tag.
     */
    private View getVideoView(int position, View convertView, ViewGroup parent) {
        VideoHolder videoHolder = null;

        if (convertView == null) {
            videoHolder = new VideoHolder();

            convertView = View.inflate(mContext, R.layout.item_community_videodetail_video, null);
            videoHolder.imageLeft = (ImageView) convertView.findViewById(R.id.riv_item_videodetail_video_left);
            videoHolder.typeLeft = (TextView) convertView.findViewById(R.id.tv_item_video_type_left);
            videoHolder.titleLeft = (TextView) convertView.findViewById(R.id.tv_item_video_title_left);

            videoHolder.imageRight = (ImageView) convertView.findViewById(R.id.riv_item_videodetail_video_right);
            videoHolder.typeRight = (TextView) convertView.findViewById(R.id.tv_item_video_type_right);
            videoHolder.titleRight = (TextView) convertView.findViewById(R.id.tv_item_video_title_right);

            videoHolder.rightContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_video_right);

            convertView.setTag(videoHolder);

        } else {
            videoHolder = (VideoHolder) convertView.getTag();
        }

        int privateIndex = position - videoSectionPos;
        List<CommunityVideoDetailData.RelationVediosEntity> vedios = videoDetailData.getRelation_vedios();

        CommunityVideoDetailData.RelationVediosEntity videoLeft = vedios.get(privateIndex * 2);

        if (videoClickListener == null) {
            videoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();

                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoDetailActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            };
        }

        videoHolder.imageLeft.setTag(videoLeft.getId());
        videoHolder.imageLeft.setOnClickListener(videoClickListener);
        ImageLoader.getInstance().displayImage(videoLeft.getThumb(),
                videoHolder.imageLeft, DisplayOptions.displayOptionsBasic);
        videoHolder.titleLeft.setText(videoLeft.getTitle());
        // The type labels are cleared on each bind, so a recycled row never keeps an earlier
        // label.
        videoHolder.typeLeft.setText("");

        if (privateIndex * 2 + 1 < vedios.size()) {
            videoHolder.rightContainer.setVisibility(View.VISIBLE);

            CommunityVideoDetailData.RelationVediosEntity videoRight = vedios.get(privateIndex * 2 + 1);

            videoHolder.imageRight.setTag(videoRight.getId());
            videoHolder.imageRight.setOnClickListener(videoClickListener);
            ImageLoader.getInstance().displayImage(videoRight.getThumb(),
                    videoHolder.imageRight, DisplayOptions.displayOptionsBasic);
            videoHolder.titleRight.setText(videoRight.getTitle());
            videoHolder.typeRight.setText("");

        } else {
            videoHolder.rightContainer.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private View.OnClickListener videoClickListener;

    /**
     * Walks the sections in order and assigns consecutive positions, counting them in mCount. A
     * section with n entries gets a title plus (n + 1) / 2 rows, rounding up so an odd last entry
     * gets a row of its own. A null or empty list gets a title and one empty row. Example: a
     * video, three products and no related videos give 0 desc, 1 title, 2-3 goods, 4 title and 5
     * empty, with goodsSectionPos 2, videoSectionPos 5 and mCount 6.
     */
    private void rebuildItemTypes() {
        // Everything is reset first. Otherwise keys from a longer earlier layout would stay in the
        // map and make its size exceed mCount.
        mCount = 0;
        headerCount = 0;
        itemTypes.clear();

        if (videoDetailData != null) {
            if (videoDetailData.getVideo() != null) {
                itemTypes.put(mCount, TYPE_DESC);
                ++mCount;
                ++headerCount;
            }

            if (videoDetailData.getProduct() != null
                    && videoDetailData.getProduct().size() > 0) {
                itemTypes.put(mCount, TYPE_TITLE);
                ++mCount;

                // Recorded after the title's increment, so it points at the first row after the
                // title.
                goodsSectionPos = mCount;

                // Adding one before halving rounds up: 4 products give 2 rows, 5 give 3.
                int size = videoDetailData.getProduct().size() + 1;
                for (int i = 0; i < size / 2; i++) {
                    itemTypes.put(mCount, TYPE_GOODS);
                    ++mCount;
                }

            } else {
                itemTypes.put(mCount, TYPE_TITLE);
                ++mCount;

                goodsSectionPos = mCount;

                itemTypes.put(mCount, TYPE_EMPTY);
                ++mCount;
            }

            if (videoDetailData.getRelation_vedios() != null
                    && videoDetailData.getRelation_vedios().size() > 0) {
                itemTypes.put(mCount, TYPE_TITLE);
                ++mCount;

                // Same rule as for goods: the video title sits at videoSectionPos - 1.
                videoSectionPos = mCount;

                int size = videoDetailData.getRelation_vedios().size() + 1;
                for (int i = 0; i < size / 2; i++) {
                    itemTypes.put(mCount, TYPE_VIDEO);
                    ++mCount;
                }

            } else {
                itemTypes.put(mCount, TYPE_TITLE);
                ++mCount;

                videoSectionPos = mCount;

                itemTypes.put(mCount, TYPE_EMPTY);
                ++mCount;
            }
        }
    }

    /**
     * Null is ignored, keeping the previous data and layout. The types are rebuilt before
     * notifyDataSetChanged, so the list sees the new count and types when it re-queries.
     */
    public void setVideoDetailData(CommunityVideoDetailData data) {
        if (data != null) {
            this.videoDetailData = data;
            rebuildItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the looked-up child views of a desc row, stored as the row's tag, so rebinding skips
     * findViewById.
     */
    class DescHolder {
        public TextView tvTitle;
        public ImageView arrowImage;
        public TextView tvTime;
        public TextView nameText;
        public TextView descText;
        public FlowLayout typeFlowLayout;
    }

    class TitleHolder {
        public TitleLinearLayout titleView;
    }

    /**
     * Views of one goods row. Each half shows one product, and rightContainer wraps the right half
     * so it can be hidden as a whole.
     */
    class GoodsHolder {
        public UrlResizeImageView imageLeft;
        public TextView titleLeft;
        public TextView priceLeft;

        public UrlResizeImageView imageRight;
        public TextView titleRight;
        public TextView priceRight;

        public RelativeLayout rightContainer;
    }

    /**
     * Holds the single message view of an empty row, which getEmptyView sets per section.
     */
    class EmptyHolder {
        public TextView emptyText;
    }

    /**
     * Views of one related-video row, laid out like GoodsHolder, with a type label per half that
     * is always cleared.
     */
    class VideoHolder {
        public ImageView imageLeft;
        public TextView typeLeft;
        public TextView titleLeft;

        public ImageView imageRight;
        public TextView typeRight;
        public TextView titleRight;

        public RelativeLayout rightContainer;
    }

}
