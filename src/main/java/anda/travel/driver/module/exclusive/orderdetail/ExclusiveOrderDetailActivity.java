package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Screen that hosts a single ExclusiveOrderDetailFragment for one order, passed in as the
 * "ORDER_UUID" extra.
 */
public class ExclusiveOrderDetailActivity extends BaseActivity {

    private ExclusiveOrderDetailFragment fragment;

    /**
     * The extra key here must stay the same string that onCreate reads back.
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

        // After a configuration change the restored fragment is reattached before this check, so
        // onAttachFragment has already set the field and no second fragment is added.
        if (fragment == null) {
            fragment = ExclusiveOrderDetailFragment.newInstance(getIntent().getStringExtra("ORDER_UUID"));
            FragmentTransaction transaction = getSupportFragmentManager().a();
            transaction.a(R.id.fragment_container, fragment);
            transaction.i();
        }

        onPageCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onPageDestroyed();
        fragment = null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ExclusiveOrderDetailFragment) {
            this.fragment = (ExclusiveOrderDetailFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        fragment.finishPage();
    }
}
