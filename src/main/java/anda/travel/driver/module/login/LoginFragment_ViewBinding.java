/*
 * Binds LoginFragment's views. The constructor looks up each required view by id in source and
 * sets six of the fragment's view fields. It also attaches a debouncing click listener to seven
 * views, and every one of them forwards to target.onClick. Each listened view is kept in its own
 * field so that unbind can detach it later. unbind clears the fragment fields, the listeners and
 * the stored views, then drops target, so a second call throws.
 */
package anda.travel.driver.module.login;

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

/**
 * 登录模块_Fragment_ViewBinding
 */

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {

    /**
     * Set in the constructor and nulled at the end of unbind; null means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * These fields hold the views that got listeners. Four of them (forget, terms, private
     * protocol, login code) have no fragment field, so these are the only references unbind can
     * use to detach them.
     */
    private View switchClickView;
    private View loginButtonView;
    private View applyView;
    private View forgetView;
    private View termsView;
    private View privateProtocolView;
    private View loginCodeView;

    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the binding in the error raised if the view is missing or of
        // another type.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
        target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
        View view;

        // The lookup and the cast are separate steps because the same view is needed both for the
        // fragment field and for the listener below.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
        //下面是普通透传视图
        //bind target View fields
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        //设置监听
        switchClickView = view;
        // The debouncing listener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method, so the fragment must tell the clicks
                // apart by the view's id.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        //下面是普通透传视图
        //bind target View fields
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
        //设置监听
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
        //下面是普通透传视图
        //bind target View fields
        target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
        //设置监听
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //下面设置其它的普通监听
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
        //设置监听
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
        //设置监听
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
        //设置监听
        privateProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onClick'");
        //设置监听
        loginCodeView = view;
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
        // This guard stops a second unbind from running on cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvLogo = null;
        target.mEtLoginPhone = null;
        target.mEtLoginPwd = null;
        target.mIvSwitch = null;
        target.mBtnLogin = null;
        target.mTvApply = null;

        //所有视图取消监听
        switchClickView.setOnClickListener(null);
        switchClickView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privateProtocolView.setOnClickListener(null);
        privateProtocolView = null;
        loginCodeView.setOnClickListener(null);
        loginCodeView = null;

        // Cleared last, so the fields above are reset with target still available and any later
        // unbind throws.
        this.target = null;
    }
}
