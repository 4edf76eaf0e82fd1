/*
 * Pages through a product's article reviews in a ViewPager. Each page shows the article's title,
 * author nickname, thumbnail and round avatar, with images loaded through Universal Image Loader.
 * instantiateItem inflates a page, adds it to the container, and returns the page view itself as
 * the key; isViewFromObject compares keys by identity and destroyItem removes them. Tapping the
 * thumbnail opens ArticleDetailActivity with the article id when that id is non-empty. setReviews
 * swaps in a new list and notifies the pager.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailReviewsAdapter extends PagerAdapter {
    private Context mContext;
    private int mCount = 0;
    private List<GoodsDetailData.ArticleDBResult.ArticleDBListBean> reviews;

    public GoodsDetailReviewsAdapter(Context context) {
        this.mContext = context;
        // Starts as an empty list, so getCount returns 0 until setReviews supplies data.
        reviews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (reviews == null) return 0;
        return reviews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough here.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a root and then added to the container by hand, which PagerAdapter
        // requires instantiateItem to do.
        View view = View.inflate(container.getContext(), R.layout.item_goodsdetial3_reviews, null);
        container.addView(view);

        TextView tv_data = (TextView) view.findViewById(R.id.tv_reviews_goodsdetail3);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_username_reviews);
        ImageView img = (ImageView) view.findViewById(R.id.img_goodsdetail3_reviews);
        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_goodsdetail_dp_vpadapter);

        RoundImageView ri_icon = (RoundImageView) view.findViewById(R.id.roundimg_reviews);
        GoodsDetailData.ArticleDBResult.ArticleDBListBean articleDBListBean = reviews.get(position);

        tv_data.setText(articleDBListBean.getTitle());
        tv_user_name.setText(articleDBListBean.getNickname());

        ImageLoader.getInstance().displayImage(articleDBListBean.getThumb(), img, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(articleDBListBean.getAvatar(), ri_icon, DisplayOptions.displayOptionsBasic);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from reviews at the moment of the tap, so it comes from whatever
                // list the adapter holds then, at the captured position.
                String article_id = reviews.get(position).getId();
                // emptyIfNull makes a null id and an empty id both fail this check, so no activity
                // starts for either.
                if (!"".equals(StringUtil.emptyIfNull(article_id))) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra(ArticleDetailActivity.ARTICLE_ID, article_id);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added and returned, so removing it undoes
        // that step.
        container.removeView((View) object);
    }

    public void setReviews(List<GoodsDetailData.ArticleDBResult.ArticleDBListBean> dbListBeens) {
        // A null argument leaves the current reviews and pages untouched.
        if (dbListBeens == null) return;
        // Empties the list held so far. After the first call that is the list a previous caller
        // passed in, because the next step keeps the caller's list object itself.
        reviews.clear();
        if (dbListBeens == null) return;
        reviews = dbListBeens;
        // The pager asks for getCount again. Pages that already exist stay in place because
        // getItemPosition keeps PagerAdapter's default of POSITION_UNCHANGED.
        notifyDataSetChanged();
    }


}
