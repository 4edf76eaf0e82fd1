/*
 * Base fragment that wraps a subclass's content view in a shared FrameLayout and can lay a "no
 * data" view over it. onCreateView builds the wrapper and content only once per instance.
 * showEmptyView lazily inflates the empty layout and adds it to or removes it from that wrapper.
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

public abstract class BaseFragment extends Fragment {
    private FrameLayout rootLayout;
    private TextView emptyBackText;
    private View mEmptyView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is cached, so createContentView runs once per fragment instance. A later view
        // recreation returns the same layout tree.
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
            // The empty layout is inflated only on first use. If a view was already supplied
            // through setEmptyView, it is used as is, and emptyBackText stays null.
            if(mEmptyView==null){
                mEmptyView = View.inflate(getActivity(), R.layout.pager_empty_video, null);
                emptyBackText = (TextView)mEmptyView.findViewById(R.id.tv_empty_video_back);
                setEmptyView(mEmptyView);
            }
            // The parent check keeps the view from being added twice. Being added last, it draws
            // above the content in the FrameLayout.
            if (mEmptyView.getParent()==null){
                rootLayout.addView(mEmptyView);
            }
        }else {
            if (mEmptyView != null && mEmptyView.getParent()!=null) {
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

    // 返回首页监听
    public void setEmptyBackListener(View.OnClickListener listener){
        // emptyBackText is only set once showEmptyView(true) has inflated the default empty
        // layout, so this must be called after that.
        if(listener!=null){
            emptyBackText.setOnClickListener(listener);
        }
    }

}
