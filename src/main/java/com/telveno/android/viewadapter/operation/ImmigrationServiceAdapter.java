/*
 * Assembles the immigration service page as sections of the shared section adapter. Setters only
 * store data; refresh() must be called afterwards to clear all sections and rebuild them in order:
 * category intro, hot projects, one section per project category, then Q&A. Any section whose data
 * is missing or empty is skipped. Item taps carry prepared Intents to the project detail, answer
 * detail or question list screen.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;

import com.telveno.android.data.operation.OverseaModuleImmigrationServiceData;
import com.telveno.android.presenter.activity.operation.OverseaModuleInteractionAnswerDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleQuestionListActivity;

import java.util.List;

/**
 * 移民服务: 分类介绍, 热门项目, 各项目分类, 互动问答(可查看该分类下更多问答), 与页面的导航标签顺序一致
 */
public class ImmigrationServiceAdapter extends OverseaSectionAdapter {

    /**
     * Passed on as cata_id by the "查看更多问答" item.
     */
    private String cataId;
    private OverseaModuleImmigrationServiceData.Ovscata ovscata;
    private List<OverseaModuleImmigrationServiceData.Hot_project> hotProject;
    private List<OverseaModuleImmigrationServiceData.Project_cata> projectCata;
    private List<OverseaModuleImmigrationServiceData.Interaction_answer> interactionAnswer;

    public ImmigrationServiceAdapter(Context context, String cataId) {
        super(context);
        this.cataId = cataId;
    }

    public void setOvscata(OverseaModuleImmigrationServiceData.Ovscata ovscata) {
        this.ovscata = ovscata;
    }

    public void setHotProject(List<OverseaModuleImmigrationServiceData.Hot_project> hotProject) {
        this.hotProject = hotProject;
    }

    public void setProjectCata(List<OverseaModuleImmigrationServiceData.Project_cata> projectCata) {
        this.projectCata = projectCata;
    }

    public void setInteractionAnswer(List<OverseaModuleImmigrationServiceData.Interaction_answer> interactionAnswer) {
        this.interactionAnswer = interactionAnswer;
    }

    /**
     * 按当前数据重建所有分区, 空的分区不显示
     */
    public void refresh() {
        // Clearing first lets refresh run repeatedly without duplicating sections.
        sections.clear();
        if (ovscata != null) {
            // The intro section is titled with the category name and holds one item with an image
            // and an introduction but no title or tap target.
            addSection(TYPE_SECTION, ovscata.getCata_name()).add(ovscata.getImg(), null, ovscata.getIntroduce(), null);
        }
        if (hotProject != null && hotProject.size() > 0) {
            addProjects(addSection(TYPE_SECTION, "热门项目"), hotProject);
        }
        if (projectCata != null) {
            for (OverseaModuleImmigrationServiceData.Project_cata cata : projectCata) {
                // A category with no projects gets no section, e.g. three categories with one
                // empty yield two sections.
                if (cata.getProject_list() == null || cata.getProject_list().isEmpty()) {
                    continue;
                }
                addProjects(addSection(TYPE_SECTION, cata.getCata_name()), cata.getProject_list());
            }
        }
        if (interactionAnswer != null && interactionAnswer.size() > 0) {
            Section section = addSection(TYPE_SECTION, "互动问答");
            for (OverseaModuleImmigrationServiceData.Interaction_answer item : interactionAnswer) {
                section.add(null, item.getQuestion(), item.getReply_cont(),
                        intent(OverseaModuleInteractionAnswerDetailActivity.class).putExtra("question_id", item.getQuestion_id()));
            }
            // Closes the Q&A section with a link to the full question list for this category,
            // passing country_id "0".
            section.add(null, "查看更多问答", null, intent(OverseaModuleQuestionListActivity.class)
                    .putExtra("cata_id", cataId).putExtra("country_id", "0"));
        }
        // The RecyclerView is notified once, after all sections are rebuilt.
        notifyDataSetChanged();
    }

    private void addProjects(Section section, List<OverseaModuleImmigrationServiceData.Hot_project> projects) {
        // Also used for category project lists, which share the Hot_project element type; each
        // project opens the project detail screen by its id.
        if (projects != null) {
            for (OverseaModuleImmigrationServiceData.Hot_project project : projects) {
                section.add(project.getProject_img(), project.getProject_title(), null,
                        intent(OverseaModuleNewServiceProjectDetailActivity.class).putExtra("project_id", project.getId()));
            }
        }
    }
}
