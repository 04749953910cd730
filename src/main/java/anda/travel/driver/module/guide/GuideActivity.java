package anda.travel.driver.module.guide;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * 引导页. Nothing in this build opens it; it only takes its injection.
 */
public class GuideActivity extends BaseActivity {
    @Inject
    SP mSP;

    @Inject
    UserRepository mUserRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so mSP and mUserRepository stay null until this line has
        // run.
        Application.getAppComponent().inject(this);
    }
}
