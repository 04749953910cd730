/*
 * Hosts the password login fragment without a title bar, and offers a static entry point that can
 * be called from any Context.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 密码登录页
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // opened from outside a screen (an expired login): the screens before it go
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The fragment is added only on a fresh launch: after a recreation the fragment manager
        // restores the existing one, and adding again would stack two login fragments in the
        // container.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, LoginFragment.newInstance());
        }
    }

    @Override
    protected boolean needsTitleBar() {
        return false;
    }
}
