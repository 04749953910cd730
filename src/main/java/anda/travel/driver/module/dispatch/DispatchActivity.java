/*
 * Shows one dispatch: start puts the DispatchVO into the Intent, and onCreate reads it back and
 * has HomeFragment.getDispatchText word its driver name and distance into the text view.
 */
package anda.travel.driver.module.dispatch;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.vo.DispatchVO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 调度信息: the dispatch the home page hands on, worded as its row.
 */
public class DispatchActivity extends BaseActivity {

    public static void start(Context context, DispatchVO dispatchVO) {
        Intent starter = new Intent(context, DispatchActivity.class);
        // Read back with getSerializableExtra, so the object crosses the Intent as a Serializable.
        starter.putExtra("DISPATCH", dispatchVO);
        context.startActivity(starter);
    }

    DispatchVO dispatchVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch);
        // The extra is required: without it dispatchVO is null and the next statement throws.
        dispatchVO = (DispatchVO) getIntent().getSerializableExtra("DISPATCH");
        ((TextView) findViewById(R.id.tv_dispatch))
                .setText(HomeFragment.getDispatchText(this, dispatchVO.driverName, dispatchVO.distance));
    }
}
