/*
 * Hosts an in-progress exclusive order as one screen with an order panel and a map panel. start
 * packs the order uuid, the order entity and the report flag into the intent. onCreate reads them
 * back and hands them to the order fragment, while the navigation fragment is created with no
 * arguments. onAttachFragment stores each attached fragment in its field, which lets onCreate skip
 * a fragment that already exists, and cleanUp clears both references on destroy.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivityWithoutIconics;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.module.amap.ANavigateFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

public class ExclusiveOrderOngoingActivity extends BaseActivityWithoutIconics {

    ExclusiveOrderOngoingFragment orderFragment;

    ANavigateFragment navigateFragment;

    /**
     * The three extra keys must match the ones onCreate reads; the order is read back with
     * getSerializableExtra, so it has to travel as a Serializable.
     */
    public static void start(Context context,
                             String orderUuid, YntOrderDetailOrderItemEntity order,
                             boolean reportMode) {
        Intent intent = new Intent(context, ExclusiveOrderOngoingActivity.class);

        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("ORDER_VO", order);
        intent.putExtra("REPORT", reportMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_order_ongoing);

        String orderUuid = getIntent().getStringExtra("ORDER_UUID");
        //noinspection ConstantConditions
        YntOrderDetailOrderItemEntity orderVo = (YntOrderDetailOrderItemEntity) getIntent()
                .getSerializableExtra("ORDER_VO");
        // A missing REPORT extra falls back to false, so normal mode is the default.
        boolean reportMode = getIntent().getBooleanExtra("REPORT", false);
        // On recreation, fragments restored during super.onCreate reach onAttachFragment first and
        // fill these fields, so these checks keep a second copy out of the same container.
        if (orderFragment == null) {
            addFragment(R.id.order_container, ExclusiveOrderOngoingFragment.newInstance(orderUuid, orderVo, reportMode));
        }
        if (navigateFragment == null) {
            addFragment(R.id.map_container, ANavigateFragment.newInstance());
        }
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanUp();
    }

    /**
     * Runs the queued fragment adds now, so onAttachFragment has filled both fields.
     */
    private void afterCreate() {
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Drops the fragment references once the screen is gone.
     */
    private void cleanUp() {
        orderFragment = null;
        navigateFragment = null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ExclusiveOrderOngoingFragment) {
            orderFragment = (ExclusiveOrderOngoingFragment) fragment;
        } else if (fragment instanceof ANavigateFragment) {
            navigateFragment = (ANavigateFragment) fragment;
        }
    }
    
    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling, so one press closes the
        // screen even if fragments sit on the back stack.
        finish();
    }
}
