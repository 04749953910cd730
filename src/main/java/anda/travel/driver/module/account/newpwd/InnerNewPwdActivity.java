package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * 修改密码：新密码. Nothing in this build opens it; it only takes its injection.
 */
public class InnerNewPwdActivity extends BaseActivity {
    @Inject
    UserRepository mUserRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so mUserRepository stays null until this line has run.
        Application.getAppComponent().inject(this);
    }
}
