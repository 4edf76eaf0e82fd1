/*
 * Lists non-store search suggestions as rows showing the suggestion in bold and an approximate
 * item count, and records the tapped suggestion in search history before opening it. getCount caps
 * the list at ten depending on how many store suggestions sit beside it, and getView binds the
 * text and sets a click handler. The click writes the suggestion's label to SearchDao,
 * re-inserting an existing entry. It then opens an in-app search for article and video types, or
 * hands the suggestion's URI to UrlManager for any other type.
 */
package com.telveno.android.viewadapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class SearchOtherTipAdapter extends BaseAdapter {
    Context context;
    /**
     * Read only by getCount, where its size decides whether the other suggestions are capped.
     */
    List<TipSearchData2.StoreInfoBean> storeInfos;
    List<TipSearchData2.OtherInfoBean> otherInfos;
    String searchType;
    private int isType;
    SearchDao searchDao;

    private TipSearchData2.OtherInfoBean selectedOther;
    private boolean dataExists;

    private SearchDao otherSearchDao;

    public SearchOtherTipAdapter(Context context,
                                 String searchType, SearchDao searchDao,
                                 List<TipSearchData2.StoreInfoBean> storeInfos,
                                 List<TipSearchData2.OtherInfoBean> otherInfos) {
        this.context = context;
        this.storeInfos = storeInfos;
        this.otherInfos = otherInfos;
        this.searchType = searchType;
        this.searchDao = searchDao;
    }

    /**
     * Shows at most ten rows when there are zero, one or two store suggestions and ten or more
     * others; otherwise every other suggestion is shown. For example, 1 store and 14 others fail
     * the first clause, so the count is 10, while 3 stores and 14 others pass all three clauses
     * and give 14.
     */
    @Override
    public int getCount() {
        int count;
        if (otherInfos == null) {
            count = 0;
        } else {
            if ((storeInfos.size() != 1 || otherInfos.size() < 10) &&
                    (storeInfos.size() != 2 || otherInfos.size() < 10) &&
                    (storeInfos.size() != 0 || otherInfos.size() < 10)) {
                count = otherInfos.size();
            } else {
                count = 10;
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return otherInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_tip2, null);
            viewHolder.tipLayout = convertView.findViewById(R.id.ll_search_tip2);
            viewHolder.leftText = convertView.findViewById(R.id.tv_search_tipleft);
            viewHolder.rightText = convertView.findViewById(R.id.tv_search_tipright);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        selectedOther = otherInfos.get(position);
        isType = otherInfos.get(position).getIs_type();
        // The value is wrapped in <b> and parsed as HTML. The right text reads "约N商品" (about N
        // items).
        viewHolder.leftText.setText(Html.fromHtml("<b>" + otherInfos.get(position).getValue() + "</b>"));
        viewHolder.rightText.setText("约" + otherInfos.get(position).getTotal() + "商品");

        viewHolder.tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current activity the tap only shows a toast and stops, so neither
                // history nor navigation happens.
                if (AppManager.getInstance().currentActivity() == null) {
                    LoadingDialogUtil.showToast(context, "null");
                    return;
                } else {
                    // The label, not the displayed value, is the key stored in history.
                    String goodsName = otherInfos.get(position).getLabel();
                    if (null != searchDao) {
                        dataExists = searchDao.isExist(goodsName);
                        Logger.logInfo("lyy", "  +  searchDao tip2  " + "不为空   " + "数据库查询  =  " + " isexist "
                                + dataExists + " goodsName " + goodsName);
                        // For an existing label, its stored rows are cleared before it is
                        // re-inserted with the current search type and URI.
                        if (dataExists) {
                            List infoList = searchDao.queryName(goodsName);
                            Logger.logInfo("lyy", "  +  searchDao  tip2  " + "不为空   " + "数据库查询  = infoList.size  " + infoList.size());
                            if (infoList.size() >= 1) {
                                searchDao.cleargoodsName(goodsName);
                            }
                            searchDao.insert(searchType, goodsName, otherInfos.get(position).getUri());

                        } else {
                            Logger.logInfo("lyy", "  +  searchDao  tip2 " + " else " + "不为空   " + "数据库查询  = infoList.size s " + goodsName);
                            // A new label is written through a SearchDao built on the adapter
                            // context. That dao then replaces the field for later taps.
                            searchDao = new SearchDao(SearchOtherTipAdapter.this.context);
                            searchDao.insert(searchType, goodsName, otherInfos.get(position).getUri());
                        }
                    }
                    // Article and video searches stay in-app: IndexSearchActivity2 starts from the
                    // current activity with the value as keyword and the search type. Every other
                    // type opens the suggestion's URI through UrlManager.
                    if ("article".equals(searchType) || "video".equals(searchType)) {
                        Activity activity = AppManager.getInstance().currentActivity();
                        if (activity != null) {
                            Intent intent = new Intent(activity, IndexSearchActivity2.class);
                            LoadingDialogUtil.showToast(context, "mType_goods  " + searchType + "  i  ");
                            intent.putExtra("keyword", otherInfos.get(position).getValue());
                            intent.putExtra("type", searchType);
                            activity.startActivity(intent);
                        }
                    } else {
                        UrlManager.getInstance().handlerUrl(otherInfos.get(position).getUri());
                    }

                }
            }
        });
        return convertView;
    }

    /**
     * A new dao is taken only when one is already held. If the adapter was built with a null dao,
     * the argument is ignored and no redraw happens.
     */
    public void updateSearchDao(SearchDao searchDao) {
        if (this.searchDao != null) {
            this.searchDao = searchDao;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        LinearLayout tipLayout;
        TextView leftText;
        TextView rightText;
        TextView tvRight;
    }
}
