/*
 * Lists store-type search suggestions, either flagship stores or store counters. Each row has an
 * icon, a bold label, and either an approximate store count or a single-store marker. getView
 * picks the icon and texts from the row's is_type and attaches a click handler. The click records
 * the suggestion's label in SearchDao history, then opens IndexSearchActivity2 for article and
 * video searches or passes the row's URI to UrlManager for other types. updateSearchDao lets the
 * owner swap the history store after construction.
 */
package com.telveno.android.viewadapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.data.trade.dao.SearchDao;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.webnative.app.UrlManager;

import java.util.List;

/**
 * 第一区域的显示
 *
 */
public class SearchTipAdapter extends BaseAdapter {
    Context context;
    List<TipSearchData2.StoreInfoBean> storeInfos;
    String searchType;
    /**
     * storeTotal, isType and selectedStore are scratch fields overwritten on each bind, so after a
     * pass over the list they hold the last row bound.
     */
    private int storeTotal;
    private int isType;

    private TipSearchData2.StoreInfoBean selectedStore;
    /**
     * Set from the tapped row's label inside the click handler, and used for both the history
     * lookup and the insert.
     */
    private String goodsName;
    private boolean dataExists;
    SearchDao searchDao;

    public SearchTipAdapter(Context context, String searchType, SearchDao searchDao, List<TipSearchData2.StoreInfoBean> storeInfos) {
        this.context = context;
        this.storeInfos = storeInfos;
        this.searchType = searchType;
        this.searchDao = searchDao;
    }

    /**
     * Replaces the dao only when one is already held. With a null dao from the constructor the
     * call does nothing, not even a redraw.
     */
    public void updateSearchDao(SearchDao searchDao) {
        if (this.searchDao != null) {
            this.searchDao = searchDao;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the adapter can be built before any suggestions exist.
        return storeInfos == null ? 0 : storeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return storeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // This row layout adds an icon and a tvRight single-store marker to the two texts. All are
        // found once and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_tip1, null);
            viewHolder.tipLayout = convertView.findViewById(R.id.ll_search_tip1);
            viewHolder.tipIcon = convertView.findViewById(R.id.iv_search_tip);
            viewHolder.leftText = convertView.findViewById(R.id.tv_search_tipleft);
            viewHolder.rightText = convertView.findViewById(R.id.tv_search_tipright);
            viewHolder.tvRight = convertView.findViewById(R.id.tv_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        selectedStore = storeInfos.get(position);
        isType = storeInfos.get(position).getIs_type();
        // Types 3 and 31 both render as a flagship store, and 4 and 41 both as a store counter.
        // Any other is_type sets none of the icon, label or count here.
        switch (isType) {
            case 3:
                viewHolder.tipIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.search_flagship_store));
                // The value is made bold through HTML and followed by the plain suffix "相关旗舰店"
                // (related flagship stores).
                viewHolder.leftText.setText(Html.fromHtml("<b>" + storeInfos.get(position).getValue() + "</b>" + " 相关旗舰店"));
                storeTotal = storeInfos.get(position).getStore_total();
                // A total of exactly one shows the tvRight marker and hides the count. Any other
                // total, including 0, hides the marker and shows "约N家店"; for example, 5 becomes
                // "约5家店".
                if (storeTotal == 1) {
                    viewHolder.tvRight.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setVisibility(View.GONE);
                } else {
                    viewHolder.tvRight.setVisibility(View.GONE);
                    viewHolder.rightText.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setText("约" + storeInfos.get(position).getStore_total() + "家店");
                }
                break;
            case 4:
                viewHolder.tipIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.search_stores));
                // The counter label puts the value in bold inside quotes, framed as "搜索 “…” 相关专柜"
                // (search related counters).
                viewHolder.leftText.setText(Html.fromHtml("搜索 <b>“" + storeInfos.get(position).getValue() + "”</b> 相关专柜"));
                storeTotal = storeInfos.get(position).getStore_total();
                if (storeTotal == 1) {
                    viewHolder.tvRight.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setVisibility(View.GONE);
                } else {
                    viewHolder.tvRight.setVisibility(View.GONE);
                    viewHolder.rightText.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setText("约" + storeInfos.get(position).getStore_total() + "家店");
                }
                break;
            case 31:
                viewHolder.tipIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.search_flagship_store));
                viewHolder.leftText.setText(Html.fromHtml("<b>" + storeInfos.get(position).getValue() + "</b>" + " 相关旗舰店"));
                storeTotal = storeInfos.get(position).getStore_total();
                if (storeTotal == 1) {
                    viewHolder.tvRight.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setVisibility(View.GONE);
                } else {
                    viewHolder.tvRight.setVisibility(View.GONE);
                    viewHolder.rightText.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setText("约" + storeInfos.get(position).getStore_total() + "家店");
                }
                break;
            case 41:
                viewHolder.tipIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.search_stores));
                viewHolder.leftText.setText(Html.fromHtml("搜索 <b>“" + storeInfos.get(position).getValue() + "”</b> 相关专柜"));
                storeTotal = storeInfos.get(position).getStore_total();
                if (storeTotal == 1) {
                    viewHolder.tvRight.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setVisibility(View.GONE);
                } else {
                    viewHolder.tvRight.setVisibility(View.GONE);
                    viewHolder.rightText.setVisibility(View.VISIBLE);
                    viewHolder.rightText.setText("约" + storeInfos.get(position).getStore_total() + "家店");
                }
                break;
            default:
                break;
        }

        // Each bind sets a new listener capturing this row's position, so a recycled row acts on
        // the item it now shows.
        viewHolder.tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current activity the tap shows a toast and returns before any history
                // write or navigation.
                if (AppManager.getInstance().currentActivity() == null) {
                    LoadingDialogUtil.showToast(context, "null");
                    return;
                } else {
                    // History is written only when a dao is held and the list has rows.
                    if (null != searchDao && (storeInfos != null & (storeInfos.size() > 0))) {
                        goodsName = storeInfos.get(position).getLabel();
                        dataExists = searchDao.isExist(goodsName);
                        Logger.logInfo("lyy", "  +  searchDao tip1 " + "不为空   " + "数据库查询  =  " + " isexist = " + dataExists
                                + " , goodsName " + goodsName);
                        // For a label already stored, its old rows are removed and it is inserted
                        // again with the current search type and URI.
                        if (dataExists) {
                            List infoList = searchDao.queryName(goodsName);
                            Logger.logInfo("lyy", "  +  searchDao  tip1  " + "不为空   " + "数据库查询  = infoList.size  " + infoList.size());
                            if (infoList.size() >= 1) {
                                searchDao.cleargoodsName(goodsName);
                            }
                            searchDao.insert(searchType, goodsName, storeInfos.get(position).getUri());
                        } else {
                            Logger.logInfo("lyy", "  +  searchDao  tip1 " + " else  " + "不为空   " + "数据库查询  = infoList.size  ");
                            // A label not yet stored is inserted through a new SearchDao on the
                            // adapter context. That dao replaces the held one for later taps and
                            // for updateSearchDao's null check.
                            searchDao = new SearchDao(SearchTipAdapter.this.context);
                            searchDao.insert(searchType, goodsName, storeInfos.get(position).getUri());
                        }
                    }
                    // Article and video types open IndexSearchActivity2 from the current activity,
                    // with the displayed value as keyword and the search type. The history key is
                    // the label, which may differ from that value.
                    if ("article".equals(searchType) || "video".equals(searchType)) {
                        Activity activity = AppManager.getInstance().currentActivity();
                        if (activity != null) {
                            Logger.logInfo("lyy", " 点击  " + "数据库查询  " + "if  n  ull");
                            Intent intent = new Intent(activity, IndexSearchActivity2.class);
                            LoadingDialogUtil.showToast(context, "mType_goods  " + searchType + "  i  ");
                            intent.putExtra("keyword", storeInfos.get(position).getValue());
                            intent.putExtra("type", searchType);
                            activity.startActivity(intent);
                        }
                    } else {
                        Logger.logInfo("lyy", " 点击   " + "数据库查询   " + "else null url " + storeInfos.get(position).getUri());
                        // Every other type navigates by the row's URI, the same URI that was just
                        // saved to history.
                        UrlManager.getInstance().handlerUrl(storeInfos.get(position).getUri());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, stored as the row view's tag.
     */
    class ViewHolder {
        LinearLayout tipLayout;
        ImageView tipIcon;
        TextView leftText;
        TextView rightText;
        TextView tvRight;
    }
}
