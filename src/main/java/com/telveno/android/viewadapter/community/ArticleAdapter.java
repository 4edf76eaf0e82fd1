/*
 * Feeds a ListView with community article rows and handles the actions started from a row. getView
 * fills a recycled holder from one ListBean: publisher, title, a thumbnail sized to screen width
 * with at most one tag, and like, view and comment counts. Click listeners read the item from the
 * clicked view's tag and pass it to the follow, like, share or publisher handlers. The follow and
 * like handlers first check login, then call RequestApi, update the shared articles list on an
 * "ok" result and call notifyDataSetChanged so every row redraws from the new state.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.Test.TagBean;
import com.telveno.android.presenter.activity.Test.TagImageView;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.webnative.app.UrlManager;
import com.licrafter.tagview.DIRECTION;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  文章显示列表的适配器
 */
public class ArticleAdapter extends BaseAdapter {

    static class ViewHolder {

        @Bind(R.id.tv_username_articlelist)
        TextView tvUsername;
        @Bind(R.id.tv_userrank_articlelist)
        TextView tvUserrank;
        @Bind(R.id.tv_isfollowed_articlelist)
        TextView tvIsfollowed;
        @Bind(R.id.tv_articletitle)
        TextView tvArticletitle;
        @Bind(R.id.tagImageView)
        TagImageView tagImageView;
        @Bind(R.id.tv_article_content)
        TextView tvArticleContent;
        @Bind(R.id.img_article_zan)
        ImageView imgArticleZan;
        @Bind(R.id.tv_article_zan)
        TextView tvArticleZan;
        @Bind(R.id.linear_zan_goodslist)
        LinearLayout linearZan;
        @Bind(R.id.tv_article_see)
        TextView tvArticleSee;
        @Bind(R.id.tv_article_icon)
        TextView tvArticleIcon;
        @Bind(R.id.img_share_article)
        ImageView imgShareArticle;
        @Bind(R.id.circleimg_item_articlelist)
        CircleImageView circleimg;
        @Bind(R.id.linear_publisher)
        LinearLayout  linearPublisher;
        @Bind(R.id.fl_thumb_article)
        FrameLayout flThumb;
        /**
         * Not bound by id; getView creates it once per inflated row and adds its view into
         * flThumb.
         */
        public ImageLabelView thumbView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //显示的文章
    private List<ArticleListData.ListBean> articles = new ArrayList<>();
    //上下文
    private Context mContext;


    /**
     * mContext inflates rows, reads resources and starts activities. The share and publisher
     * clicks cast it to Activity, so it is expected to be an Activity.
     */
    public ArticleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    /**
     * The id is just the position, so after prependArticles the same article reports a different
     * id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates and wires a holder only for a new row. A recycled row reuses the holder stored
        // in its tag, so every field below is written on both branches to clear values left over
        // from the article shown there before.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_articlelist_adapter, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.thumbView = new ImageLabelView(mContext);
            viewHolder.flThumb.addView(viewHolder.thumbView.getView());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ArticleListData.ListBean articleListBean = articles.get(position);
        //发布人信息
        PubliserEntity publicer = articleListBean.getPubliser();
        // Any is_fans value other than 0 shows the followed text and selected state. The publisher
        // object goes into the button's tag so followClickListener knows whom to toggle.
        if (publicer != null) {
            viewHolder.tvUsername.setText(publicer.getNickname());
            viewHolder.tvUserrank.setText(publicer.getTitle_rank());

            int isFans = publicer.getIs_fans();
            if(isFans == 0){
                viewHolder.tvIsfollowed.setText("+ 关注");
                viewHolder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
                viewHolder.tvIsfollowed.setSelected(false);
            }else{
                viewHolder.tvIsfollowed.setText("已关注");
                viewHolder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
                viewHolder.tvIsfollowed.setSelected(true);
            }
            ImageLoader.getInstance().displayImage(publicer.getUrl(), viewHolder.circleimg, DisplayOptions.displayOptionsBasic);
            viewHolder.tvIsfollowed.setTag(publicer);
            viewHolder.tvIsfollowed.setOnClickListener(followClickListener);
        } else {
            viewHolder.tvUsername.setText("");
            viewHolder.tvUserrank.setText("");
            viewHolder.tvIsfollowed.setText("");
            ImageLoader.getInstance().displayImage(null, viewHolder.circleimg, DisplayOptions.displayOptionsBasic);
            viewHolder.tvIsfollowed.setTag(null);
            viewHolder.tvIsfollowed.setOnClickListener(null);
        }

        //文章标题
        String title = articleListBean.getTitle();
        // nullToEmpty makes a null title and an empty title both hide the title view.
        if("".equals(StringUtil.nullToEmpty(title))){
            viewHolder.tvArticletitle.setText("");
            viewHolder.tvArticletitle.setVisibility(View.GONE);
        }else{
            viewHolder.tvArticletitle.setText(title);
            viewHolder.tvArticletitle.setVisibility(View.VISIBLE);
        }

        //缩略图信息
        ArticleListData.ListBean.ThumbInfoBean thumbInfo = articleListBean.getThumb_info();
        if (thumbInfo != null) {
            //描述的内容
            String content = thumbInfo.getContent();
            if ("".equals(StringUtil.nullToEmpty(content))) {
                viewHolder.tvArticleContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvArticleContent.setVisibility(View.VISIBLE);
                viewHolder.tvArticleContent.setText(content);
            }

            //缩略图路径
            String thumb = thumbInfo.getThumb();
            // 摘要图原图的高度
            String img_h = thumbInfo.getImg_h();
            // 摘要图原图的宽度
            String img_w = thumbInfo.getImg_w();

            // Clears the tags a recycled row may still show before new ones are set.
            viewHolder.tagImageView.reset();
            viewHolder.tagImageView.setVisibility(View.VISIBLE);
            //  设置imageview大小
            ViewGroup.LayoutParams layoutParams = viewHolder.tagImageView.getLayoutParams();
            layoutParams.width = DeviceInfo.getScreenWidth();
            // Keeps the source aspect ratio at full screen width, so img_h and img_w must be
            // integer strings with img_w not zero. Example: img_h "600", img_w "800", screen width
            // 1080 gives 600 / 800 * 1080 = 810 px high.
            layoutParams.height = (int) (Integer.valueOf(img_h) * 1.0 / Integer.valueOf(img_w) * 1.0 * DeviceInfo.getScreenWidth());
            viewHolder.tagImageView.setLayoutParams(layoutParams);
            //网络请求图片
            viewHolder.tagImageView.setImageUrl(thumb);

            List<ImgTagsData> img_tags = thumbInfo.getImg_tags();
            // Only the first tag in img_tags is shown; tapping it opens its url through
            // UrlManager.
            if (img_tags != null && img_tags.size() > 0) {
                String img_x = img_tags.get(0).getImg_x();
                String img_y = img_tags.get(0).getImg_y();
                String title1 = img_tags.get(0).getTitle();
                final String url = img_tags.get(0).getUrl();

                //点击跳转
                viewHolder.tagImageView.setTagGroupClickListener(new TagViewGroup.OnTagGroupClickListener() {
                    @Override
                    public void onCircleClick(TagViewGroup tagViewGroup) {

                    }

                    @Override
                    public void onTagClick(TagViewGroup tagViewGroup, ITagView tagView, int position) {
                        UrlManager.getInstance().handlerUrlDataWebView(url, "");
                    }

                    @Override
                    public void onLongPress(TagViewGroup tagViewGroup) {

                    }

                });

                List<TagBean> tagBeanList = new ArrayList<>();
                //第一个点
                TagBean tagBean1 = new TagBean();
                TagBean.TagEntry tagEntry = new TagBean.TagEntry();
                // Decides which way the tag label leans from its x position. Example: img_x "0.7"
                // gives 0.7 - 0.65 > 0, so the label leans left and stays on screen near the right
                // edge; "0.3" leans right.
                if ((Float.valueOf(img_x) - 0.65) > 0) {
                    tagEntry.setDirection(DIRECTION.LEFT_TOP_TILT.getValue());
                } else {
                    tagEntry.setDirection(DIRECTION.RIGHT_TOP_TILT.getValue());
                }
                tagEntry.setName(title1);
                tagBean1.getTags().add(tagEntry);
                tagBean1.setX(Float.valueOf(img_x));
                tagBean1.setY(Float.valueOf(img_y));

                tagBeanList.add(tagBean1);

                viewHolder.tagImageView.setTagList(tagBeanList);
            }
            //点击跳转
            viewHolder.tagImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取文章的id
                    if (!"".equals(articles.get(position).getId()) && articles.get(position).getId() != null) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra(ArticleDetailActivity.ARTICLE_ID, articles.get(position).getId());
                        mContext.startActivity(intent);
                    }
                }
            });

        } else {
            // With no thumbnail info, the content and image are hidden and the click listener is
            // removed so the row does not open the previous article.
            viewHolder.tvArticleContent.setVisibility(View.GONE);
            viewHolder.tagImageView.setVisibility(View.GONE);
            viewHolder.tagImageView.setOnClickListener(null);
        }

        //点赞数量
        viewHolder.tvArticleZan.setText(articleListBean.getLiked_count());
        // Only "1" shows the like icon selected; any other value, null included, shows it
        // unselected.
        if (!"1".equals(articleListBean.getIs_liked())) {
            viewHolder.imgArticleZan.setSelected(false);
        } else {
            viewHolder.imgArticleZan.setSelected(true);
        }
        // The bean in the tag lets the shared zanClickListener know which article was tapped.
        viewHolder.linearZan.setTag(articleListBean);
        viewHolder.linearZan.setOnClickListener(zanClickListener);
        //浏览数量
        viewHolder.tvArticleSee.setText(articleListBean.getViews());
        //评论数
        viewHolder.tvArticleIcon.setText(articleListBean.getComments_count());
        viewHolder.imgShareArticle.setTag(articleListBean);
        viewHolder.imgShareArticle.setOnClickListener(shareClickListener);
        // The tag holds only the publisher's user id. publisherClickListener ignores a null id.
        viewHolder.linearPublisher.setTag(articleListBean.getUser_id());
        viewHolder.linearPublisher.setOnClickListener(publisherClickListener);
        return convertView;
    }

    /**
     * 添加新数据到列表的后面
     *
     * @param newList
     * @param clear   如果clear为true，就清空原来的数据，重新再添加；如果是false，就直接在后面添加
     */
    public void appendArticles(List<ArticleListData.ListBean> newList, boolean clear) {
        if (clear) {
            articles.clear();
        }
        if (newList != null && newList.size() > 0) {
            articles.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * 放到前面的位置
     *
     * @param newList
     * @param clear   如果clear为true，先清空数据，再添加；如果是false，直接在前面添加
     */
    public void prependArticles(List<ArticleListData.ListBean> newList, boolean clear) {
        if (clear) {
            articles.clear();
        }
        if (newList != null && newList.size() > 0) {
            articles.addAll(0, newList);
        }
        notifyDataSetChanged();
    }


    /**
     * 登录验证通过之后 判断是否关注 如果未关注 就关注  如果关注 就取消关注
     *
     * @param publisher
     */
    private void toggleFollow(final PubliserEntity publisher) {
        LoginChecker.check(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogined) {
                if (isLogined) {
                    //取消关注
                    if (1 == publisher.getIs_fans()) {
                        unfollow(publisher);
                    } else {//添加关注
                        follow(publisher);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

    }

    /**
     * 登录验证通过之后 添加关注
     *
     * @param publisher
     */
    private void follow(final PubliserEntity publisher) {
        RequestApi.addFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            // The server message is shown whether or not the result code is "ok". The loading
            // dialog is hidden on both success and error.
            @Override
            public void onRequestSuccess(int requestCode, int httpStatusCode, Result<?> result) {
                // Marks every loaded article by the same publisher, so all of that user's rows
                // show the same follow state. Articles without a publisher are skipped.
                if ("ok".equals(result.getResult_code())) {
                    //同一发布者的文章都标记为已关注
                    String userId = publisher.getUser_id();
                    for (int i = 0;i<articles.size();i++){
                        ArticleListData.ListBean articleBean = articles.get(i);
                        if(articleBean.getPubliser() != null && userId.equals(articleBean.getPubliser().getUser_id())){
                            articleBean.getPubliser().setIs_fans(1);
                        }
                    }
                    //刷新数据
                    notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 登录验证通过之后 取消关注
     *
     * @param publisher
     */
    private void unfollow(final PubliserEntity publisher) {
        RequestApi.deleteFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int httpStatusCode, Result<?> result) {
                // Mirrors follow: every loaded article by this publisher is set to 0, and articles
                // without a publisher are skipped.
                if ("ok".equals(result.getResult_code())) {
                    //同一发布者的文章都标记为未关注
                    String userId = publisher.getUser_id();
                    for (int i = 0;i<articles.size();i++){
                        ArticleListData.ListBean articleBean = articles.get(i);
                        if(articleBean.getPubliser() != null && userId.equals(articleBean.getPubliser().getUser_id())){
                            articleBean.getPubliser().setIs_fans(0);
                        }
                    }
                    //刷新数据
                    notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();

            }

        });
    }

    /**
     * 对点赞的点击的响应
     * 验证登录通过  如果存在则调用取消点赞的方法 如果不存在 则调用添加点赞功能
     *
     * @param article
     * @param zanImage
     */
    private void toggleZan(final ArticleListData.ListBean article, final View zanImage) {
        LoginChecker.check(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogined) {
                if (isLogined) {
                    //已经登录
                    if ("1".equals(article.getIs_liked())) {
                        cancelZan(article, zanImage);
                    } else {
                        addZan(article, zanImage);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 添加赞的数量
     *
     * @param articleBean
     * @param zanImage
     */
    private void addZan(final ArticleListData.ListBean articleBean, final View zanImage) {
        RequestApi.addArticleLiked(articleBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestId, int responseId, Result<?> data) {
                LoadingDialog.hide();
                if ("ok".equals(data.getResult_code())) {
                    //添加点赞成功 增加动画效果
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
                    zanImage.startAnimation(animation);
                    ToastUtil2.showCenterToast(mContext, "添加点赞成功");
                    //刷新页面
                    articleBean.setIs_liked("1");
                    // liked_count must be an integer string. Example: "12" becomes "13", and the
                    // redraw then shows the new count and the selected icon.
                    int anInt = Integer.parseInt(articleBean.getLiked_count());
                    articleBean.setLiked_count("" + (anInt + 1));
                    notifyDataSetChanged();

                } else {
                    ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 取消赞
     *
     * @param articleBean
     * @param zanImage
     */
    private void cancelZan(final ArticleListData.ListBean articleBean, final View zanImage) {
        RequestApi.deleteArticleLiked(articleBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int httpStatusCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
                    zanImage.startAnimation(animation);
                    ToastUtil2.showCenterToast(mContext, "取消点赞成功");
                    // Mirrors addZan: is_liked becomes "0" and the count drops by one, for example
                    // "13" becomes "12". A failed result shows the server message instead of a
                    // fixed text.
                    articleBean.setIs_liked("0");

                    int anInt = Integer.parseInt(articleBean.getLiked_count());
                    articleBean.setLiked_count("" + (anInt - 1));
                    notifyDataSetChanged();

                } else {
                    ToastUtil2.showCenterToast(mContext, StringUtil.nullToEmpty(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showCenterToast(mContext, "取消点赞失败");
                LoadingDialog.hide();
            }

        });
    }

    /**
     * 关注点击的响应方法
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final   PubliserEntity  publisher = (PubliserEntity) v.getTag();
            toggleFollow(publisher);
        }
    };
    /**
     * 赞点击的响应方法
     */
    private View.OnClickListener zanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Takes the first child of the like container as the icon to animate, so the like
            // layout must keep that icon at index 0.
            final View zanImageView = ((LinearLayout)v).getChildAt(0);
            final ArticleListData.ListBean articleBean = (ArticleListData.ListBean) v.getTag();
            toggleZan(articleBean, zanImageView);
        }
    };
    /**
     * 分享点击的监听方法
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArticleListData.ListBean articleBean = (ArticleListData.ListBean) v.getTag();
            // The Activity cast is needed because ShareDialog takes an Activity, which assumes the
            // adapter was built with one.
            if (articleBean != null) {
                // 分享对话框：标题、图片、链接
                ShareDialog.showShareDialogWithoutDescription((Activity) mContext ,articleBean.getShare_title()  , articleBean.getShare_image() ,  articleBean.getShare_url());
            }
        }
    };

    /**
     * 发布者的点击监听
     */
    private View.OnClickListener publisherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            if (userId != null) {
                // The id is passed as the "user_id" extra to the publisher page.
                Intent intent = new Intent((Activity) mContext, CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", StringUtil.nullToEmpty(userId));
                mContext.startActivity(intent);
            }
        }
    };

}
