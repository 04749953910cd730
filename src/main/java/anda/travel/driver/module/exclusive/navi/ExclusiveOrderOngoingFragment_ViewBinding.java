/*
 * Binds the fragment's views from an inflated layout and routes clicks from six of them to the
 * fragment's single onClick handler, which tells them apart by the view passed in. The constructor
 * fills the fragment's fields and keeps each clickable view in a private field. unbind reverses
 * both steps and must run at most once, because it clears the very target it checks.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExclusiveOrderOngoingFragment_ViewBinding<T extends ExclusiveOrderOngoingFragment>
    implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings already released.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including the three that
   * have no field on the fragment.
   */
  private View viewTvPhone;

  private View viewTvEmulator;

  private View viewTvBreak;

  private View viewTvNavigate;

  private View viewIvTraffic;

  private View viewIvLocation;

  @UiThread
  public ExclusiveOrderOngoingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id or the view has another type, so a
    // layout change shows up at bind time rather than later as a null field.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvNavAddress = Utils.findRequiredViewAsType(source, R.id.tv_nav_address, "field 'mTvNavAddress'", TextView.class);
    target.mTvPassInfo = Utils.findRequiredViewAsType(source, R.id.tv_pass_info, "field 'mTvPassInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    // The phone view is looked up once and cast to ImageView for the field, and the same instance
    // gets the click listener.
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", ImageView.class);
    viewTvPhone = view;
    // The debouncing listener ignores a click that arrives before the previous accepted click has
    // been processed, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLayoutSub = Utils.findRequiredViewAsType(source, R.id.layout_sub, "field 'mLayoutSub'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.tv_emulator, "field 'mTvEmulator' and method 'onClick'");
    target.mTvEmulator = Utils.castView(view, R.id.tv_emulator, "field 'mTvEmulator'", Button.class);
    viewTvEmulator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_break, "field 'mTvBreak' and method 'onClick'");
    target.mTvBreak = Utils.castView(view, R.id.tv_break, "field 'mTvBreak'", Button.class);
    viewTvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Navigate, traffic and location are bound only for clicks; the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_navigate, "method 'onClick'");
    viewTvNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_traffic, "method 'onClick'");
    viewIvTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvNavAddress = null;
    target.mTvPassInfo = null;
    target.mTvPhone = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mLayoutSub = null;
    target.mDivider = null;
    target.mTvEmulator = null;
    target.mTvBreak = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvEmulator.setOnClickListener(null);
    viewTvEmulator = null;
    viewTvBreak.setOnClickListener(null);
    viewTvBreak = null;
    viewTvNavigate.setOnClickListener(null);
    viewTvNavigate = null;
    viewIvTraffic.setOnClickListener(null);
    viewIvTraffic = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
