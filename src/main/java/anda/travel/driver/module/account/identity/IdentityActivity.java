/*
 * Identity check screen that needs a phone number and a first-login flag: start packs both into
 * the Intent, and onCreate sets the layout and reads them back into the fields.
 */
package anda.travel.driver.module.account.identity;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 身份验证：忘记密码或首次登录时打开，带着手机号
 */
public class IdentityActivity extends BaseActivity {

    public static void start(Context context, String phone, boolean isFirst) {
        Intent starter = new Intent(context, IdentityActivity.class);
        // The keys "PHONE" and "IS_FIRST" must match the ones read in onCreate.
        starter.putExtra("PHONE", phone);
        starter.putExtra("IS_FIRST", isFirst);
        context.startActivity(starter);
    }

    String phone;
    boolean isFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        phone = getIntent().getStringExtra("PHONE");
        // A missing IS_FIRST extra reads as false; a missing PHONE leaves phone null.
        isFirst = getIntent().getBooleanExtra("IS_FIRST", false);
    }
}
