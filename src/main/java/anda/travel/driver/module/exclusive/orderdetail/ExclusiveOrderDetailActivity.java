/*
 * Hosts the order detail fragment for one order and turns scanner results into EventBus events.
 * start puts the order uuid in the intent, onCreate hands that uuid to the fragment it adds, and
 * the back key goes to the fragment instead of closing the activity directly.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.event.ScanCodeEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

public class ExclusiveOrderDetailActivity extends BaseActivity {

    private ExclusiveOrderDetailFragment fragment;

    /**
     * The extra key here must match the one onCreate reads; if no uuid is given, the fragment
     * receives null.
     */
    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, ExclusiveOrderDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_order_detail);

        // When the activity is recreated from saved state, super.onCreate restores the fragment
        // and onAttachFragment stores it. This check keeps a second copy from being added on top.
        if (fragment == null) {
            fragment = ExclusiveOrderDetailFragment.newInstance(getIntent().getStringExtra("ORDER_UUID"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

        onPageCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onPageDestroyed();
        fragment = null;
    }

    /**
     * The page needs nothing beyond its fragment when it opens or closes.
     */
    private void onPageCreated() {
    }

    private void onPageDestroyed() {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ExclusiveOrderDetailFragment) {
            this.fragment = (ExclusiveOrderDetailFragment) fragment;
        }
    }

    /**
     * The scanner was opened with request 1028 from the fragment; its decoded text goes to the
     * fragment as a ScanCodeEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or missing data posts nothing.
        if (requestCode == 1028 && resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(new ScanCodeEvent(1, data.getStringExtra("codedContent")));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if finishPage closes it.
        fragment.finishPage();
    }
}
