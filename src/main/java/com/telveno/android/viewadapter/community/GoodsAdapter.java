/*
 * Feeds a list of community goods posts, each row showing the publisher, the post text, like, view
 * and goods counters, and a horizontal nested RecyclerView of goods. getView reuses rows through a
 * tagged ViewHolder, rebinds every field from the row's ListBean, and stores the bean, publisher
 * or user id as view tags so that the shared click listeners can tell what was tapped. Follow and
 * like taps first pass through LoginChecker. After login they send a request and, on an "ok"
 * result, edit the cached beans in place and call notifyDataSetChanged, so getView redraws from
 * the changed data. Rows enter listItems only through setItems and addItems.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityGoodsDetailActicity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    /**
     * Backing list owned by the adapter. The follow and like callbacks change these same bean
     * objects in place rather than replacing them.
     */
    private List<GoodsListData.ListBean> listItems = new ArrayList<GoodsListData.ListBean>();
    // Set once the first row has filled its nested goods list
    public boolean nestedLoaded = false;

    /**
     * Used to inflate rows, read colours, show toasts and start activities. The share and
     * publisher taps cast it to Activity, so those taps need an Activity context.
     */
    private Context mContext;

    public GoodsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with no parent; the holder and the nested list setup below are
            // done only on this creation path.
            convertView = View.inflate(mContext, R.layout.item_goods_list, null);
            viewHolder = new ViewHolder(convertView);
            // The layout manager and item decoration are attached once per created row, not on
            // every bind, because recycled rows keep them and adding a decoration on each bind
            // would stack the offsets.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.idRecyclerview.setLayoutManager(layoutManager);
            viewHolder.idRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each nested goods item gets a 12 px gap on its right; the left, top and
                    // bottom offsets stay 0.
                    outRect.set(0, 0, 12, 0);
                }
            });
            // The holder is kept as the tag so that a recycled row reuses its looked-up views
            // without binding them again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsListData.ListBean itemData = listItems.get(position);

        PubliserEntity publiser = itemData.getPubliser();
        if (publiser != null) {
            viewHolder.tvUsername.setText(publiser.getNickname());
            viewHolder.tvDescrip.setText(publiser.getTitle_rank());

            // Only an is_fans value of 0 shows the follow label; any other value shows the
            // followed label, in the other colour and in the selected state.
            if (publiser.getIs_fans() == 0) {
                viewHolder.tvIsfollowed.setText("+ 关注");
                viewHolder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
                viewHolder.tvIsfollowed.setSelected(false);
            } else {
                viewHolder.tvIsfollowed.setText("已关注");
                viewHolder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
                viewHolder.tvIsfollowed.setSelected(true);
            }

            ImageLoader.getInstance().displayImage(publiser.getUrl(), viewHolder.circleimg, DisplayOptions.displayOptionsBasic);

            // The click handler reads the publisher from this tag. A row with a null publisher
            // clears the tag and listener, so a recycled view does not keep the previous row's
            // publisher.
            viewHolder.tvIsfollowed.setTag(publiser);
            viewHolder.tvIsfollowed.setOnClickListener(followClickListener);
        } else {
            viewHolder.tvUsername.setText("");
            viewHolder.tvDescrip.setText("");
            viewHolder.tvIsfollowed.setText("");
            // A null URL makes ImageLoader replace any avatar left from a recycled row with what
            // the display options give for an empty URI.
            ImageLoader.getInstance().displayImage(null, viewHolder.circleimg, DisplayOptions.displayOptionsBasic);
            viewHolder.tvIsfollowed.setTag(null);
            viewHolder.tvIsfollowed.setOnClickListener(null);
        }

        viewHolder.tvGoodstitle.setText(itemData.getTitle());
        viewHolder.tvGoodsdescrip.setText(itemData.getContent());
        viewHolder.tvGoodsZan.setText(itemData.getLiked_count());

        // Only "1" is shown as liked. Any other value, including null, shows the icon as
        // not selected.
        if (!"1".equals(itemData.getIs_liked())) {
            viewHolder.imgGoodsZan.setSelected(false);
        } else {
            viewHolder.imgGoodsZan.setSelected(true);
        }
        // The bean itself is the tag, so a successful like edits the object held in listItems, and
        // the following redraw shows the new state.
        viewHolder.linearZan.setTag(itemData);
        viewHolder.linearZan.setOnClickListener(zanClickListener);

        viewHolder.tvGoodsSee.setText(itemData.getViews());
        // Concatenating with "" turns the goods count into text, so setText never takes it as a
        // resource id.
        viewHolder.tvGoodsIcon.setText("" + itemData.getGoods_count());

        viewHolder.imgShareGoods.setTag(itemData);
        viewHolder.imgShareGoods.setOnClickListener(shareClickListener);

        // Every row binds its own nested goods list, so a recycled row does not keep another
        // row's goods.
        bindGoodsList(viewHolder.idRecyclerview, itemData);

        viewHolder.linearLayout.setTag(itemData);
        viewHolder.linearLayout.setOnClickListener(itemClickListener);

        // Only the user id string is stored here, and publisherClickListener casts the tag back to
        // String.
        viewHolder.linearPublisher.setTag(itemData.getUser_id());
        viewHolder.linearPublisher.setOnClickListener(publisherClickListener);

        return convertView;
    }

    /**
     * Holds the views of one item_goods_list row. They are filled by the generated ViewBinder
     * through ButterKnife.bind, so each id below must exist in that layout.
     */
    static class ViewHolder {
        @Bind(R.id.circleimg_item_goodslist)
        CircleImageView circleimg;
        @Bind(R.id.tv_isfollowed_goods)
        TextView tvIsfollowed;
        @Bind(R.id.tv_username_goodslist)
        TextView tvUsername;
        @Bind(R.id.tv_descrip_goodslist)
        TextView tvDescrip;
        @Bind(R.id.id_recyclerview)
        RecyclerView idRecyclerview;
        @Bind(R.id.tv_goodstitle)
        TextView tvGoodstitle;
        @Bind(R.id.tv_goodsdescrip)
        TextView tvGoodsdescrip;
        @Bind(R.id.img_goods_zan)
        ImageView imgGoodsZan;
        @Bind(R.id.tv_goods_zan)
        TextView tvGoodsZan;
        @Bind(R.id.linear_zan_goodslist)
        LinearLayout linearZan;
        @Bind(R.id.tv_goods_see)
        TextView tvGoodsSee;
        @Bind(R.id.tv_goods_icon)
        TextView tvGoodsIcon;
        @Bind(R.id.img_share_goods)
        ImageView imgShareGoods;
        @Bind(R.id.linear01)
        LinearLayout linearLayout;
        @Bind(R.id.linear_publisher)
        LinearLayout linearPublisher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by all rows. It reads the publisher from the tag set in getView; rows without a
     * publisher get no listener, so it runs only for rows that have one.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PubliserEntity publiser = (PubliserEntity) v.getTag();
            toggleFollow(publiser);
        }
    };

    /**
     * The first child of the tapped like container is passed on as the view to animate, and the
     * bean comes from the container's tag.
     */
    private View.OnClickListener zanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout linearZan = (LinearLayout) v;
            View imageView = linearZan.getChildAt(0);
            GoodsListData.ListBean itemData = (GoodsListData.ListBean) v.getTag();
            toggleZan(itemData, imageView);
        }
    };

    /**
     * Shares the post's share title, image and URL through ShareDialog; a null tag does nothing.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsListData.ListBean itemData = (GoodsListData.ListBean) v.getTag();
            if (itemData != null) {
                ShareDialog.showShareDialogWithoutDescription((Activity)mContext, itemData.getShare_title(), itemData.getShare_image(), itemData.getShare_url());
            }
        }
    };

    /**
     * Opens the goods detail screen and passes the post's gid, through StringUtil.safeString, as
     * the article id extra.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsListData.ListBean itemData = (GoodsListData.ListBean) v.getTag();
            if (itemData != null) {
                String articleId = StringUtil.safeString(itemData.getGid());
                Intent intent = new Intent(mContext, CommunityGoodsDetailActicity.class);
                intent.putExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, articleId);

                Logger.logDebug("wangyb", "点击了条目-----" + articleId);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Opens the publisher's screen with the tagged user id under the "user_id" extra; a null id
     * does nothing.
     */
    private View.OnClickListener publisherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            if (userId != null) {
                Intent intent = new Intent((Activity) mContext, CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", StringUtil.safeString(userId));
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * The follow state is read only inside the login callback, after login succeeds: is_fans 1
     * chooses unfollow, anything else follow. If login fails, a toast is shown and the user is
     * sent to FastLoginActivity, unless the is_fast_login preference, which defaults to true, is
     * false; then AccountPasswordLoginActivity opens instead.
     */
    private void toggleFollow(final PubliserEntity publiser) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isSuccess) {
                if (isSuccess) {
                    if (1 == publiser.getIs_fans()) {
                        unfollowUser(publiser);
                    } else {
                        followUser(publiser);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");

                    boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (isFastLogin) {
                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * The loading dialog is shown when the request starts and hidden on both success and error;
     * the error path shows no toast and leaves the bean unchanged.
     */
    private void followUser(final PubliserEntity publiser) {
        RequestApi.addFans(publiser.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> o) {
                // On "ok", every row by the same user is marked as followed, not only the clicked
                // one, so all of that publisher's rows switch label together. Rows without a
                // publisher are skipped. The server message is shown whatever the result code.
                if ("ok".equals(o.getResult_code())) {
                    // Example: with rows by users A, B and A and a follow of A, rows 0 and 2 get
                    // is_fans 1 while row 1 keeps its value.
                    String userId = publiser.getUser_id();
                    for (int i = 0; i < listItems.size(); i++) {
                        GoodsListData.ListBean item = listItems.get(i);
                        if (item.getPubliser() != null && userId.equals(item.getPubliser().getUser_id())) {
                            item.getPubliser().setIs_fans(1);
                        }
                    }
                    notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, o.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Does the reverse of followUser. On "ok", every row by that user gets is_fans 0 before the
     * redraw. The server message is toasted for every success response, and an error only hides
     * the dialog.
     */
    private void unfollowUser(final PubliserEntity publiser) {
        RequestApi.deleteFans(publiser.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> o) {
                if ("ok".equals(o.getResult_code())) {
                    String userId = publiser.getUser_id();
                    for (int i = 0; i < listItems.size(); i++) {
                        GoodsListData.ListBean item = listItems.get(i);
                        if (item.getPubliser() != null && userId.equals(item.getPubliser().getUser_id())) {
                            item.getPubliser().setIs_fans(0);
                        }
                    }
                    Logger.logInfo("wangyb", listItems.toString());
                    notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, o.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Uses the same login gate and login redirect as toggleFollow. Here an is_liked value of "1"
     * chooses unlike, and any other value, null included, chooses like.
     */
    private void toggleZan(final GoodsListData.ListBean itemData, final View imageView) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isSuccess) {
                if (isSuccess) {
                    if ("1".equals(itemData.getIs_liked())) {
                        unlikeGoods(itemData, imageView);
                    } else {
                        likeGoods(itemData, imageView);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");

                    boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (isFastLogin) {
                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Unlike the follow requests, the dialog is hidden before the result code is checked. On "ok"
     * the icon plays anim_zan, is_liked becomes "1" and the count goes up by one. Any other code
     * only shows the failure toast and leaves the bean unchanged.
     */
    private void likeGoods(final GoodsListData.ListBean itemData, final View imageView){
        RequestApi.goodsArticleAddLiked(itemData.getGid(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> o) {
                LoadingDialog.hide();

                if ("ok".equals(o.getResult_code())) {
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
                    imageView.startAnimation(anim);
                    ToastUtil2.showCenterToast(mContext, "添加点赞成功");

                    itemData.setIs_liked("1");
                    // liked_count must hold a decimal integer here because it is parsed with
                    // Integer.parseInt; for example, "12" becomes "13".
                    int likes = Integer.parseInt(itemData.getLiked_count()) + 1;
                    itemData.setLiked_count("" + likes);
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * On "ok", is_liked becomes "0" and the count goes down by one, for example "13" to "12". Any
     * other code toasts the server message instead of a fixed text, and a request error toasts a
     * fixed failure text.
     */
    private void unlikeGoods(final GoodsListData.ListBean itemData, final View imageView){
        RequestApi.goodsArticleDeleteLiked(itemData.getGid(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> o) {
                LoadingDialog.hide();

                if ("ok".equals(o.getResult_code())) {
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
                    imageView.startAnimation(anim);
                    ToastUtil2.showCenterToast(mContext, "取消点赞成功");

                    itemData.setIs_liked("0");
                    int likes = Integer.parseInt(itemData.getLiked_count()) - 1;
                    itemData.setLiked_count("" + likes);
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showCenterToast(mContext, StringUtil.safeString(o.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                ToastUtil2.showCenterToast(mContext, "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }


    /**
     * refreshed=true clears the list first. If data is then null or empty, the list stays cleared
     * and notifyDataSetChanged is still called.
     */
    public void setItems(List<GoodsListData.ListBean> data, boolean refreshed) {
        if (refreshed) {
            listItems.clear();
        }
        // With refreshed false the existing rows are kept and data is appended; for example, 10
        // rows plus 5 new ones give 15.
        if (data != null && data.size() > 0) {
            listItems.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing. Unlike setItems, a null or empty list leaves the list as it is and
     * does not trigger a redraw.
     */
    public void addItems(List<GoodsListData.ListBean> data) {
        if (data != null && data != null && data.size() > 0) {
            listItems.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets nestedLoaded even when the post has no goods, and in that case clears the
     * RecyclerView's adapter. Taps on nested items open the goods detail screen using
     * the nested item's article_id.
     */
    private void bindGoodsList(RecyclerView recyclerView, GoodsListData.ListBean itemData) {
        nestedLoaded = true;

        final List<GoodsListData.ListBean.GoodsListBean> goodsList = itemData.getGoods_list();
        if (goodsList != null && goodsList.size() > 0) {
            // A new nested adapter is made on each bind. The click listener captures this row's
            // goodsList, so a tap after the row is recycled and rebound goes to the goods now
            // shown.
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(mContext);
            recyclerView.setAdapter(goodsListAdapter);
            goodsListAdapter.setGoodsList(goodsList);
            goodsListAdapter.setListener(new GoodsListAdapter.OnGoodsItemClickListener() {
                @Override
                public void onGoodsItemClick(View v, int pos) {
                    // pos indexes the captured goodsList, the same list that was given to
                    // setGoodsList.
                    GoodsListData.ListBean.GoodsListBean itemData = goodsList.get(pos);
                    String articleId = StringUtil.safeString(itemData.getArticle_id());

                    Intent intent = new Intent((Activity) mContext, CommunityGoodsDetailActicity.class);
                    intent.putExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, articleId);

                    Logger.logDebug("wangyb", "点击了条目-----" + articleId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            recyclerView.setAdapter(null);
        }
    }
}
