/*
 * Assembles an information detail page as sections. When articleInfo is set, a TYPE_ARTICLE
 * section comes first, followed by related projects and related articles when those lists are
 * non-empty. Setters only store data, and refresh() rebuilds all sections. The createItem and
 * bindItem overrides build a cell from articleInfo that shows its title and HTML-rendered body
 * with the image hidden.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleInformationDetailData;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;

import java.util.List;

/**
 * 资讯详情: 位置0是文章(标题和正文), 之后是相关项目和同类型的其它资讯
 */
public class InformationDetailAdapter extends OverseaSectionAdapter {

    private static final int TYPE_ARTICLE = 1;

    /**
     * Carried into every related-article intent, so the opened detail screen keeps the same type.
     */
    private String type;
    private OverseaModuleInformationDetailData.Article_info articleInfo;
    private List<OverseaModuleInformationDetailData.Project_info> projectInfo;
    private List<OverseaModuleInformationDetailData.Other_article_info> otherArticleInfo;

    public InformationDetailAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    public void setArticleInfo(OverseaModuleInformationDetailData.Article_info articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setProjectInfo(List<OverseaModuleInformationDetailData.Project_info> projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setOtherArticleInfo(List<OverseaModuleInformationDetailData.Other_article_info> otherArticleInfo) {
        this.otherArticleInfo = otherArticleInfo;
    }

    /**
     * 按当前数据重建所有分区, 空的分区不显示
     */
    public void refresh() {
        sections.clear();
        if (articleInfo != null) {
            // Added with a null title; the article's content is read from articleInfo in bindItem
            // rather than stored in the section.
            addSection(TYPE_ARTICLE, null);
        }
        if (projectInfo != null && projectInfo.size() > 0) {
            Section section = addSection(TYPE_SECTION, "相关项目");
            for (OverseaModuleInformationDetailData.Project_info project : projectInfo) {
                section.add(project.getProject_img(), project.getProject_title(), null,
                        intent(OverseaModuleNewServiceProjectDetailActivity.class).putExtra("project_id", project.getId()));
            }
        }
        if (otherArticleInfo != null && otherArticleInfo.size() > 0) {
            Section section = addSection(TYPE_SECTION, "相关资讯");
            for (OverseaModuleInformationDetailData.Other_article_info item : otherArticleInfo) {
                // Each related article opens another information detail screen with its own
                // article_id and this adapter's type.
                section.add(item.getThumb(), item.getTitle(), null, intent(OverseaModuleInforemationDetailActivity.class)
                        .putExtra("article_id", item.getArticle_id()).putExtra("type", type));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        // bindItem ignores the section argument and reads articleInfo directly; articleInfo is
        // non-null whenever refresh has added the article section.
        OverseaModuleInformationAdapter.AdviceHolder article = (OverseaModuleInformationAdapter.AdviceHolder) holder;
        article.image.setVisibility(View.GONE);
        article.name.setText(articleInfo.getTitle());
        // Null or empty content shows an empty string instead of going through Html.fromHtml,
        // which turns the body's HTML tags into styled text.
        article.desc.setText(TextUtils.isEmpty(articleInfo.getContent()) ? "" : Html.fromHtml(articleInfo.getContent()));
    }
}
