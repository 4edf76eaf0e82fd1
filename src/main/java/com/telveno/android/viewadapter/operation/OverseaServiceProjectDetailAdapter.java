/*
 * Builds the service project detail screen as an ordered series of sections: an info row,
 * attribute pairs, an introduction web page, then hot projects and related articles when they
 * exist. Callers pass data through the setters and then call refresh, which rebuilds the section
 * list from the current fields and notifies. The setters alone change nothing on screen. The info
 * and introduction rows are this class's own types, created in createItem and filled in bindItem.
 * The other rows use the base section layout, with entries that open other detail screens.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleServiceProjectDetailActivity;

import java.util.List;

/**
 * 服务项目详情(旧版): 项目信息, 项目属性, 项目介绍网页, 热门项目, 相关资讯
 */
public class OverseaServiceProjectDetailAdapter extends OverseaSectionAdapter {

    /**
     * These are non-zero so the two rows avoid the base TYPE_SECTION layout.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_INTRODUCE = 2;

    private OverseaModuleServiceProjectDetaiData.Project_info projectInfo;
    private List<OverseaModuleServiceProjectDetaiData.Project_attr> projectAttrs;
    private String introduceUrl;
    private List<OverseaModuleServiceProjectDetaiData.Hot_project> hotProjects;
    private List<OverseaModuleServiceProjectDetaiData.Project_advice> projectAdvice;
    private OnCopyWeixinListener onCopyWeixinListener;

    public OverseaServiceProjectDetailAdapter(Context context) {
        super(context);
    }

    public interface OnCopyWeixinListener {
        void onCopyWeixinId();
    }

    public void setOnCopyWeixinListener(OnCopyWeixinListener onCopyWeixinListener) {
        this.onCopyWeixinListener = onCopyWeixinListener;
    }

    public void setProjectInfo(OverseaModuleServiceProjectDetaiData.Project_info projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setProjectAttrs(List<OverseaModuleServiceProjectDetaiData.Project_attr> projectAttrs) {
        this.projectAttrs = projectAttrs;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setHotProjects(List<OverseaModuleServiceProjectDetaiData.Hot_project> hotProjects) {
        this.hotProjects = hotProjects;
    }

    public void setProjectAdvice(List<OverseaModuleServiceProjectDetaiData.Project_advice> projectAdvice) {
        this.projectAdvice = projectAdvice;
    }

    public void refresh() {
        // The list is cleared first so that a repeated refresh replaces the sections instead of
        // appending to them.
        sections.clear();
        addSection(TYPE_INFO, null);
        // This section is always added, so with null projectAttrs the heading shows with an empty
        // body.
        Section attrs = addSection(TYPE_SECTION, "项目属性");
        if (projectAttrs != null) {
            for (OverseaModuleServiceProjectDetaiData.Project_attr attr : projectAttrs) {
                attrs.add(null, attr.getAttr_name(), attr.getAttr_value(), null);
            }
        }
        // The introduction row always appears. Whether it loads a page depends on introduceUrl
        // when it is bound.
        addSection(TYPE_INTRODUCE, "项目介绍");
        // Optional sections are skipped when their lists are null or empty. With no hot projects,
        // for example, the screen goes from the introduction straight to related articles.
        if (hotProjects != null && hotProjects.size() > 0) {
            Section hot = addSection(TYPE_SECTION, "热门项目");
            for (OverseaModuleServiceProjectDetaiData.Hot_project project : hotProjects) {
                // Each hot project opens the project detail screen with its id under "project_id"
                // and shows no description.
                hot.add(project.getProject_img(), project.getProject_title(), null,
                        intent(OverseaModuleServiceProjectDetailActivity.class).putExtra("project_id", project.getId()));
            }
        }
        if (projectAdvice != null && projectAdvice.size() > 0) {
            Section advice = addSection(TYPE_SECTION, "相关资讯");
            for (OverseaModuleServiceProjectDetaiData.Project_advice item : projectAdvice) {
                // Each article opens the information detail screen with "article_id" and a fixed
                // "type" extra of "2".
                advice.add(item.getThumb(), item.getTitle(), null, intent(OverseaModuleInforemationDetailActivity.class)
                        .putExtra("article_id", item.getArticle_id()).putExtra("type", "2"));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // Any type other than TYPE_INFO gets the introduction layout. Only the two subclass types
        // arrive here, because the base class handles TYPE_SECTION itself.
        int layout = viewType == TYPE_INFO ? R.layout.item_oversea_project_bespeak : R.layout.item_oversea_project_introduce;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        View view = holder.itemView;
        if (section.type == TYPE_INTRODUCE) {
            // When the URL is null, no page is loaded into the web view.
            if (introduceUrl != null) {
                ((WebView) view.findViewById(R.id.wv_introduce)).loadUrl(introduceUrl);
            }
            return;
        }
        // If projectInfo is null, the title and price keep their layout defaults, but the copy
        // button below is wired either way.
        if (projectInfo != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(projectInfo.getProject_title());
            ((TextView) view.findViewById(R.id.tv_content)).setText(projectInfo.getProject_price());
        }
        // Copying is left to the listener, and the adapter only signals it when one is set.
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCopyWeixinListener != null) {
                    onCopyWeixinListener.onCopyWeixinId();
                }
            }
        });
    }
}
