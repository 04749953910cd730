/*
 * Runs the verification-code login screen. It fills in the remembered phone number and enables the
 * login button only when the phone field holds 11 characters and the code field holds 4. Login,
 * code and upgrade requests go to the injected presenter. Protocol agreement is read from the
 * FIRST_INSTALL flag before a code is sent or a login starts, and also one second after the view
 * is created. Presenter results return through the View callbacks. onAttach injects the presenter,
 * onCreateView starts it and onDestroyView stops it.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.car.SelectCarActivity;
import anda.travel.driver.module.login.protocol.ProtocolActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.socket.utils.LocUtils;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SignUtils;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.network.RequestParams;
import anda.travel.utils.BackUtils;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.SP;
import anda.travel.utils.VersionUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

public class CodeLoginFragment extends BaseFragment implements CodeLoginContract.View {

    /**
     * Injected in onAttach, so it is ready before onCreateView calls getAccount and onStart on it.
     */
    @Inject
    CodeLoginPresenter presenter;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.tx_login_verify_btn)
    TextView mTxLoginVerifyBtn;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.tv_apply)
    TextView mTvApply;

    public static CodeLoginFragment newInstance() {
        return new CodeLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and the @OnClick handler against this root view;
        // none of them may be used before this call.
        rootView = inflater.inflate(R.layout.fragment_login_code, container, false);
        ButterKnife.bind(CodeLoginFragment.this, rootView);

        // 初始化账户信息
        if (!TextUtils.isEmpty(presenter.getAccount())) {
            mEtLoginPhone.setText(presenter.getAccount());
            // Puts the cursor after the last character of the restored number so typing continues
            // at the end.
            Selection.setSelection(mEtLoginPhone.getEditableText(), mEtLoginPhone.getEditableText().length());
        }

        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching 11 characters moves focus to the code field. The button is enabled only
                // if the code field already holds exactly 4 characters. Any other phone length
                // disables it, so deleting one digit from a full number turns login off.
                if (s.length() == 11) {
                    mEtLoginPwd.requestFocus();
                    if (mEtLoginPwd.getEditableText().length() == 4) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher. For example, with an 11-character phone, typing the
                // fourth code digit enables login. A fifth digit, or deleting back to three,
                // disables it again.
                if (s.length() == 4) {
                    if (mEtLoginPhone.getEditableText().length() == 11) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        // 注册事件
        presenter.onStart();
        // The version name is sent through checkUpgrade; adding "" turns a null into the text
        // "null".
        presenter.checkUpgrade(VersionUtil.getVersionName(getContext()) + "");

        // After a one-second delay, the protocol screen opens if the FIRST_INSTALL flag has not
        // been set, unless the screen has been left in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns when the fragment is no longer active, so nothing opens on a screen that
                // is gone.
                if (!isActive()) {
                    return;
                }
                // Only a true FIRST_INSTALL value skips the protocol screen.
                boolean agreed = SP.getInstance(getContext().getApplicationContext()).getBoolean("FIRST_INSTALL");
                //表示用户没有同意协议，弹出提示框
                if (!agreed) {
                    ProtocolActivity.start(getContext());
                }
            }
        }, 1000);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a fresh component on each attach, passes this fragment to CodeLoginModule as the
        // view, and fills the @Inject presenter field.
        DaggerCodeLoginComponent.builder()
                .appComponent(getAppComponent())
                .codeLoginModule(new CodeLoginModule(CodeLoginFragment.this))
                .build()
                .inject(CodeLoginFragment.this);
    }

    @Override
    public void updateCountdown(int countdown) {
        // Zero or a negative value ends the countdown: the label reads re-send and the button is
        // clickable again. A positive value such as 42 is formatted into the second string and
        // keeps the button disabled.
        if (countdown <= 0) {
            mTxLoginVerifyBtn.setText(R.string.re_send);
            mTxLoginVerifyBtn.setEnabled(true);
        } else {
            mTxLoginVerifyBtn.setText(getString(R.string.second, countdown));
            mTxLoginVerifyBtn.setEnabled(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //检查是否开启申请加入功能
        boolean isApply = ParseUtils.getInstance().isShowApply(getContext());
        // Visibility is refreshed on every resume, so a config parsed since the last resume can
        // show or hide the apply link.
        mTvApply.setVisibility(isApply ? View.VISIBLE : View.GONE);
        // When no config has been parsed yet, a load from the config URL is started; the
        // visibility set above used the state from before this load.
        if (ParseUtils.getInstance().getConfig() == null) {
            ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with presenter.onStart in onCreateView, so the presenter is started and stopped
        // once per view lifetime.
        presenter.onStop();
    }

    @OnClick({R.id.tv_login_forget, R.id.tx_login_verify_btn, R.id.btn_login, R.id.tv_apply, R.id.tv_login_pwd, R.id.tv_private_protocol, R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget:
                // Forgot-password opens identity with the trimmed phone and false, while
                // navigateToIdentity after a login passes true.
                IdentityActivity.start(getContext(),
                        mEtLoginPhone.getEditableText().toString().trim(),
                        false);
                break;
            case R.id.tx_login_verify_btn:
                // After the agreement check passes, sendCode checks the number, requests the
                // code and starts the countdown.
                boolean agreedBeforeCode = SP.getInstance(getContext().getApplicationContext()).getBoolean("FIRST_INSTALL");
                //表示用户没有同意协议，弹出提示框
                if (!agreedBeforeCode) {
                    ProtocolActivity.start(getContext());
                    return;
                }
                // The phone text is passed here untrimmed, while attemptLogin trims both fields.
                presenter.sendCode(mEtLoginPhone.getText().toString());
                break;
            case R.id.btn_login:
                //避免重复点击
                if (isFastClick()) {
                    return;
                }
                boolean agreedBeforeLogin = SP.getInstance(getContext().getApplicationContext()).getBoolean("FIRST_INSTALL");
                //表示用户没有同意协议，弹出提示框
                if (!agreedBeforeLogin) {
                    ProtocolActivity.start(getContext());
                    return;
                }
                // 登录
                attemptLogin();
                break;
            case R.id.tv_apply:
                //跳转web页面
                MyConfig config = ParseUtils.getInstance().getConfig();
                // The apply URL is built only when a config with a non-empty apply address exists;
                // otherwise a config reload is started and a toast reports that the link is
                // missing.
                if (config != null && !TextUtils.isEmpty(config.getApply())) {
                    String nonce = String.valueOf(System.currentTimeMillis());
                    String deviceVersion = DeviceUtil.getDeviceVersion();
                    // The nonce is the current time in milliseconds. A missing imei, imsi, mac or
                    // ip is sent as an empty string. The same values go into a RequestParams, and
                    // its SignUtils signature is appended as sign, so any change to a query value
                    // must also be made in the signed parameters.
                    String url = config.getApply()
                            + "?appid=" + AppConfig.APP_ID
                            + "&noncestr=" + nonce
                            + "&deviceVersion=" + deviceVersion
                            + "&imei=" + (TextUtils.isEmpty(DeviceUtil.getImei(getContext())) ? "" : DeviceUtil.getImei(getContext()))
                            + "&imsi=" + (TextUtils.isEmpty(DeviceUtil.getImsi(getContext())) ? "" : DeviceUtil.getImsi(getContext()))
                            + "&mac=" + (TextUtils.isEmpty(DeviceUtil.getMac()) ? "" : DeviceUtil.getMac())
                            + "&ip=" + (TextUtils.isEmpty(DeviceUtil.getIp(getContext())) ? "" : DeviceUtil.getIp(getContext()))
                            + "&adcode=" + LocUtils.getInstance().getAdcode()
                            + "&lat=" + LocUtils.getInstance().getLatLng().latitude
                            + "&lng=" + LocUtils.getInstance().getLatLng().longitude
                            + "&sign=" + SignUtils.sign(new RequestParams.Builder()
                            .putParam("noncestr", nonce)
                            .putParam("deviceVersion", deviceVersion)
                            .putParam("imei", (TextUtils.isEmpty(DeviceUtil.getImei(getContext())) ? "" : DeviceUtil.getImei(getContext())))
                            .putParam("imsi", (TextUtils.isEmpty(DeviceUtil.getImsi(getContext())) ? "" : DeviceUtil.getImsi(getContext())))
                            .putParam("mac", (TextUtils.isEmpty(DeviceUtil.getMac()) ? "" : DeviceUtil.getMac()))
                            .putParam("ip", (TextUtils.isEmpty(DeviceUtil.getIp(getContext())) ? "" : DeviceUtil.getIp(getContext())))
                            .putParam("adcode", LocUtils.getInstance().getAdcode())
                            .putParam("lat", LocUtils.getInstance().getLatLng().latitude)
                            .putParam("lng", LocUtils.getInstance().getLatLng().longitude)
                            .build());
                    WebActivity.start(getContext(), url, "申请加入", true);
                } else {
                    ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
                    toast("未获取到申请链接");
                }

                break;
            case R.id.tv_login_pwd:
                // Switches to password login with no transition animation and finishes this
                // screen, so the two login screens replace each other instead of stacking.
                Navigate.openPwdLogin(getContext());
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
                break;
            case R.id.tv_private_protocol: //隐私保护协议
                // The configured privacy URL is used only when the network is available and the
                // config has one; in every other case the bundled local path string is opened. A
                // config reload is started only in the online-but-missing case.
                String privateUrl = "";
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    MyConfig configPrivate = ParseUtils.getInstance().getConfig();
                    if (configPrivate != null && !TextUtils.isEmpty(configPrivate.getUserPrivacyPolicy())) {
                        privateUrl = configPrivate.getUserPrivacyPolicy();
                    } else {
                        ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
                        privateUrl = getString(R.string.private_protocol_local_path);
                    }
                } else {
                    privateUrl = getString(R.string.private_protocol_local_path);
                }
                WebActivity.start(getContext(), privateUrl, getResources().getString(R.string.private_protocol));
                break;
            case R.id.tv_terms: //用户协议
                // Uses the same choice as the privacy link, applied to the user agreement URL and
                // its local path.
                String path = "";
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    MyConfig configUser = ParseUtils.getInstance().getConfig();
                    if (configUser != null && !TextUtils.isEmpty(configUser.getUserAgreement())) {
                        path = configUser.getUserAgreement();
                    } else {
                        ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
                        path = getString(R.string.user_protocol_local_path);
                    }
                } else {
                    path = getString(R.string.user_protocol_local_path);
                }
                WebActivity.start(getContext(), path, getResources().getString(R.string.user_protocol));
                break;
        }
    }

    @Override
    public void attemptLogin() {
        // Both fields are trimmed. Agreement is passed as true, relying on the FIRST_INSTALL check
        // the login button makes before calling here.
        presenter.login(
                mEtLoginPhone.getEditableText().toString().trim(),
                mEtLoginPwd.getEditableText().toString().trim(),
                true);
    }

    @Override
    public void navigateToIdentity(String phone) {
        IdentityActivity.start(getContext(), phone, true);
    }

    @Override
    public void navigateAfterLogin(boolean everSubstitute) {
        // In both branches the hosting activity is then finished, so back does not return to the
        // login screen.
        if (everSubstitute) {
            SelectCarActivity.start(getContext(), 1);
        } else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    public void togglePasswordVisibility(boolean pwdVisible) {
        // Visible uses HideReturnsTransformationMethod and hidden uses
        // PasswordTransformationMethod; after the switch the selection is put back at the end of
        // the text.
        if (pwdVisible) {
            mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // cursor at end
        Selection.setSelection(mEtLoginPwd.getEditableText(), mEtLoginPwd.getEditableText().length());
    }

    @Override
    public void showMessage(int id, String msg) {
    }

    @Override
    public void clearPassword() {
        mEtLoginPwd.getEditableText().clear();
    }

    @Override
    public void showAccountBlocked(String msg) {
        //账户已经被封禁
        String accountAlert = "您的账号已被封";
        // A null or empty server message falls back to the fixed blocked-account text.
        if (!TextUtils.isEmpty(msg)) {
            accountAlert = msg;
        }

        // The cancel button contacts support and the confirm button only dismisses.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(accountAlert)
                .setCancelText("联系客服")
                .setConfirmText("我知道了")
                .showCancelButton(true)
                .setCancelClickListener((sweetAlertDialog) -> {
                    // The dialog is dismissed before contacting support is requested.
                    sweetAlertDialog.dismiss();
                    // 联系客服
                    SysConfigUtils.getInstance().contactService(getContext());
                })
                .setConfirmClickListener((sweetAlertDialog) -> {
                    sweetAlertDialog.dismiss();
                })
                .show();
    }

    @Override
    public void closeLogin() {
        getActivity().finish();
    }

    /*检查app升级提示*/
    @Override
    public void showUpgradeDialog(UpgradeEntity updateResult) {
        // Nothing is shown unless isUpdate is true. isUsed false means forced: that dialog cannot
        // be cancelled and has only a confirm button, and isUsed true adds a cancel button.
        if (!updateResult.isUpdate()) {
            return;
        }

        //强制用户更新
        if (!updateResult.isUsed()) {
            SweetAlertDialog mUpdateDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(updateResult.getUpdTitle())
                    .setContentText(updateResult.getUpdContent())
                    .setConfirmText("立即更新")
                    .setConfirmClickListener((sDialog) -> {
                        startForcedUpgrade(updateResult, sDialog);
                    });
            // Non-cancelable, so back or a tap outside cannot close the forced update prompt.
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.show();

        } else {
            //可以不升级，由用户自己选定
            SweetAlertDialog mUpdateDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(updateResult.getUpdTitle())
                    .setContentText(updateResult.getUpdContent())
                    .showCancelButton(true)
                    .setCancelText("暂不升级")
                    .setConfirmText("立即升级")
                    .setConfirmClickListener((sDialog) -> {
                        startOptionalUpgrade(updateResult, sDialog);
                    });
            mUpdateDialog.show();
        }
    }

    //强制更新
    private void startForcedUpgrade(UpgradeEntity resultEntity, SweetAlertDialog sDialog) {
        // An empty URL only closes the dialog. From API O onward, if installing packages is not
        // allowed, the unknown-sources settings page opens with request code 200. The method then
        // returns before the dialog is dismissed, so the driver can tap again after granting.
        if (!resultEntity.getUpdUrl().isEmpty()) {

            //检查是否允许安装未知来源应用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = getContext().getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 200);
                    return;
                }
            }

            // The file size is multiplied by 1024 before download, for example 2048 becomes
            // 2,097,152; the app is then sent to the background.
            UpgradeManager.getInstance().startDownload(getActivity(), resultEntity.getFileSize() * 1024, resultEntity.getUpdUrl());
            BackUtils.toBackground(getContext().getApplicationContext());
        }
        sDialog.dismissWithAnimation();
    }

    /**
     * Follows the same flow as startForcedUpgrade; only the calling dialog differs, since it can
     * be cancelled.
     */
    private void startOptionalUpgrade(UpgradeEntity updateResult, SweetAlertDialog sweetAlertDialog) {
        if (!updateResult.getUpdUrl().isEmpty()) {
            //检查是否允许安装未知来源应用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = getContext().getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 200);
                    return;
                }
            }
            UpgradeManager.getInstance().startDownload(getActivity(), updateResult.getFileSize() * 1024, updateResult.getUpdUrl());
            BackUtils.toBackground(getContext().getApplicationContext());
        }
        sweetAlertDialog.dismissWithAnimation();
    }
}
