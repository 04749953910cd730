/*
 * Looks up the activity's four text views in the given root view, checking each is a TextView. It
 * also wires the alarm button's clicks to onViewClicked through a debouncing listener. unbind
 * reverses this by clearing the fields and the listener, and a second unbind throws.
 */
package anda.travel.driver.module.safe;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneBtnAlarmActivity_ViewBinding<T extends OneBtnAlarmActivity> implements Unbinder {
  protected T target;

  private View callPoliceView;

  @UiThread
  public OneBtnAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'tvDriverInfo'", TextView.class);
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_police, "field 'tvCallPolice' and method 'onViewClicked'");
    target.tvCallPolice = Utils.castView(view, R.id.tv_call_police, "field 'tvCallPolice'", TextView.class);
    // Kept separately so unbind can still detach the listener after the target's field has been
    // cleared.
    callPoliceView = view;
    // The debouncing listener ignores clicks that follow another in quick succession, so a rapid
    // double tap does not send two alarm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it a second time lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDriver = null;
    target.tvDriverInfo = null;
    target.tvMyLocation = null;
    target.tvCallPolice = null;

    callPoliceView.setOnClickListener(null);
    callPoliceView = null;

    this.target = null;
  }
}
