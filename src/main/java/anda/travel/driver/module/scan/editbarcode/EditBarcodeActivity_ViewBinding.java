/*
 * A ButterKnife binding that looks up the header, the code field and the confirm button in the
 * activity's layout and stores them in the target's fields. It also routes clicks on the button to
 * onViewClicked. unbind reverses this: it nulls the fields and removes the listener, and it may
 * run only once.
 */
package anda.travel.driver.module.scan.editbarcode;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditBarcodeActivity_ViewBinding<T extends EditBarcodeActivity> implements Unbinder {
  protected T target;

  private View sourceView;

  @UiThread
  public EditBarcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of a different type; the quoted
    // text names the field in that error.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.etQrCode = Utils.findRequiredViewAsType(source, R.id.et_qrCode, "field 'etQrCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", AppCompatButton.class);
    // The button is kept here so that unbind can remove its click listener.
    sourceView = view;
    // The debouncing listener drops clicks that come in close succession, which keeps a double tap
    // from submitting the same code twice.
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.etQrCode = null;
    target.btn_confirm = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
