package anda.travel.driver.module.report;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * 上报. Nothing in this build opens it; it only takes its injection.
 */
public class ReportActivity extends BaseActivity {
    @Inject
    UserRepository mUserRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserRepository stays null until this call, so use it only after this line.
        Application.getAppComponent().inject(this);
    }
}
