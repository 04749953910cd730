/*
 * Screen opened through start, which puts an int type in the intent extra "TYPE". onCreate shows
 * the offline layout and reads the type back.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 下线
 */
public class OfflineActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, OfflineActivity.class);
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        // A missing extra gives 0, so an intent not built through start yields type 0.
        type = getIntent().getIntExtra("TYPE", 0);
    }
}
