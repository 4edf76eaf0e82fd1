/*
 * ButterKnife binder that looks up the back button, tab layout and pager in the source and stores
 * them in the activity's package-visible fields. It also wires the back button to the activity's
 * no-argument onClick. unbind clears the same three fields.
 */
package com.telveno.android.presenter.activity.community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;

public class MyBookFunctionsListActivity$$ViewBinder<T extends MyBookFunctionsListActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // the view must exist.
    View view = (View)finder.findRequiredView(source, R.id.ib_back_article, "field 'ibBackArticle' and method 'onClick'");
    target.ibBackArticle = ((ImageButton)finder.castView(view, R.id.ib_back_article, "field 'ibBackArticle'"));
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
    target.mTabLayout = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tabl_community_article, "field 'mTabLayout'"), R.id.tabl_community_article, "field 'mTabLayout'"));
    target.mViewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_community_article, "field 'mViewPager'"), R.id.vp_community_article, "field 'mViewPager'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.ibBackArticle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
