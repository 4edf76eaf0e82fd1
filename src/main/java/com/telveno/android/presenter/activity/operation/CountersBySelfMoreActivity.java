/*
 * Shows a paged, pull-to-refresh list of entries, each with a title, brand name, thumbnail and a
 * strip of up to three goods that open a goods detail screen when tapped. The next page to request
 * is kept in pageIndex: the first load and each pull-down ask for page "1" and replace the
 * adapter's rows, and a pull-up appends the following page. Each "ok" reply that carries data
 * overwrites pageIndex with the server's next_page. The inner adapter owns the row list and binds
 * each row through a cached ViewHolder, and a placeholder layout replaces the list while the
 * adapter holds no rows.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.HomeTopPictureView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CountersBySelfMoreData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CountersBySelfMoreActivity extends BaseActivity {

    private ImageButton backButton;
    private PullToRefreshListView mPlv;
    private CountersAdapter adapter;
    /**
     * Next page to request, held as a string; it is set to "1" before a full reload and replaced
     * by the server's next_page after each usable reply, so its value between requests decides
     * whether a pull-up loads more.
     */
    private String pageIndex;
    /**
     * pageIndex as it was before the last pull-down reset it to "1"; restored if that reload fails.
     */
    private String prevPageIndex;
    private RelativeLayout emptyLayout;// 列表为空时显示的界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counters_by_self_more);
        // Views are bound first because initListeners and loadData both use mPlv and the adapter
        // that initViews creates.
        initViews();
        initListeners();
        initData();
    }

    public void initViews() {
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_countersbuself);
        mPlv.setVisibility(View.VISIBLE);
        emptyLayout = (RelativeLayout) findViewById(R.id.rel_empty_video);
        emptyLayout.setVisibility(View.GONE);
        adapter = new CountersAdapter(CountersBySelfMoreActivity.this);
        mPlv.setAdapter(adapter);
        backButton = (ImageButton) findViewById(R.id.ib_back_publicbase);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initListeners() {
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initRefreshView(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                // Saved before the reset so onRequestError can return to the old position.
                // Example: pageIndex "3" is saved, a pull-down sends "1", and if that request
                // fails "3" is put back.
                prevPageIndex = pageIndex;
                pageIndex = "1";
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // "1" 或 "" 表示没有更多页
                if("1".equals(pageIndex)||"".equals(pageIndex)){
                    PullToRefreshUtil.showNoMore(mPlv);
                }else {
                    // The request uses the page named by the last reply, and setItems appends
                    // because pageIndex is not "1".
                    loadData();
                }
            }
        });
    }

    public void initData() {
        pageIndex = "1";
        loadData();
    }

    private void loadData(){
        // Each callback hides the shared loading dialog that onRequestStart shows, and both
        // success and error end the pull animation so the list can be pulled again.
        RequestApi.pickupMore(pageIndex, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> object) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // Any other result code leaves the rows, pageIndex and the visibility of both
                // layouts unchanged.
                if ("ok".equals(object.getResult_code())) {
                    CountersBySelfMoreData tempData = (CountersBySelfMoreData) object.getData();
                    if (tempData != null){
                        // Computed before pageIndex is overwritten, since it must describe the
                        // page just requested, not the next one. Example: request "1", reply
                        // next_page 2, so isClear is true, rows are replaced and pageIndex becomes
                        // "2"; the next pull-up sends "2", isClear is false and rows are appended.
                        boolean isClear = "1".equals(pageIndex);
                        // The result is what onPullUpToRefresh tests; once it is "1" or "",
                        // further pull-ups show the no-more state instead of requesting.
                        pageIndex = StringUtil.valueOf(tempData.getNext_page());
                        List<CountersBySelfMoreData.ListEntity> list = tempData.getList();
                        adapter.setItems(list, isClear);
                    }

                    Logger.logInfo("lc", "counts----" + adapter.getCount());
                    // The test uses the adapter's total, not this reply, so an empty later page
                    // keeps earlier rows visible; only an empty total swaps the list for
                    // emptyLayout.
                    if (adapter.getCount() > 0) {
                        mPlv.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        mPlv.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                // Only a failed page-1 request with a saved earlier value is undone. On the first
                // load prevPageIndex is still null, so pageIndex stays "1". A failed pull-up
                // leaves pageIndex on the page that failed, so the next pull-up retries it.
                if ("1".equals(pageIndex) && null != prevPageIndex) {
                    pageIndex = prevPageIndex;
                }
                mPlv.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the shared dialog and stops the pull animation, since a request started here may
        // still be running when the screen closes.
        LoadingDialog.hide();
        mPlv.onRefreshComplete();
    }

    /**
     * Holds the rows in items, which the constructor creates and only setItems changes; getView
     * binds each row and its goods strip.
     */
    class CountersAdapter extends BaseAdapter{
        private Context mContext;
        private List<CountersBySelfMoreData.ListEntity> items;

        public CountersAdapter(Context context) {
            mContext = context;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // An empty list gives 0, which is the case that makes loadData show emptyLayout.
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so the same entry gets a different id after setItems changes
            // the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder  = null;
            // Rows are recycled: a new row inflates item_list_goods and keeps its looked-up views
            // in a ViewHolder tag, and a reused row reads that holder back, so every view below
            // must be rebound for the current position.
            if (null == convertView){
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_list_goods, null);
                holder.leftImage = (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_left);
                holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_fashion_left);
                holder.centerImage = (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_center);
                holder.centerLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_fashion_center);
                holder.rightImage = (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_right);
                holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_home_fashion_left);
                holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_fashion_right);
                holder.centerTitle = (TextView) convertView.findViewById(R.id.tv_home_fashion_center);
                holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_home_fashion_right);
                holder.bigTitle = (TextView) convertView.findViewById(R.id.tv_big_title);
                holder.smallTitle = (TextView) convertView.findViewById(R.id.tv_small_title);
                holder.image = (UrlImageView) convertView.findViewById(R.id.uiv_img);
                holder.listLayout = (LinearLayout) convertView.findViewById(R.id.linear_list_goods);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            CountersBySelfMoreData.ListEntity entity = items.get(position);
            holder.bigTitle.setText(entity.getTitle());
            holder.smallTitle.setText(entity.getBrand_name());
            // The entry image gets its title as data and the entry link as url; bindImage does the
            // same three steps for each goods image.
            ImageLoader.getInstance().displayImage(entity.getThumb(), holder.image, DisplayOptions.displayOptionsBasic);
            holder.image.setData(entity.getTitle());
            holder.image.setUrl(entity.getLink());
            List<CountersBySelfMoreData.ListEntity.GoodsListEntity> list = entity.getGoods_list();
            // A null or empty goods_list hides the whole product strip. More than three goods
            // show the first three.
            if (null != list && !list.isEmpty()){
                holder.listLayout.setVisibility(View.VISIBLE);
                // Because rows are reused, each case sets the center and right slots' visibility
                // itself; with one goods item both are INVISIBLE rather than GONE, which keeps
                // their space. Example: a two-goods entry shows left and center and hides right; a
                // five-goods entry later bound to the same row takes the default branch and shows
                // the first three again.
                switch (list.size()){
                    case 1:
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity leftGoods = list.get(0);
                        holder.centerLayout.setVisibility(View.INVISIBLE);
                        holder.rightLayout.setVisibility(View.INVISIBLE);
                        //左
                        bindImage(leftGoods.getP_thumb(),holder.leftImage,leftGoods.getP_title(),"");
                        holder.leftTitle.setText(leftGoods.getP_title());
                        // The final local lets the listener capture this goods item, so a tap
                        // opens NewGoodDetailsActivity with its product_id under the extra "id";
                        // binding a reused row replaces the listener.
                        holder.leftImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, NewGoodDetailsActivity.class).putExtra("id",leftGoods.getProduct_id()));
                            }
                        });
                        break;
                    case 2:
                        holder.rightLayout.setVisibility(View.INVISIBLE);
                        holder.centerLayout.setVisibility(View.VISIBLE);
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity leftGoods2 = list.get(0);
                        //左
                        bindImage(leftGoods2.getP_thumb(),holder.leftImage,leftGoods2.getP_title(),"");
                        holder.leftTitle.setText(leftGoods2.getP_title());
                        holder.leftImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, NewGoodDetailsActivity.class).putExtra("id",leftGoods2.getProduct_id()));
                            }
                        });
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity centerGoods2 = list.get(1);
                        //中
                        bindImage(centerGoods2.getP_thumb(),holder.centerImage,centerGoods2.getP_title(),"");
                        holder.centerTitle.setText(centerGoods2.getP_title());
                        holder.centerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,NewGoodDetailsActivity.class).putExtra("id",centerGoods2.getProduct_id()));
                            }
                        });
                        break;
                    case 3:
                    default:
                        holder.centerLayout.setVisibility(View.VISIBLE);
                        holder.rightLayout.setVisibility(View.VISIBLE);
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity leftGoods3 = list.get(0);
                        //左
                        bindImage(leftGoods3.getP_thumb(),holder.leftImage,leftGoods3.getP_title(),"");
                        holder.leftTitle.setText(leftGoods3.getP_title());
                        holder.leftImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,NewGoodDetailsActivity.class).putExtra("id",leftGoods3.getProduct_id()));
                            }
                        });
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity centerGoods = list.get(1);
                        //中
                        bindImage(centerGoods.getP_thumb(),holder.centerImage,centerGoods.getP_title(),"");
                        holder.centerTitle.setText(centerGoods.getP_title());
                        holder.centerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,NewGoodDetailsActivity.class).putExtra("id",centerGoods.getProduct_id()));
                            }
                        });
                        final CountersBySelfMoreData.ListEntity.GoodsListEntity rightGoods = list.get(2);
                        //右
                        bindImage(rightGoods.getP_thumb(),holder.rightImage,rightGoods.getP_title(),"");
                        holder.rightTitle.setText(rightGoods.getP_title());
                        holder.rightImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,NewGoodDetailsActivity.class).putExtra("id",rightGoods.getProduct_id()));
                            }
                        });
                        break;
                }
            }else {
                // GONE removes the strip's space, so an entry without goods takes a shorter row.
                holder.listLayout.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches the views found when a row is inflated, so rebinding a reused row needs no
         * lookups.
         */
        class ViewHolder{
            public HomeTopPictureView banner;
            public UrlImageView leftImage,centerImage,rightImage,image;
            public LinearLayout leftLayout,centerLayout,rightLayout,listLayout;
            public TextView leftTitle,centerTitle,rightTitle,bigTitle,smallTitle;
        }

        /**
         * Loads url into the image with the basic display options, then stores titlt as its data
         * and type as its url; each call in getView passes an empty type.
         */
        private void bindImage(String url,UrlImageView image,String titlt,String type){
            ImageLoader.getInstance().displayImage(url, image, DisplayOptions.displayOptionsBasic);
            image.setData(titlt);
            image.setUrl(type);
        }

        /**
         * With isClear true the list is emptied first, so a page-1 reply replaces all rows;
         * otherwise rows are appended. A null list adds nothing, so a page-1 reply without a list
         * empties the screen. notifyDataSetChanged runs in every case so the ListView redraws.
         */
        public void setItems(List<CountersBySelfMoreData.ListEntity> list,boolean isClear) {
            if (isClear){
                items.clear();
            }
            if (null != list){
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }
}
