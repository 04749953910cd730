/*
 * Drives the password login screen. On attach it builds its own injector, with itself as the view,
 * and receives a presenter. When its view is created it prefills the saved account, masks the
 * password, starts the presenter, and asks it to check for an upgrade using the app's version
 * name. A second later it opens the protocol page if the driver has not agreed yet. Clicks route
 * to login, password visibility, the join-application link, password recovery, the two protocol
 * pages, or the switch to code login. The LoginContract.View methods here turn login outcomes into
 * navigation, dialogs or closing the activity.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.car.SelectCarActivity;
import anda.travel.driver.module.login.code.CodeLoginActivity;
import anda.travel.driver.module.login.protocol.ProtocolActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.SP;
import anda.travel.utils.VersionUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

/**
 * 密码登录
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * Set by the component in onAttach; it must be present before onCreateView reads the saved
     * account from it.
     */
    @Inject
    LoginPresenter presenter;

    /**
     * These views are valid only between the ButterKnife bind in onCreateView and the unbind in
     * onDestroyView.
     */
    ImageView mIvLogo;
    EditText mEtLoginPhone;
    EditText mEtLoginPwd;
    ImageView mIvSwitch;
    AppCompatButton mBtnLogin;
    TextView mTvApply;

    private Unbinder unbinder;
    /**
     * Mirrors the state togglePasswordVisibility last applied, so the switch icon can flip it. It
     * becomes false in onCreateView, where the password is masked.
     */
    private boolean pwdVisible;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here rather than in onCreateView because onCreateView uses the
        // presenter immediately. A new component and module are built on every attach.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // 初始化账户信息
        String account = presenter.getAccount();
        if (!TextUtils.isEmpty(account)) {
            mEtLoginPhone.setText(account);
            // Places the cursor after the prefilled account so typing continues at the end; an
            // 11-character phone puts it at index 11.
            Selection.setSelection(mEtLoginPhone.getEditableText(), account.length());
        }
        // Forces the masked state and brings pwdVisible and the switch icon in line with it.
        togglePasswordVisibility(false);

        presenter.start();
        // The empty-string concatenation turns a null version name into the text "null" instead of
        // passing null.
        presenter.checkUpgrade(VersionUtil.getVersionName(getContext()) + "");

        //用户没有同意协议，打开协议页
        rootView.postDelayed(() -> {
            // The one-second delay lets the login screen appear first. isAdded() guards against
            // the fragment having left its activity during that second, when getContext() would
            // return null.
            if (isAdded() && !isAgreed()) {
                ProtocolActivity.start(getContext());
            }
        }, 1000);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-evaluated on each resume, so the join link appears once the remote config has
        // arrived. A missing config starts a fresh load for a later resume or click.
        mTvApply.setVisibility(ParseUtils.getInstance().isShowApply(getContext()) ? View.VISIBLE : View.GONE);
        if (ParseUtils.getInstance().getConfig() == null) {
            ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
        unbinder.unbind();
    }

    /**
     * Reads the flag ProtocolActivity sets to true under FIRST_INSTALL when the driver taps agree.
     */
    private boolean isAgreed() {
        return SP.getInstance(getContext().getApplicationContext()).getBoolean("FIRST_INSTALL");
    }

    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                togglePasswordVisibility(!pwdVisible);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_apply:
                MyConfig config = ParseUtils.getInstance().getConfig();
                // With no config or an empty link, a reload is started and the driver is told the
                // link is missing, instead of an empty page being opened.
                if (config != null && !TextUtils.isEmpty(config.getApply())) {
                    WebActivity.start(getContext(), config.getApply(), "申请加入", true);
                } else {
                    ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
                    toast("未获取到申请链接");
                }
                break;
            case R.id.tv_login_forget:
                IdentityActivity.start(getContext(), mEtLoginPhone.getEditableText().toString().trim(), false);
                break;
            case R.id.tv_terms: //用户协议
                MyConfig configUser = ParseUtils.getInstance().getConfig();
                // The remote agreement is used only when the network is up and the config holds a
                // non-empty link. Otherwise it falls back to the local page named in resources, so
                // the text can still be read offline.
                WebActivity.start(getContext(), NetworkUtil.isNetworkAvailable(getContext()) && configUser != null
                        && !TextUtils.isEmpty(configUser.getUserAgreement())
                        ? configUser.getUserAgreement() : getString(R.string.user_protocol_local_path), getString(R.string.user_protocol));
                break;
            case R.id.tv_private_protocol: //隐私保护协议
                MyConfig configPrivate = ParseUtils.getInstance().getConfig();
                WebActivity.start(getContext(), NetworkUtil.isNetworkAvailable(getContext()) && configPrivate != null
                        && !TextUtils.isEmpty(configPrivate.getUserPrivacyPolicy())
                        ? configPrivate.getUserPrivacyPolicy() : getString(R.string.private_protocol_local_path), getString(R.string.private_protocol));
                break;
            case R.id.tv_login_code:
                CodeLoginActivity.start(getContext());
                // Turns off the transition animation and finishes this screen, so code login
                // replaces it instead of stacking on top.
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
                break;
        }
    }

    private void togglePasswordVisibility(boolean visible) {
        pwdVisible = visible;
        mIvSwitch.setSelected(visible);
        mEtLoginPwd.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the password after the transformation changes; with 6
        // characters it sits at index 6.
        Selection.setSelection(mEtLoginPwd.getEditableText(), mEtLoginPwd.getEditableText().length());
    }

    @Override
    public void attemptLogin() {
        // Both fields are trimmed, so spaces around the phone or password never reach the
        // presenter. Agreement is read fresh from storage at each attempt.
        presenter.login(mEtLoginPhone.getEditableText().toString().trim(),
                mEtLoginPwd.getEditableText().toString().trim(),
                isAgreed());
    }

    @Override
    public void navigateToIdentity(String phone) {
        IdentityActivity.start(getContext(), phone, true);
    }

    @Override
    public void navigateAfterLogin(boolean everSubstitute) {
        if (everSubstitute) {
            SelectCarActivity.start(getContext(), 1);
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
        // The login activity finishes on either path, so pressing back does not return to the
        // login screen.
        getActivity().finish();
    }

    @Override
    public void showAccountBlocked(String msg) {
        //账户已经被封禁
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(TextUtils.isEmpty(msg) ? "您的账号已被封" : msg)
                .setCancelText("联系客服")
                .setConfirmText("我知道了")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> {
                    dialog.dismiss();
                    SysConfigUtils.getInstance().contactService(getContext());
                })
                .setConfirmClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    @Override
    public void closeLogin() {
        getActivity().finish();
    }

    @Override
    public void clearPassword() {
        // Clears the text in place and keeps the current masking state.
        mEtLoginPwd.getEditableText().clear();
    }

    /*检查app升级提示*/
    @Override
    public void showUpgradeDialog(UpgradeEntity updateResult) {
        // Nothing is shown when the result offers no update.
        if (!updateResult.isUpdate()) {
            return;
        }
        // isUsed: the old version may still be used, so the driver may decline
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(updateResult.getUpdTitle())
                .setContentText(updateResult.getUpdContent())
                .showCancelButton(updateResult.isUsed())
                .setCancelText("暂不升级")
                .setConfirmText("立即升级")
                .setConfirmClickListener(sDialog -> {
                    // A download starts only when a URL is present; the dialog closes either way.
                    // getFileSize() is multiplied by 1024 before being passed, so 2048 becomes
                    // 2097152.
                    if (!TextUtils.isEmpty(updateResult.getUpdUrl())) {
                        UpgradeManager.getInstance().startDownload(getActivity(), updateResult.getFileSize() * 1024, updateResult.getUpdUrl());
                    }
                    sDialog.dismissWithAnimation();
                });
        // When the old version may not be kept, the back key cannot dismiss the dialog and no
        // cancel button is shown, leaving the upgrade button as the only choice.
        dialog.setCancelable(updateResult.isUsed());
        dialog.show();
    }
}
