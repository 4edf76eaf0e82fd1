/*
 * Base list for the module's detail screens, in which each row is one Section. By default a
 * Section is a title plus a vertical stack of entries, and each entry has an optional image URL, a
 * name, a description and an optional Intent. Subclasses fill sections with addSection and
 * Section.add and then notify. Rows and sections map one to one, so position i shows sections[i]
 * and its type is that section's type. A type other than TYPE_SECTION is built by the subclass's
 * createItem and bound by its bindItem.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外模块详情页共用的列表: 每项是一个分区, 一个标题下若干条(图片, 名称, 描述). 子类可加自己的项类型.
 */
abstract class OverseaSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This value is reserved for the built-in section layout. Subclass types must use other values
     * or they are drawn as plain sections.
     */
    static final int TYPE_SECTION = 0;

    protected Context context;
    protected List<Section> sections = new ArrayList<>();

    OverseaSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 建子类自己类型的项
     */
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // The default returns null, so a subclass that adds its own row type must override this.
        return null;
    }

    /**
     * 绑定子类自己类型的项
     */
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
    }

    /**
     * Sections are appended in call order, so the order of addSection calls is the order on
     * screen. The returned Section lets the caller chain add calls onto it.
     */
    protected Section addSection(int type, String title) {
        Section section = new Section(type, title);
        sections.add(section);
        return section;
    }

    protected Intent intent(Class<?> cls) {
        return new Intent(context, cls);
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position).type;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_section, parent, false));
        }
        return createItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = sections.get(position);
        // Dispatch is by holder class, so any holder that createItem built is handed to bindItem
        // together with its section.
        if (!(holder instanceof SectionHolder)) {
            bindItem(holder, section);
            return;
        }
        SectionHolder sectionHolder = (SectionHolder) holder;
        sectionHolder.title.setText(section.title);
        // Entry views are rebuilt on every bind. Clearing first stops a recycled holder from
        // keeping the entries of the section it showed before.
        sectionHolder.content.removeAllViews();
        for (final Entry entry : section.entries) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, sectionHolder.content, false);
            UrlImageView image = (UrlImageView) view.findViewById(R.id.iv_image);
            ((TextView) view.findViewById(R.id.tv_name)).setText(entry.name);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(entry.desc);
            // A null image URL hides the image view. Because entry views are freshly inflated on
            // each bind, a hidden image never carries over to another entry.
            if (entry.image == null) {
                image.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(entry.image, image, DisplayOptions.displayOptionsBasic);
            }
            // An entry without an Intent gets no click listener and so does nothing when tapped.
            if (entry.intent != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(entry.intent);
                    }
                });
            }
            sectionHolder.content.addView(view);
        }
    }

    static class Section {
        int type;
        String title;
        Object data;
        List<Entry> entries = new ArrayList<>();

        Section(int type, String title) {
            this.type = type;
            this.title = title;
        }

        /**
         * Returns this so calls can be chained. For example, section.add(a…).add(b…) leaves two
         * entries, a then b.
         */
        Section add(String image, String name, String desc, Intent intent) {
            Entry entry = new Entry();
            entry.image = image;
            entry.name = name;
            entry.desc = desc;
            entry.intent = intent;
            entries.add(entry);
            return this;
        }
    }

    static class Entry {
        String image;
        String name;
        String desc;
        Intent intent;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout content;

        SectionHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
