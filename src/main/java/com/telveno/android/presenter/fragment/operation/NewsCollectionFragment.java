/*
 * Fills in the collection list of OverseaCollectionFragment for news articles: the ovsadvice
 * module, its collection parser, the article id as the key sent when cancelling, and a row showing
 * thumbnail, title and time added. Tapping a row outside manage mode opens the article detail page
 * with the article's id and type.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleInformationCollectionData;
import com.telveno.android.data.operation.OverseaModuleInformationData;
import com.telveno.android.model.app.IParser;
import com.telveno.android.model.operation.OverseaModuleInformationCollectionParser;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 海淘模块--资讯收藏
 */
public class NewsCollectionFragment extends OverseaCollectionFragment<OverseaModuleInformationData.Ovsadvice_advice> {

    public static NewsCollectionFragment newInstance() {
        return new NewsCollectionFragment();
    }

    @Override
    protected String module() {
        return "ovsadvice";
    }

    @Override
    protected IParser<? extends Result<?>> listParser() {
        return new OverseaModuleInformationCollectionParser();
    }

    @Override
    protected List<OverseaModuleInformationData.Ovsadvice_advice> listOf(Object data) {
        // A null payload yields null, which the base class turns into an empty list; any other
        // payload must be the collection data type, or the cast throws.
        return data == null ? null : ((OverseaModuleInformationCollectionData) data).getList();
    }

    @Override
    protected String idOf(OverseaModuleInformationData.Ovsadvice_advice item) {
        // cancelCollect joins this value with the other chosen ids by commas for one batch cancel
        // request.
        return item.getArticle_id();
    }

    @Override
    protected Intent detailIntent(OverseaModuleInformationData.Ovsadvice_advice item) {
        Intent intent = new Intent(getActivity(), OverseaModuleInforemationDetailActivity.class);
        intent.putExtra("article_id", item.getArticle_id());
        // The detail page receives the item's type along with its id.
        intent.putExtra("type", item.getType());
        return intent;
    }

    @Override
    protected void bind(OverseaModuleInformationData.Ovsadvice_advice item, ImageView image, TextView name, TextView desc) {
        ImageLoader.getInstance().displayImage(item.getThumb(), image, DisplayOptions.displayOptionsBasic);
        name.setText(item.getTitle());
        // The description slot shows the add_time text as received, without date formatting.
        desc.setText(item.getAdd_time());
    }
}
