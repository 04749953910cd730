/*
 * Shows the user protocol. Tapping disagree only closes the page and leaves the flag unset, so the
 * login fragment opens this page again the next time its view is created.
 */
package anda.travel.driver.module.login.protocol;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.utils.SP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 用户协议：同意后记录在 FIRST_INSTALL 下，登录页据此放行
 */
public class ProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ProtocolActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            SP.getInstance(getApplicationContext()).putBoolean("FIRST_INSTALL", true);
            finish();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> finish());
    }
}
