package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

/**
 * 系统音量变化的接收者. Nothing in this build registers it; it only takes its injection.
 */
public class SystemVolumeReceiver extends BroadcastReceiver {

    @Inject
    UserRepository mUserRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens inside onReceive, so the field is null until the first broadcast and
        // is set again on each one.
        Application.getAppComponent().inject(this);
    }
}
