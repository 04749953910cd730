package anda.travel.driver.module.main.mine.setting.about;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * 关于. Nothing in this build opens it; it only takes its injection.
 */
public class AboutActivity extends BaseActivity {
    @Inject
    UserRepository mUserRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; mUserRepository stays null until this line.
        Application.getAppComponent().inject(this);
    }
}
