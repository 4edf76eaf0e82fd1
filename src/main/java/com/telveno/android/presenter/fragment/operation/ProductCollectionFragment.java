/*
 * Fills in the collection list of OverseaCollectionFragment for service projects: the ovsproject
 * module, its collection parser, the project id turned into text for cancelling, and a row showing
 * the project image and title. Tapping a row outside manage mode opens the project detail page
 * with the project id.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleProjectCollectionData;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.model.app.IParser;
import com.telveno.android.model.operation.OverseaModuleProjectCollectionParser;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 海淘模块--项目收藏
 */
public class ProductCollectionFragment extends OverseaCollectionFragment<OverseaModuleServiceProjectData.Ovsproject_project> {

    public static ProductCollectionFragment newInstance() {
        return new ProductCollectionFragment();
    }

    @Override
    protected String module() {
        return "ovsproject";
    }

    @Override
    protected IParser<? extends Result<?>> listParser() {
        return new OverseaModuleProjectCollectionParser();
    }

    @Override
    protected List<OverseaModuleServiceProjectData.Ovsproject_project> listOf(Object data) {
        // A null payload yields null, which the base class turns into an empty list; any other
        // payload must be the project collection data type, or the cast throws.
        return data == null ? null : ((OverseaModuleProjectCollectionData) data).getList();
    }

    @Override
    protected String idOf(OverseaModuleServiceProjectData.Ovsproject_project item) {
        // Converted with String.valueOf because the base class joins ids as text, e.g. 42 becomes
        // "42".
        return String.valueOf(item.getId());
    }

    @Override
    protected Intent detailIntent(OverseaModuleServiceProjectData.Ovsproject_project item) {
        Intent intent = new Intent(getActivity(), OverseaModuleNewServiceProjectDetailActivity.class);
        // The intent carries the value getId returns, not the text form used for cancelling.
        intent.putExtra("project_id", item.getId());
        return intent;
    }

    @Override
    protected void bind(OverseaModuleServiceProjectData.Ovsproject_project item, ImageView image, TextView name, TextView desc) {
        ImageLoader.getInstance().displayImage(item.getProject_img(), image, DisplayOptions.displayOptionsBasic);
        name.setText(item.getProject_title());
        // The description is set to empty text explicitly, because a recycled row view may still
        // hold other text.
        desc.setText("");
    }
}
