/*
 * Car selection screen: start passes an int type in the Intent, and onCreate sets the layout and
 * reads it back.
 */
package anda.travel.driver.module.car;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 选择车辆：替班司机登录后打开
 */
public class SelectCarActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SelectCarActivity.class);
        // The key "TYPE" must match the one read in onCreate.
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car);
        // A missing TYPE extra reads as 0.
        type = getIntent().getIntExtra("TYPE", 0);
    }
}
