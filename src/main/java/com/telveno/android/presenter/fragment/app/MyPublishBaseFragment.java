/*
 * Same wrapper-and-overlay scheme as BaseFragment, with an empty view restyled for album lists. On
 * first show it sets an article image and a border-coloured background, hides the back and lower
 * lines, and builds the upper text from the subclass's getEmptyName.
 */
package com.telveno.android.presenter.fragment.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;

public abstract class MyPublishBaseFragment extends Fragment {


    private FrameLayout rootLayout;
    private TextView emptyBackText;
    public TextView emptyTextUp;
    private TextView emptyTextDown;
    private TextView emptyBackHint;
    private View mEmptyView;
    private String  emptyLabel;
    private ImageView emptyImage;
    private String emptyCategory;


    public TextView getEmptyTextUp() {
        return emptyTextUp;
    }

    public void setEmptyTextUp(TextView emptyTextUp) {
        this.emptyTextUp = emptyTextUp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached, so createContentView runs only once per fragment instance.
        if(rootLayout==null){
            rootLayout= (FrameLayout) inflater.inflate(R.layout.fragment_base,null);
            View content = createContentView(inflater, container, savedInstanceState);
            DimenUtils.adaptView(content);
            rootLayout.addView(content);

        }
        return rootLayout;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** shows when there is no data.
     * @param show true shows,otherwise hides*/
    protected void showEmptyView(boolean show){
        if(show){
            if(mEmptyView==null){
                // The styling below runs only on the first show; afterwards the same view is
                // reattached or removed.
                mEmptyView = View.inflate(getActivity(), R.layout.pager_empty_video, null);
                emptyBackText = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_back);

                emptyImage = (ImageView) mEmptyView.findViewById(R.id.iv_empty_video);
                emptyImage.setImageResource(R.mipmap.community_my_article_empty);
                RelativeLayout rel_empty = (RelativeLayout) mEmptyView.findViewById(R.id.rel_empty_video);
                // This is the only styling difference from MyFunctionBaseFragment apart from the
                // text: it uses a different background colour resource.
                rel_empty.setBackgroundColor(getResources().getColor(R.color.province_line_border));

                emptyTextUp = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_up);
                // This is the same id as emptyBackText, so the back text is hidden as well.
                emptyBackHint = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_back);
                emptyBackHint.setVisibility(View.GONE);
                emptyTextDown = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_down);
                emptyTextDown.setVisibility(View.GONE);
                String emptyName = getEmptyName();
                // Example: a getEmptyName of "他" gives "暂无他的专辑". The name is read only once, when
                // the view is built.
                emptyTextUp.setText("暂无"+emptyName+"的专辑");
                setEmptyView(mEmptyView);
            }
            // The parent check prevents a second add, which would fail because the view already
            // has a parent.
            if (mEmptyView.getParent()==null){
                rootLayout.addView(mEmptyView);
            }
        }else {
            if (mEmptyView != null && mEmptyView.getParent() != null) {
                rootLayout.removeView(mEmptyView);
            }
        }
    }

    /**设置自定义空view
     * @param emptyView not null*/
    public void setEmptyView(View emptyView){
        if(emptyView!=null){
            mEmptyView=emptyView;
        }
    }


    /**
     * Read only on the first showEmptyView(true).
     */
    public abstract String getEmptyName();
}
