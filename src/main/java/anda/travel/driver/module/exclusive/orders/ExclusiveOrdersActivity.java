/*
 * Hosts ExclusiveOrdersFragment in fragment_container. onCreate adds a new fragment only while the
 * field is null. onAttachFragment stores any ExclusiveOrdersFragment the fragment manager
 * attaches, so the field always points at the fragment actually on screen.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class ExclusiveOrdersActivity extends BaseActivity {
    private ExclusiveOrdersFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, ExclusiveOrdersActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_orders);
        // On recreation, super.onCreate restores the earlier fragment and onAttachFragment sets
        // the field, so this check keeps a second copy from being added.
        if (fragment == null) {
            fragment = ExclusiveOrdersFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof ExclusiveOrdersFragment) {
            fragment = (ExclusiveOrdersFragment) childFragment;
        }
    }
}
