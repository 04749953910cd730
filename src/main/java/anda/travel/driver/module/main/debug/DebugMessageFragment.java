package anda.travel.driver.module.main.debug;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.message.MessageRepository;

import android.content.Context;

import javax.inject.Inject;

/**
 * 调试消息. Nothing in this build shows it; it only takes its injection.
 */
public class DebugMessageFragment extends BaseFragment {

    @Inject
    MessageRepository mMessageRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields are filled on attach from the app component.
        Application.getAppComponent().inject(this);
    }
}
