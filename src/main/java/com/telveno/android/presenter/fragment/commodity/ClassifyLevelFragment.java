/*
 * Builds a collapsible category tree from the second-level data held by ClassifyDefaultActivity
 * and turns a tap on a category row or grid cell into a new ClassifyDefaultFragment for that
 * category. onStart and onHiddenChanged clear the container and call renderCategoryTree. That
 * method adds a header plus a child block for each first-level entry. When no first-level entry
 * has second-level children, it shows one flat section instead. The static
 * ClassifyDefaultActivity.sTabIndex is shared state: rendering reads it to mark the selected rows,
 * and openCategory writes it. openCategory also writes the category id and cleared filter extras
 * onto the activity's intent, then swaps the content fragment.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.commodity.ClassifyDefaultActivity;
import com.telveno.android.presenter.activity.commodity.GoodsClassifyActivity;
import com.telveno.android.viewadapter.commodity.ClassifyLevelOneAdapter;
import com.telveno.android.viewadapter.commodity.ClassifyLevelTwoAdapter;
import com.telveno.android.viewadapter.commodity.ClassifyLevelThreeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类Fragment
 */
public class ClassifyLevelFragment extends Fragment {

    /**
     * Intent extra key under which openCategory stores selectedAttrs.
     */
    public static final String SELECTED_ATTR_KEY = "seleterattr";

    /**
     * Set as the view tag of the no-goods view; showNoGoodsView searches the content frame for it
     * so a second copy is never added.
     */
    protected static final String TAG = "ClassifyLevelFragment";

    /**
     * Container that renderCategoryTree fills; it is cleared before each render so rows are not
     * appended twice.
     */
    private LinearLayout totalClassLayout;
    /**
     * Host activity captured in onCreateView, used as the inflation context and, inside click
     * listeners, for resources.
     */
    private Activity mActivity;

    /**
     * Shared by every header listener but read only by the first header's. It is reset whenever
     * the tree is rebuilt, so its branch runs at most once per render.
     */
    private boolean hasClickFirst = true;
    /**
     * Fetched from the host activity on every onStart; null means the no-goods view is shown
     * instead of a tree.
     */
    private GoodsClassifySecondLevelData secondLevelData;
    private Bundle intentBundle;
    private int selectedPosition = 0;
    /**
     * Passed to the intent by openCategory, cast to Serializable, which LinkedHashMap implements;
     * insertion order of its entries is kept.
     */
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();


    /**
     * Inflates the layout and keeps the intent's bundle extra and the container; the tree is built
     * later, in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        View view = inflater
                .inflate(R.layout.commodity_fragment_classify_level, null);
        getActivity().getIntent().getStringExtra("id");
        getActivity().getIntent().getStringExtra("brand_id");
        intentBundle = getActivity().getIntent().getBundleExtra("bundle");
        totalClassLayout = (LinearLayout) view.findViewById(R.id.ll_total_class_level);
        return view;

    }

    /**
     * Runs on every start, so the selection index is reset and the container cleared before
     * rebuilding; without removeAllViews each restart would add a second tree below the first.
     */
    @Override
    public void onStart() {
        super.onStart();
        // With sTabIndex 0, a row is marked only if its category id is 0; for example a 全部 row for
        // id 12 starts with its check icon hidden.
        ClassifyDefaultActivity.sTabIndex = 0;
        // The cast requires the host to be ClassifyDefaultActivity, otherwise it throws
        // ClassCastException.
        secondLevelData = ((ClassifyDefaultActivity) getActivity()).getSecondLevelData();
        totalClassLayout.removeAllViews();
        if (secondLevelData != null) {
            renderCategoryTree();
        } else {
            showNoGoodsView();
        }
    }

    /**
     * Rebuilds when the fragment is shown again so the check icons follow the sTabIndex set by
     * openCategory; unlike onStart it keeps sTabIndex and shows nothing when the data is null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            totalClassLayout.removeAllViews();
            if (secondLevelData != null) {
                renderCategoryTree();
            }
        }
    }

    /**
     * Walks the first-level entries and builds a header plus a vertical block for each. A block
     * holds a 全部 row, then a titled row and a grid for each second-level entry with third-level
     * children, then one grid shared by the second-level entries without them. First-level entries
     * without second-level children are collected; if they make up all entries, everything built
     * is discarded and replaced by one flat section. A null child category chain leaves the
     * container empty.
     */
    private void renderCategoryTree() {
        // Reset so the first header's special first tap applies again to this freshly built tree.
        hasClickFirst = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        GoodsClassifySecondLevelData.ChildCateBean childCate = secondLevelData.getChild_cate();
        if (childCate == null) {
            return;
        }
        final GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean chlild_category = childCate.getChild_category();
        List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean> first_childs = chlild_category != null ? chlild_category.getFirst_child() : null;
        // Collects first-level entries that have no second-level children, for the all-leaf
        // fallback after the loop.
        List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean> noChildInfoList = new ArrayList<>();
        if (childCate == null || chlild_category == null || first_childs == null) {
            return;
        }
        // Set once any first-level entry turns out to be a leaf.
        boolean hasNoChild = false;
        int firstSize = first_childs.size();
        if (first_childs != null && firstSize > 0) {
            for (int i = 0; i < firstSize; i++) {
                final GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean firstChild = first_childs.get(i);

                View first_level = View.inflate(mActivity,
                        R.layout.commodity_fragment_classify_level_total, null);
                TextView tv_filter_first = (TextView) first_level
                        .findViewById(R.id.tv_filter_name);
                final ImageView expandIcon = (ImageView) first_level.findViewById(R.id.expand_right_filter);

                tv_filter_first.setText(firstChild.getName());
                // The header is added before its block so the block appears directly below it.
                totalClassLayout.addView(first_level, layoutParams);

                // Holds everything under this header; its visibility is what the header tap
                // toggles.
                final LinearLayout childLinearLayout = new LinearLayout(mActivity);
                childLinearLayout.setOrientation(LinearLayout.VERTICAL);

                View secondTextAll = View.inflate(mActivity,
                        R.layout.commodity_fragment_classify_level_child, null);
                TextView tv_second_all = (TextView) secondTextAll
                        .findViewById(R.id.tv_second);
                tv_second_all.setText("全部");
                final ImageView ivSelectAll = (ImageView) secondTextAll
                        .findViewById(R.id.iv_second_t_select_all);
                tv_second_all.setId(firstChild.getId());
                // The check icon shows only for the current selection; for example sTabIndex 12
                // with id 12 shows it, any other id hides it.
                if (firstChild.getId() == ClassifyDefaultActivity.sTabIndex) {
                    ivSelectAll.setVisibility(View.VISIBLE);
                } else {
                    ivSelectAll.setVisibility(View.GONE);
                }

                // Tapping 全部 opens the first-level category itself rather than one of its
                // children.
                secondTextAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCategory(String.valueOf(firstChild.getId()));
                    }
                });
                childLinearLayout.addView(secondTextAll, layoutParams);

                List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean> second_childs = firstChild.getSecond_child();
                //因为没有三级分类的二级分类数据，存储到other的adapter中
                List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean> noChildList = new ArrayList<>();

                // A null or empty second-level list makes this first-level entry a leaf, handled
                // in the else branch.
                if (second_childs != null && second_childs.size() != 0) {
                    //标识二级分类中是否有other，有的话就动态添加一个gridViewLayout
                    boolean isHasOther = false;


                    //处理有三级分类的情况
                    for (int j = 0; j < second_childs.size(); j++) {
                        final GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean secondChild = second_childs.get(j);
                        List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> third_child = secondChild.getThird_child();

                        // Only second-level entries with third-level children get their own titled
                        // row and grid; the others fall to the else branch.
                        if (third_child != null && third_child.size() > 0) {
                            //inflate二级布局
                            View second_top = View.inflate(mActivity,
                                    R.layout.commodity_fragment_classify_level_child,
                                    null);
                            TextView tvSecondTop = (TextView) second_top.findViewById(R.id.tv_second);
                            final ImageView imageViewselect = (ImageView) second_top.findViewById(R.id.iv_second_t_select_all);

                            tvSecondTop.setText(secondChild.getName());
                            childLinearLayout.addView(second_top, layoutParams);

                            // Same selection rule as the 全部 row: the icon shows only when this
                            // second-level id equals sTabIndex.
                            if (secondChild.getId() == ClassifyDefaultActivity.sTabIndex) {
                                imageViewselect.setVisibility(View.VISIBLE);
                            } else {
                                imageViewselect.setVisibility(View.GONE);
                            }

                            second_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCategory(secondChild.getId() + "");
                                }
                            });

                            //inflate三级布局
                            View third_top = View.inflate(mActivity,
                                    R.layout.commodity_fragment_classify_level_grideview,
                                    null);
                            final CustomGridView gridView = (CustomGridView) third_top
                                    .findViewById(R.id.gridview_other_filter);
                            final ClassifyLevelThreeAdapter thirdAdapter = new ClassifyLevelThreeAdapter(third_child, mActivity);
                            gridView.setAdapter(thirdAdapter);

                            // Marks the tapped cell, then opens the third-level id; openCategory
                            // also stores that id in sTabIndex.
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ImageView imageViewselect = (ImageView) view.findViewById(R.id.iv_second_select_gridview_item);
                                    imageViewselect.setVisibility(View.VISIBLE);
                                    thirdAdapter.notifyDataSetChanged();
                                    openCategory(third_child.get(position).getId() + "");
                                }
                            });
                            childLinearLayout.addView(third_top, layoutParams);
                        } else {

                            isHasOther = true;
                            noChildList.add(secondChild);
                        }
                    }

                    // Built once after the loop so all childless second-level entries share one
                    // grid below the rows that have third levels; for example A with children and
                    // B, C without give a row and grid for A, then one grid holding B and C.
                    if (isHasOther) {
                        View View1 = View.inflate(mActivity,
                                R.layout.commodity_fragment_classify_level_grideview, null);
                        CustomGridView otherGridView = (CustomGridView) View1
                                .findViewById(R.id.gridview_other_filter);
                        final ClassifyLevelTwoAdapter classifyLevelTwoAdapter = new ClassifyLevelTwoAdapter(noChildList, mActivity);
                        otherGridView.setAdapter(classifyLevelTwoAdapter);

                        otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                ImageView imageViewselect = (ImageView) view
                                        .findViewById(R.id.iv_second_select_gridview_item);
                                imageViewselect.setVisibility(View.VISIBLE);

                                // openCategory sets sTabIndex again to the same id, so this
                                // assignment only moves the update earlier.
                                ClassifyDefaultActivity.sTabIndex = noChildList.get(position).getId();

                                openCategory(noChildList.get(position).getId() + "");
                                classifyLevelTwoAdapter.notifyDataSetChanged();
                            }
                        });
                        childLinearLayout.addView(View1, layoutParams);
                    }
                } else {
                    // A leaf still gets its header and 全部 row above; it is also recorded for the
                    // all-leaf check.
                    noChildInfoList.add(firstChild);
                    hasNoChild = true;
                }

                //设置第一个分类默认展开
                if (i == 0) {
                    // Only the first block starts expanded with an up arrow; the others start
                    // hidden, which matches each header's tapCount starting at 0 meaning expand.
                    expandIcon.setBackgroundResource(R.mipmap.common_up);
                    childLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    childLinearLayout.setVisibility(View.GONE);
                }


                // Added after the header so each block sits directly below its own header.
                totalClassLayout.addView(childLinearLayout);

                // Copy of i for the anonymous listener, which can only capture final locals.
                final int finalI = i;
                first_level.setOnClickListener(new View.OnClickListener() {
                    // A counter per header: even means expand, odd means collapse. Other headers
                    // start collapsed, so their first tap (tapCount 0) expands.
                    int tapCount = 0;

                    @Override
                    public void onClick(View v) {
                        Resources resources = ClassifyLevelFragment.this.mActivity.getResources();
                        ImageView imageViewselect = (ImageView) first_level.findViewById(R.id.expand_right_filter);

                        // The first group starts expanded, so its first tap must collapse.
                        // Example: tapCount 0→1 here, the odd branch collapses, then tapCount→2. The next
                        // tap (2, even) expands and the one after (3) collapses.
                        if (finalI == 0 && hasClickFirst) {
                            hasClickFirst = false;
                            imageViewselect.setBackgroundDrawable(resources.getDrawable(R.mipmap.common_down));
                            childLinearLayout.setVisibility(View.GONE);
                            tapCount++;
                        }

                        if (tapCount % 2 == 0) {
                            imageViewselect.setBackgroundDrawable(resources.getDrawable(R.mipmap.common_up));
                            childLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            imageViewselect.setBackgroundDrawable(resources.getDrawable(R.mipmap.common_down));
                            childLinearLayout.setVisibility(View.GONE);
                        }
                        tapCount++;
                    }
                });
            }

            // True only when every first-level entry was a leaf, since each leaf was added once;
            // for example 3 entries without second-level lists give 3 == 3, and the headers and
            // blocks built above are discarded.
            if (hasNoChild && noChildInfoList.size() == first_childs.size()) {
                totalClassLayout.removeAllViews();
                //所有的一级分类都没有child则设置显示第一个分类栏目
                View first_level = View.inflate(mActivity,
                        R.layout.commodity_fragment_classify_level_total, null);
                TextView tv_filter_first = (TextView) first_level.findViewById(R.id.tv_filter_name);
                final ImageView expandIcon = (ImageView) first_level.findViewById(R.id.expand_right_filter);
                expandIcon.setBackgroundResource(R.mipmap.common_up);
                // The single header shows the parent category's name, not a first-level name.
                tv_filter_first.setText(chlild_category.getName());
                totalClassLayout.addView(first_level, layoutParams);

                View secondTextAll = View.inflate(mActivity, R.layout.commodity_fragment_classify_level_child, null);
                TextView tv_second_all = (TextView) secondTextAll.findViewById(R.id.tv_second);
                tv_second_all.setText("全部");
                final ImageView ivSelectAll = (ImageView) secondTextAll.findViewById(R.id.iv_second_t_select_all);
                // Marks 全部 when the parent category is the current selection.
                if (chlild_category.getId() == ClassifyDefaultActivity.sTabIndex) {
                    ivSelectAll.setVisibility(View.VISIBLE);
                } else {
                    ivSelectAll.setVisibility(View.GONE);
                }
                secondTextAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the parent category, covering every first-level leaf at once.
                        openCategory(String.valueOf(chlild_category.getId()));
                    }
                });
                // Added straight to totalClassLayout rather than to a child block, so the header
                // listener below hides this row and the grid one by one.
                totalClassLayout.addView(secondTextAll, layoutParams);

                final View View1 = View.inflate(mActivity,
                        R.layout.commodity_fragment_classify_level_grideview, null);
                CustomGridView otherGridView = (CustomGridView) View1
                        .findViewById(R.id.gridview_other_filter);
                // One grid of all first-level leaves, in their original order.
                otherGridView.setAdapter(new ClassifyLevelOneAdapter(noChildInfoList, mActivity));
                otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        ImageView imageViewselect = (ImageView) view
                                .findViewById(R.id.iv_second_select_gridview_item);
                        imageViewselect.setVisibility(View.VISIBLE);

                        // Stored before openCategory, which stores the same id again.
                        ClassifyDefaultActivity.sTabIndex = noChildInfoList.get(position).getId();

                        openCategory(noChildInfoList.get(position).getId() + "");
                    }
                });

                // The section starts expanded, so even counts collapse and odd counts expand: taps
                // at counts 0, 1, 2 give collapse, expand, collapse.
                first_level.setOnClickListener(new View.OnClickListener() {
                    int tapCount = 0;

                    @Override
                    public void onClick(View v) {
                        Resources resources = ClassifyLevelFragment.this.mActivity.getResources();

                        if (tapCount % 2 == 0) {
                            Drawable drawableUp = resources.getDrawable(R.mipmap.common_down);
                            expandIcon.setBackgroundDrawable(drawableUp);
                            View1.setVisibility(View.GONE);
                            secondTextAll.setVisibility(View.GONE);

                        } else {

                            Drawable drawableDown = resources.getDrawable(R.mipmap.common_up);
                            expandIcon.setBackgroundDrawable(drawableDown);
                            View1.setVisibility(View.VISIBLE);
                            secondTextAll.setVisibility(View.VISIBLE);
                        }
                        tapCount++;
                    }
                });
                // The grid is added last, below the 全部 row.
                totalClassLayout.addView(View1);
            }
        }
    }

    /**
     * Places the no-goods view in the activity's content frame, not in this fragment's layout; the
     * tag check means repeated onStart calls add it only once.
     */
    private void showNoGoodsView() {
        FrameLayout flLeftContent = (FrameLayout) getActivity().findViewById(R.id.fl_classify_content);
        if (flLeftContent.findViewWithTag(TAG) != null) {
            return;
        }

        View noGoodsView = View.inflate(getActivity(), R.layout.commodity_no_goods_view, null);
        noGoodsView.setTag(TAG);
        ((TextView) noGoodsView.findViewById(R.id.tv_all_classify_no_goods_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has left its activity, when getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().startActivity(new Intent(getActivity(),GoodsClassifyActivity.class));
                }
            }
        });

        flLeftContent.addView(noGoodsView);
    }

    /**
     * Stores the id as the selection, rewrites the activity's intent with this id and empty brand,
     * sort, order, price, attr, location and page extras, then replaces the fragment tagged
     * classifyDefaultFragment with a new one in the content frame. Ids come from int getters, so
     * parseInt round-trips them; for example 37 becomes "37" and back to 37.
     */
    private void openCategory(String categoryId) {
        ClassifyDefaultActivity.sTabIndex = Integer.parseInt(categoryId);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Extras are written on the activity's own intent, so later reads of getIntent in this
        // activity see the new id and cleared filters.
        getActivity().getIntent().putExtra("id", categoryId);
        getActivity().getIntent().putExtra("brand_id", "");
        getActivity().getIntent().putExtra("sort", "");
        getActivity().getIntent().putExtra("order", "");
        getActivity().getIntent().putExtra("price", "");
        getActivity().getIntent().putExtra("attr", "");
        getActivity().getIntent().putExtra("location", "");
        getActivity().getIntent().putExtra("page", "");
        getActivity().getIntent().putExtra(ClassifyLevelFragment.SELECTED_ATTR_KEY, (Serializable) selectedAttrs);

        // Removing by tag first keeps one fragment under that tag; the remove and the add are
        // separate commits, queued in that order.
        if (fm.findFragmentByTag("classifyDefaultFragment") != null) {
            fm.beginTransaction().remove(fm.findFragmentByTag("classifyDefaultFragment")).commit();
        }

        Fragment classifyBrandFragment = new ClassifyDefaultFragment();
        fm.beginTransaction()
                .add(R.id.fl_classify_content, classifyBrandFragment, "classifyDefaultFragment")
                .commit();
    }

}
