/*
 * Connects the views of CodeLoginFragment's layout to the fragment. The constructor looks up each
 * required view under the given root and stores six of them in the fragment's fields. It routes
 * clicks on seven of them to the fragment's single onClick(View). The private view fields keep
 * every view that got a listener, so unbind() can detach those listeners later. The constructor
 * runs once after the layout exists and unbind() once when the views go away; a second unbind()
 * throws.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Held only so unbind() can clear this view's click listener; the same holds for each view field
   * below.
   */
  private View viewBtnLogin;

  private View viewTvApply;

  private View viewTxLoginVerifyBtn;

  private View viewTvLoginForget;

  private View viewTvTerms;

  private View viewTvPrivateProtocol;

  private View viewTvLoginPwd;

  @UiThread
  public CodeLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    // One local is reused for each clickable view: it is looked up once, cast into the fragment
    // field where there is one, saved for unbind(), then given a listener.
    View view;
    view = Utils.findRequiredView( source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView( view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap reaches onClick once. Every listener passes
    // its view to the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    view = Utils.findRequiredView( source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
    target.mTvApply = Utils.castView( view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    view = Utils.findRequiredView( source, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn' and method 'onClick'");
    target.mTxLoginVerifyBtn = Utils.castView( view, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn'", TextView.class);
    viewTxLoginVerifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    // From here on the views are wired only for clicks and have no fragment field, so no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewTvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
    viewTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
    viewTvPrivateProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    viewTvLoginPwd = view;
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
    // A null target marks bindings that were already cleared, so a second call fails here instead
    // of reaching null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled so it holds no views after its layout is gone.
    target.mIvLogo = null;
    target.mEtLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mBtnLogin = null;
    target.mTvApply = null;
    target.mTxLoginVerifyBtn = null;

      // Each listener captures target, so a view left with its listener would keep the fragment
      // reachable.
      viewBtnLogin.setOnClickListener(null);
      viewBtnLogin = null;

      viewTvApply.setOnClickListener(null);
      viewTvApply = null;

      viewTxLoginVerifyBtn.setOnClickListener(null);
      viewTxLoginVerifyBtn = null;

      viewTvLoginForget.setOnClickListener(null);
      viewTvLoginForget = null;

      viewTvTerms.setOnClickListener(null);
      viewTvTerms = null;

      viewTvPrivateProtocol.setOnClickListener(null);
      viewTvPrivateProtocol = null;

      viewTvLoginPwd.setOnClickListener(null);
      viewTvLoginPwd = null;

    // Cleared last, after every use of the fields above, so the guard at the top sees null on any
    // later call.
    this.target = null;
  }
}
