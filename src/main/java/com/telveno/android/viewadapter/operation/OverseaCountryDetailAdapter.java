/*
 * Builds a sectioned country detail list on top of OverseaSectionAdapter. Callers store data
 * through the setters and then call refresh, which rebuilds the inherited sections from scratch.
 * refresh adds the header section first, then one section per project category, then type 1
 * articles, type 2 articles and Q&A entries; the last three are skipped when null or empty. Each
 * entry carries a prepared Intent to its detail activity, and the header is drawn here from
 * countryInfo and likedStatus.
 */
package com.telveno.android.viewadapter.operation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleCountryDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleInteractionAnswerDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 国家详情: 位置0是国家信息, 之后依次是各服务项目分类, 资讯·案例, 政策·热点, 互动问答, 与详情页的浮动nav一一对应.
 */
public class OverseaCountryDetailAdapter extends OverseaSectionAdapter {

    /**
     * View type given to the header section; list sections use TYPE_SECTION.
     */
    private static final int TYPE_HEADER = 1;

    private OverseaModuleCountryDetailData.Country_info countryInfo;
    /**
     * 0 shows the not-liked icon; any other value shows the liked one.
     */
    private int likedStatus;
    private List<OverseaModuleCountryDetailData.Project_info> projectInfo;
    private List<OverseaModuleCountryDetailData.Country_success_case> successCases;
    private List<OverseaModuleCountryDetailData.Country_advice> advices;
    private List<OverseaModuleCountryDetailData.Interaction_answer> answers;
    private AdapterItemListener itemListener;

    public OverseaCountryDetailAdapter(Context context) {
        super(context);
    }

    public interface AdapterItemListener {
        void onLikeButtonClick();
    }

    public void setItemListener(AdapterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCountryInfo(OverseaModuleCountryDetailData.Country_info countryInfo, int likedStatus) {
        this.countryInfo = countryInfo;
        this.likedStatus = likedStatus;
        // Only the header row is rebound, and only once refresh has built sections. Before that
        // there is no row 0; the next refresh binds the header with these values.
        if (sections.size() > 0) {
            notifyItemChanged(0);
        }
    }

    /**
     * The list setters only store data; nothing appears until refresh runs.
     */
    public void setProjectInfo(List<OverseaModuleCountryDetailData.Project_info> projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setSuccessCases(List<OverseaModuleCountryDetailData.Country_success_case> successCases) {
        this.successCases = successCases;
    }

    public void setAdvices(List<OverseaModuleCountryDetailData.Country_advice> advices) {
        this.advices = advices;
    }

    public void setAnswers(List<OverseaModuleCountryDetailData.Interaction_answer> answers) {
        this.answers = answers;
    }

    /**
     * 按当前数据重建所有分区, 空的分区不显示
     */
    public void refresh() {
        // Clearing first lets refresh be called again with the same data without duplicating
        // sections.
        sections.clear();
        addSection(TYPE_HEADER, null);
        if (projectInfo != null) {
            for (OverseaModuleCountryDetailData.Project_info info : projectInfo) {
                // Every category gets a section even when its project list is null or empty,
                // unlike the article and Q&A sections below.
                Section section = addSection(TYPE_SECTION, info.getCata_name());
                if (info.getProject_list() != null) {
                    for (OverseaModuleCountryDetailData.Project_info.Project_list project : info.getProject_list()) {
                        // Project rows pass null for the description, so they show only image and
                        // title.
                        section.add(project.getProject_img(), project.getProject_title(), null,
                                intent(OverseaModuleNewServiceProjectDetailActivity.class).putExtra("project_id", project.getId()));
                    }
                }
            }
        }
        // Example: with 2 categories, 3 cases, no advice and 1 answer, the sections are the
        // header, 2 category sections, this one and the Q&A section, 5 in all.
        if (successCases != null && successCases.size() > 0) {
            Section section = addSection(TYPE_SECTION, "资讯·案例");
            for (OverseaModuleCountryDetailData.Country_success_case item : successCases) {
                section.add(item.getThumb(), item.getTitle(), null, articleIntent(item.getArticle_id(), "1"));
            }
        }
        if (advices != null && advices.size() > 0) {
            Section section = addSection(TYPE_SECTION, "政策·热点");
            for (OverseaModuleCountryDetailData.Country_advice item : advices) {
                section.add(item.getThumb(), item.getTitle(), null, articleIntent(item.getArticle_id(), "2"));
            }
        }
        if (answers != null && answers.size() > 0) {
            Section section = addSection(TYPE_SECTION, "互动问答");
            for (OverseaModuleCountryDetailData.Interaction_answer item : answers) {
                // Q&A rows have no image; the reply text goes in the description slot.
                section.add(null, item.getQuestion(), item.getReply_cont(),
                        intent(OverseaModuleInteractionAnswerDetailActivity.class).putExtra("question_id", item.getQuestion_id()));
            }
        }
        notifyDataSetChanged();
    }

    private Intent articleIntent(String articleId, String type) {
        // Both article sections open the same activity and differ only in the type extra, "1" or
        // "2".
        return intent(OverseaModuleInforemationDetailActivity.class).putExtra("article_id", articleId).putExtra("type", type);
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // A HeaderHolder is created whatever viewType is passed, and bindItem casts to
        // HeaderHolder without a check.
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_country_header, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        HeaderHolder header = (HeaderHolder) holder;
        // Until setCountryInfo has been called the header stays unfilled; setCountryInfo then
        // rebinds row 0.
        if (countryInfo == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(countryInfo.getNational_flag(), header.flag, DisplayOptions.displayOptionsBasic);
        header.name.setText(countryInfo.getName());
        header.introduce.setText(countryInfo.getIntroduce());
        // Appending an empty string turns the count into text. An int passed straight to setText
        // would be taken as a string resource id.
        header.liked.setText(countryInfo.getLiked() + "");
        header.like.setImageResource(likedStatus == 0 ? R.mipmap.imformation_detail_praise_false : R.mipmap.imformation_detail_praise_true);
        header.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The adapter does not flip likedStatus itself; the icon changes only when
                    // setCountryInfo is called with a new status.
                    itemListener.onLikeButtonClick();
                }
            }
        });
    }

    /**
     * Looks up the header's views once per holder so that each bind skips the lookups.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView flag;
        TextView name;
        TextView introduce;
        TextView liked;
        ImageView like;

        HeaderHolder(View itemView) {
            super(itemView);
            flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            liked = (TextView) itemView.findViewById(R.id.tv_liked);
            like = (ImageView) itemView.findViewById(R.id.iv_like);
        }
    }
}
