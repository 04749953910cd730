/*
 * Looks up the head view and the two map icons in the inflated layout. Taps on either icon go to
 * RouteLinesActivity.onClick through debouncing listeners that drop rapid repeated taps, and
 * unbind undoes all of this.
 */
package anda.travel.driver.module.exclusive.routeline;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RouteLinesActivity_ViewBinding<T extends RouteLinesActivity> implements Unbinder {
  protected T target;

  private View roadConditionView;

  private View locationView;

  @UiThread
  public RouteLinesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_road_condition, "method 'onClick'");
      roadConditionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
      locationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      roadConditionView.setOnClickListener(null);
      roadConditionView = null;
      locationView.setOnClickListener(null);
      locationView = null;

    this.target = null;
  }
}
