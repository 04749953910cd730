/*
 * Connects PlusMinusView to the views of its layout. The constructor finds the minus button, the
 * plus button and the value text in source, stores them on the target's fields, and sends both
 * button clicks to target.onClick. unbind clears all of this and may run only once.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the minus and plus buttons and the value text of layout_plus_minus onto the view's fields,
 * and routes both buttons' clicks to onClick.
 */
public class PlusMinusView_ViewBinding<T extends PlusMinusView> implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are gone.
   */
  protected T target;

  /**
   * The clicked views are kept here as well, so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgMinus;

  private View viewImgPlus;

  @UiThread
  public PlusMinusView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.imgMinus, "field 'mImgMinus' and method 'onClick'");
    target.mImgMinus = Utils.castView(view, R.id.imgMinus, "field 'mImgMinus'", ImageView.class);
    viewImgMinus = view;
    // Both buttons call the same onClick, so the target must tell them apart by the view it
    // receives; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlus, "field 'mImgPlus' and method 'onClick'");
    target.mImgPlus = Utils.castView(view, R.id.imgPlus, "field 'mImgPlus'", ImageView.class);
    viewImgPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'mTvInput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgMinus = null;
    target.mImgPlus = null;
    target.mTvInput = null;

    // Removing the listeners drops the anonymous listeners' hold on target.
    viewImgMinus.setOnClickListener(null);
    viewImgMinus = null;
    viewImgPlus.setOnClickListener(null);
    viewImgPlus = null;

    this.target = null;
  }
}
