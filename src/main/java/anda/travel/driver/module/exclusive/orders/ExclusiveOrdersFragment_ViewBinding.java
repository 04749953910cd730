/*
 * Looks up ll_empty and refresh_view in the source view and assigns them to emptyDatas and
 * refreshView through Utils.findRequiredViewAsType, which fails when a view is absent. unbind
 * nulls both fields and the target, and a second unbind throws IllegalStateException. No click
 * listeners are registered here.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.R;
import anda.travel.view.refreshview.ExRefreshView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExclusiveOrdersFragment_ViewBinding<T extends ExclusiveOrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExclusiveOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyDatas = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyDatas'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyDatas = null;
    target.refreshView = null;

    this.target = null;
  }
}
