/*
 * Base fragment that runs lazyLoad each time the fragment is marked visible to the user, and
 * onInvisible when it is marked hidden, keeping userVisible in step with that hint.
 */
package com.telveno.android.presenter.fragment.app;

import android.support.v4.app.Fragment;

/**
 * 预加载基类，取消预加载
 */
public abstract class CancelPreloadingBaseFragment extends Fragment {

    protected boolean userVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            userVisible = true;
            // This fires on every switch to visible, not just the first, so lazyLoad must tolerate
            // running repeatedly.
            onVisible();
        }else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }


}
