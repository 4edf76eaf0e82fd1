/*
 * Same wrapper-and-overlay scheme as BaseFragment, but the inflated empty layout is tailored for
 * video lists. Its back text and lower line are hidden, and the upper line names the subject from
 * the subclass's getEmptyName.
 */
package com.telveno.android.presenter.fragment.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;

public abstract class FashionBaseFragment extends Fragment {


    private FrameLayout rootLayout;
    private TextView emptyBackText;
    public TextView emptyTextUp;
    private TextView emptyTextDown;
    private TextView emptyBackHint;
    private View mEmptyView;
    private String  emptyLabel;

    public TextView getEmptyTextUp() {
        return emptyTextUp;
    }

    public void setEmptyTextUp(TextView emptyTextUp) {
        this.emptyTextUp = emptyTextUp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached, so the content view is created only once per fragment instance.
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
                // Everything below runs only on the first show. Later calls just re-add or remove
                // the same view.
                mEmptyView = View.inflate(getActivity(), R.layout.pager_empty_video, null);
                emptyBackText = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_back);
                emptyTextUp = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_up);
                // This is the same view id as emptyBackText, so hiding it hides the back text too.
                emptyBackHint = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_back);
                emptyBackHint.setVisibility(View.GONE);
                emptyTextDown = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_down);
                emptyTextDown.setVisibility(View.GONE);
                String emptyName = getEmptyName();
                // Example: if getEmptyName returns "我", the text reads "暂无我的视频". A name that
                // changes later is not reflected.
                emptyTextUp.setText("暂无"+emptyName+"的视频");
                setEmptyView(mEmptyView);
            }
            // Prevents adding the view twice; being last, it draws above the content.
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
     * Read once, when the empty view is first built.
     */
    public abstract String getEmptyName();
}
