/*
 * Builds the service project detail page as ordered sections on top of OverseaSectionAdapter: a
 * header with an image pager and project info, an attribute list, booking notes, an advantage
 * entry, an optional paged introduction, and optional hot-project and related-article lists. Each
 * setter stores its data and calls rebuild, which recreates every section from the current fields,
 * so data can arrive in any order. The introduction and the recommendations appear only after
 * showContentSection and showRecommendSection, which only ever switch them on. Image taps and
 * copying are passed out through AdapterListener, which also receives the introduction pager so it
 * can attach tab indicators.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 服务项目详情: 0 图片和项目信息, 1 项目属性, 2 预约须知, 3 项目优势, 4 项目介绍(分页), 5 热门项目, 6 相关资讯.
 * 详情页按位置4定位介绍分页, 所以0到3总是存在.
 */
public class OverseaModuleServiceProjectAdapter extends OverseaSectionAdapter {

    /**
     * View types for the three custom rows; the titled lists use the base class's TYPE_SECTION.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BESPEAK = 2;
    private static final int TYPE_CONTENT = 3;

    private List<OverseaModuleServiceProjectDetaiData.Project_images> images;
    private OverseaModuleServiceProjectDetaiData.Project_info projectInfo;
    private List<OverseaModuleServiceProjectDetaiData.Project_attr> projectAttr;
    private OverseaModuleServiceProjectDetaiData.Bespeak_info bespeakInfo;
    private OverseaModuleServiceProjectDetaiData.Project_advantage projectAdvantage;
    private List<OverseaModuleServiceProjectDetaiData.Project_content> projectContent;
    private List<OverseaModuleServiceProjectDetaiData.Hot_project> hotProject;
    private List<OverseaModuleServiceProjectDetaiData.Project_advice> projectAdvice;
    /**
     * Once showContentSection sets this it stays true, because no method clears it.
     */
    private boolean contentShown;
    /**
     * Also one-way; only showRecommendSection sets it.
     */
    private boolean recommendShown;
    private AdapterListener listener;

    public OverseaModuleServiceProjectAdapter(Context context) {
        super(context);
    }

    public interface AdapterListener {
        void onPictureClick(int position);

        /**
         * Called once for each newly set-up introduction pager, after its adapter has been set.
         */
        void bindTabIndicator(NoScrollViewPager viewPager);

        void copyServiceWechat();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void setHeaderData(List<OverseaModuleServiceProjectDetaiData.Project_images> images, OverseaModuleServiceProjectDetaiData.Project_info projectInfo) {
        this.images = images;
        this.projectInfo = projectInfo;
        rebuild();
    }

    public void setProjectAttr(List<OverseaModuleServiceProjectDetaiData.Project_attr> projectAttr) {
        this.projectAttr = projectAttr;
        rebuild();
    }

    public void setBespeakInfo(OverseaModuleServiceProjectDetaiData.Bespeak_info bespeakInfo) {
        this.bespeakInfo = bespeakInfo;
        rebuild();
    }

    public void setProjectAdvantage(OverseaModuleServiceProjectDetaiData.Project_advantage projectAdvantage) {
        this.projectAdvantage = projectAdvantage;
        rebuild();
    }

    public void setProjectContent(List<OverseaModuleServiceProjectDetaiData.Project_content> projectContent) {
        // Stored even while the introduction is hidden; it is shown only once showContentSection
        // has been called.
        this.projectContent = projectContent;
        rebuild();
    }

    public void showContentSection() {
        contentShown = true;
        rebuild();
    }

    public void setHotProject(List<OverseaModuleServiceProjectDetaiData.Hot_project> hotProject) {
        // Stays hidden until showRecommendSection is called, however many items it holds.
        this.hotProject = hotProject;
        rebuild();
    }

    public void setProjectAdvice(List<OverseaModuleServiceProjectDetaiData.Project_advice> projectAdvice) {
        this.projectAdvice = projectAdvice;
        rebuild();
    }

    public void showRecommendSection() {
        recommendShown = true;
        rebuild();
    }

    /**
     * Header, attributes, booking and advantage are always added, even with no data, so the
     * introduction is always the fifth section (index 4) when it is shown. The attribute and
     * advantage sections may end up with no entries.
     */
    private void rebuild() {
        sections.clear();
        addSection(TYPE_HEADER, null);
        // Entries here carry a name and a value but no image or intent.
        Section attrs = addSection(TYPE_SECTION, "项目属性");
        if (projectAttr != null) {
            for (OverseaModuleServiceProjectDetaiData.Project_attr attr : projectAttr) {
                attrs.add(null, attr.getAttr_name(), attr.getAttr_value(), null);
            }
        }
        addSection(TYPE_BESPEAK, null);
        Section advantage = addSection(TYPE_SECTION, "项目优势");
        if (projectAdvantage != null) {
            advantage.add(null, projectAdvantage.getTitle(), projectAdvantage.getContent(), null);
        }
        // After setProjectContent and showContentSection, but before showRecommendSection, the
        // sections are header, attributes, booking, advantage and introduction.
        if (contentShown) {
            addSection(TYPE_CONTENT, null);
        }
        // Both recommendation sections are added together, and each has zero entries if its list
        // is null.
        if (recommendShown) {
            Section hot = addSection(TYPE_SECTION, "热门项目");
            if (hotProject != null) {
                for (OverseaModuleServiceProjectDetaiData.Hot_project project : hotProject) {
                    // Opens another project's detail screen with that project's id.
                    hot.add(project.getProject_img(), project.getProject_title(), null,
                            intent(OverseaModuleNewServiceProjectDetailActivity.class).putExtra("project_id", project.getId()));
                }
            }
            Section advice = addSection(TYPE_SECTION, "相关资讯");
            if (projectAdvice != null) {
                for (OverseaModuleServiceProjectDetaiData.Project_advice item : projectAdvice) {
                    // Related articles always pass type "2".
                    advice.add(item.getThumb(), item.getTitle(), null, intent(OverseaModuleInforemationDetailActivity.class)
                            .putExtra("article_id", item.getArticle_id()).putExtra("type", "2"));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // Any type other than header or booking gets the introduction layout.
        int layout = viewType == TYPE_HEADER ? R.layout.item_oversea_project_header
                : viewType == TYPE_BESPEAK ? R.layout.item_oversea_project_bespeak : R.layout.item_oversea_project_content;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; bindItem looks
        // its views up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        View view = holder.itemView;
        // Dispatches on section.type; the final else covers the introduction row.
        if (section.type == TYPE_HEADER) {
            ViewPager pager = (ViewPager) view.findViewById(R.id.vp_pager);
            // Reuses the pager's adapter if one is already set and otherwise installs a new one;
            // images are read from the field when pages are built.
            if (pager.getAdapter() instanceof ImagePagerAdapter) {
                pager.getAdapter().notifyDataSetChanged();
            } else {
                pager.setAdapter(new ImagePagerAdapter());
            }
            // The header text keeps its previous content until project info arrives.
            if (projectInfo != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(projectInfo.getProject_title());
                ((TextView) view.findViewById(R.id.tv_price)).setText(projectInfo.getProject_price());
                ((TextView) view.findViewById(R.id.tv_content)).setText(projectInfo.getProject_desc());
            }
        } else if (section.type == TYPE_BESPEAK) {
            if (bespeakInfo != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(bespeakInfo.getTitle());
                ((TextView) view.findViewById(R.id.tv_content)).setText(bespeakInfo.getContent());
            }
            // The copy action is handed to the listener; with no listener the tap does nothing.
            view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.copyServiceWechat();
                    }
                }
            });
        } else {
            NoScrollViewPager pager = (NoScrollViewPager) view.findViewById(R.id.vp_pager);
            // The instanceof test is also false for a null adapter, so the first bind installs
            // one.
            if (pager.getAdapter() instanceof ContentPagerAdapter) {
                pager.getAdapter().notifyDataSetChanged();
            } else {
                pager.setAdapter(new ContentPagerAdapter());
                if (listener != null) {
                    // Runs only when the adapter is first installed, so later rebinds do not
                    // attach indicators again.
                    listener.bindTabIndicator(pager);
                }
            }
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            UrlImageView image = new UrlImageView(context);
            image.setScaleType(UrlImageView.ScaleType.CENTER_CROP);
            // images is non-null here because getCount returns zero when it is null, so no page is
            // requested.
            ImageLoader.getInstance().displayImage(images.get(position).getImg(), image, DisplayOptions.displayOptionsBasic);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the page position, which matches the image's index in images.
                        listener.onPictureClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class ContentPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return projectContent == null ? 0 : projectContent.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain TextView that holds one introduction entry's content.
            TextView text = new TextView(context);
            text.setText(projectContent.get(position).getContent());
            container.addView(text);
            return text;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
