/*
 * Drives the overseas home RecyclerView as a flat list. Adapter position 0 is always the banner
 * pager, and each later position p maps to rows[p - 1], either a title line or a line of cells.
 * addSection turns each recognised data part into rows, except the category selection, whose rows
 * wait in selectionRows. loadMoreData reveals them three at a time, and scrollToSection reveals
 * them up to a chosen index. Binding a revealed category row reports its index to
 * OnSectionChangeListener.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaAllData;
import com.telveno.android.data.operation.OverseaBrannerData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外精选首页: 位置0是轮播图, 之后每个分区一行标题一行内容, 品类精选的每个品类各占一行.
 */
public class OverseaHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CELLS = 2;
    // 品类精选每次显示的品类数
    private static final int SELECTION_PAGE = 3;

    private Context context;
    /**
     * Captured in onAttachedToRecyclerView; until then scrollToSection reveals rows but cannot
     * scroll.
     */
    private RecyclerView recyclerView;
    /**
     * Replaced wholesale by setBannerList and read by the banner pager whenever it is rebound.
     */
    private List<OverseaBrannerData> bannerList = new ArrayList<>();
    /**
     * Everything after the banner, in display order. Revealed category rows are the same objects
     * held in selectionRows, which is how indexOf matches them.
     */
    private List<Row> rows = new ArrayList<>();
    // 品类精选的所有品类, 只有前selectionShown个显示
    private List<Row> selectionRows = new ArrayList<>();
    /**
     * Counts how many selectionRows have been copied into rows; a new Selection part resets it to
     * 0 and resetData clears it.
     */
    private int selectionShown;
    private OnSectionChangeListener sectionChangeListener;

    public OverseaHomeAdapter(Context context) {
        this.context = context;
    }

    public interface OnSectionChangeListener {
        void onSectionChanged(int position);
    }

    public void setSectionChangeListener(OnSectionChangeListener listener) {
        this.sectionChangeListener = listener;
    }

    public void setBannerList(List<OverseaBrannerData> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    /**
     * The banner is kept. Only section rows and selection state are dropped, so the list shrinks
     * to the single banner row.
     */
    public void resetData() {
        rows.clear();
        selectionRows.clear();
        selectionShown = 0;
        notifyDataSetChanged();
    }

    /**
     * section is one of the six parts of OverseaAllData. A null section adds nothing.
     */
    public void addSection(Object section) {
        // Each recognised part becomes a title row plus a cells row. An object of any other type,
        // null included, adds nothing and only triggers a refresh.
        if (section instanceof OverseaAllData.Hot_list) {
            OverseaAllData.Hot_list s = (OverseaAllData.Hot_list) section;
            List<Cell> cells = new ArrayList<>();
            if (s.getList() != null) {
                for (OverseaAllData.Hot_list.HotList p : s.getList()) {
                    // Hot items carry a product id, so their cells open the product detail screen.
                    // The ad-style parts below pass a link instead and leave productId null.
                    cells.add(new Cell(p.getRecommend_pic(), p.getSku_title(), null, null, p.getProduct_id()));
                }
            }
            addRows(s.getTitle(), s.getTitle_en(), cells);
        } else if (section instanceof OverseaAllData.Special_editor) {
            OverseaAllData.Special_editor s = (OverseaAllData.Special_editor) section;
            List<Cell> cells = new ArrayList<>();
            if (s.getList() != null) {
                for (OverseaAllData.Special_editor.SpecialEditorList a : s.getList()) {
                    cells.add(new Cell(a.getAd_code(), a.getAd_name(), a.getAd_title(), a.getAd_link(), null));
                }
            }
            addRows(s.getTitle(), s.getTitle_en(), cells);
        } else if (section instanceof OverseaAllData.Overseas_flagship) {
            OverseaAllData.Overseas_flagship s = (OverseaAllData.Overseas_flagship) section;
            List<Cell> cells = new ArrayList<>();
            if (s.getList() != null) {
                for (OverseaAllData.Overseas_flagship.OverseasFlagshipList a : s.getList()) {
                    cells.add(new Cell(a.getAd_code(), a.getAd_name(), a.getAd_title(), a.getAd_link(), null));
                }
            }
            // Entries from the main list and the common list share one cells row, main entries
            // first.
            if (s.getList_common() != null) {
                for (OverseaAllData.Overseas_flagship.List_common a : s.getList_common()) {
                    cells.add(new Cell(a.getAd_code(), a.getAd_name(), a.getAd_title(), a.getAd_link(), null));
                }
            }
            addRows(s.getTitle(), s.getTitle_en(), cells);
        } else if (section instanceof OverseaAllData.Global_good) {
            OverseaAllData.Global_good s = (OverseaAllData.Global_good) section;
            List<Cell> cells = new ArrayList<>();
            if (s.getList() != null) {
                for (OverseaAllData.Global_good.GlobalGoodProductList a : s.getList()) {
                    cells.add(new Cell(a.getAd_code(), a.getAd_name(), a.getAd_title(), a.getAd_link(), null));
                }
            }
            addRows(s.getTitle(), s.getTitle_en(), cells);
        } else if (section instanceof OverseaAllData.Hot_brands) {
            OverseaAllData.Hot_brands s = (OverseaAllData.Hot_brands) section;
            List<Cell> cells = new ArrayList<>();
            if (s.getList() != null) {
                for (OverseaAllData.Hot_brands.HotBrandsList b : s.getList()) {
                    // Every brand cell gets the part-level link, not a link of its own.
                    cells.add(new Cell(b.getBrand_logo(), b.getBrand_name(), null, s.getAd_link(), null));
                }
            }
            addRows(s.getTitle(), s.getTitle_en(), cells);
        } else if (section instanceof OverseaAllData.Selection) {
            OverseaAllData.Selection s = (OverseaAllData.Selection) section;
            // Only the title row goes into rows now; the category rows wait in selectionRows until
            // they are revealed.
            rows.add(new Row(TYPE_TITLE, s.getTitle(), s.getTitle_en(), null));
            if (s.getList() != null) {
                for (OverseaAllData.Selection.SlectionList c : s.getList()) {
                    List<Cell> cells = new ArrayList<>();
                    if (c.getProduct_list() != null) {
                        for (OverseaAllData.Selection.SlectionList.Product_list p : c.getProduct_list()) {
                            // The description slot holds the price here; for example 99 is shown
                            // as ¥99.
                            cells.add(new Cell(p.getThumb(), p.getSku_title(), "\u00a5" + p.getProduct_price(), null, p.getProduct_id()));
                        }
                    }
                    selectionRows.add(new Row(TYPE_CELLS, c.getCata_name(), null, cells));
                }
            }
            // Starting from 0 and calling loadMoreData reveals the first page. With 5 categories,
            // rows gets categories 0 to 2 and selectionShown becomes 3.
            selectionShown = 0;
            loadMoreData();
            // Returns early because loadMoreData has already notified the adapter.
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * The cells row gets no title, so CellsHolder hides its title view for it.
     */
    private void addRows(String title, String titleEn, List<Cell> cells) {
        rows.add(new Row(TYPE_TITLE, title, titleEn, null));
        rows.add(new Row(TYPE_CELLS, null, null, cells));
    }

    /**
     * 品类精选多显示一页
     */
    public void loadMoreData() {
        // Example: with 7 categories and 3 shown, this asks for 6; the next call asks for 9, which
        // is capped to 7.
        showSelections(selectionShown + SELECTION_PAGE);
    }

    private void showSelections(int count) {
        // Capping at the list size keeps the loop below in range.
        count = Math.min(count, selectionRows.size());
        // Starting at selectionShown means already revealed categories are never added twice. A
        // count at or below selectionShown adds nothing.
        for (int i = selectionShown; i < count; i++) {
            rows.add(selectionRows.get(i));
        }
        // max stops the counter from moving backwards when scrollToSection asks for fewer rows
        // than are already shown.
        selectionShown = Math.max(selectionShown, count);
        notifyDataSetChanged();
    }

    /**
     * 滚动到品类精选的第position个品类
     */
    public void scrollToSection(int position) {
        // An index outside the categories is ignored, so nothing is revealed or scrolled.
        if (position < 0 || position >= selectionRows.size()) {
            return;
        }
        // Reveals every category up to and including the target, so that it has a row to scroll
        // to.
        showSelections(position + 1);
        // Adds 1 for the banner at adapter position 0. A target at rows index 4 sits at adapter
        // position 5.
        int adapterPosition = 1 + rows.indexOf(selectionRows.get(position));
        // Only a LinearLayoutManager is scrolled; offset 0 puts the row's top at the top of the
        // list.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapterPosition, 0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner; every other position shifts down by one into rows.
        return position == 0 ? TYPE_BANNER : rows.get(position - 1).type;
    }

    @Override
    public int getItemCount() {
        // The banner row is counted even when bannerList is empty or null, so the count is never
        // below 1.
        return 1 + rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(inflater.inflate(R.layout.item_oversea_home_banner, parent, false));
            case TYPE_TITLE:
                return new TitleHolder(inflater.inflate(R.layout.item_oversea_home_title, parent, false));
            // TYPE_CELLS, and any other value, gets the cells layout.
            default:
                return new CellsHolder(inflater.inflate(R.layout.item_oversea_home_cells, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).pager.setAdapter(new BannerPagerAdapter());
            return;
        }
        Row row = rows.get(position - 1);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText(row.title);
            ((TitleHolder) holder).titleEn.setText(row.titleEn);
            return;
        }
        CellsHolder cellsHolder = (CellsHolder) holder;
        // Revealed category rows carry their category name as title. Rows from addRows have none,
        // so the view is hidden for them.
        cellsHolder.title.setVisibility(row.title == null ? View.GONE : View.VISIBLE);
        cellsHolder.title.setText(row.title);
        // Cell views are rebuilt on every bind because the holder may have shown another row
        // before.
        cellsHolder.cells.removeAllViews();
        for (Cell cell : row.cells) {
            cellsHolder.cells.addView(bindCell(cell, cellsHolder.cells));
        }
        // Row does not override equals, so indexOf matches by identity. Only revealed category
        // rows give an index; all other rows give -1.
        int selectionIndex = selectionRows.indexOf(row);
        // Fires each time such a row is bound, including when the user scrolls back to it.
        if (selectionIndex >= 0 && sectionChangeListener != null) {
            sectionChangeListener.onSectionChanged(selectionIndex);
        }
    }

    private View bindCell(final Cell cell, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oversea_home_cell, parent, false);
        UrlImageView image = (UrlImageView) view.findViewById(R.id.iv_image);
        ((TextView) view.findViewById(R.id.tv_name)).setText(cell.name);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(cell.desc);
        ImageLoader.getInstance().displayImage(cell.image, image, DisplayOptions.displayOptionsBasic);
        // Cells with a product id open the product detail screen. All other cells hand their link
        // and name to the UrlImageView instead of getting a click listener here.
        if (cell.productId != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                    intent.putExtra("id", cell.productId);
                    context.startActivity(intent);
                }
            });
        } else {
            image.setUrl(cell.link);
            image.setData(cell.name);
        }
        return view;
    }

    class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null bannerList gives an empty pager.
            return bannerList == null ? 0 : bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView image = new UrlImageView(context);
            // FIT_XY stretches the image to the page, ignoring the aspect ratio.
            image.setScaleType(UrlImageView.ScaleType.FIT_XY);
            OverseaBrannerData data = bannerList.get(position);
            ImageLoader.getInstance().displayImage(data.getSilde_original(), image, DisplayOptions.displayOptionsBasic);
            image.setUrl(data.getSlide_url());
            image.setData(data.getSlide_title());
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One adapter row. A title row uses title and titleEn with null cells; a cells row uses cells
     * and an optional title.
     */
    private static class Row {
        int type;
        String title;
        String titleEn;
        List<Cell> cells;

        Row(int type, String title, String titleEn, List<Cell> cells) {
            this.type = type;
            this.title = title;
            this.titleEn = titleEn;
            this.cells = cells;
        }
    }

    /**
     * One tile. A non-null productId makes it a product tile; otherwise link is used. desc holds
     * either an ad title or a price string.
     */
    private static class Cell {
        String image;
        String name;
        String desc;
        String link;
        String productId;

        Cell(String image, String name, String desc, String link, String productId) {
            this.image = image;
            this.name = name;
            this.desc = desc;
            this.link = link;
            this.productId = productId;
        }
    }

    /**
     * Holders look up their views once, so binding only sets content.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {
        ViewPager pager;

        BannerHolder(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.vp_banner);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView titleEn;

        TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            titleEn = (TextView) itemView.findViewById(R.id.tv_title_en);
        }
    }

    static class CellsHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout cells;

        CellsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            cells = (LinearLayout) itemView.findViewById(R.id.ll_cells);
        }
    }
}
