/*
 * Connects YntOrderPriceDetailActivity's view fields and click handler to the views inside a given
 * source view, and undoes that in unbind. The constructor looks up tv_price, tv_rule and
 * recycler_view through Utils.findRequired*, which fail when a view is absent. It routes tv_rule
 * and iv_close clicks to onViewClicked through DebouncingOnClickListener. The two clickable views
 * are kept in fields so unbind can remove their listeners before clearing the target.
 */
package anda.travel.driver.module.exclusive.orderfee;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YntOrderPriceDetailActivity_ViewBinding<T extends YntOrderPriceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_rule view so unbind can detach its click listener.
   */
  private View view2131297212;

  /**
   * Holds the iv_close view, which has a click handler but no field in the activity.
   */
  private View view2131296648;

  @UiThread
  public YntOrderPriceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_rule is both a field and a click source, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.tvRule = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to target along with the
    // view references.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;

    this.target = null;
  }
}
