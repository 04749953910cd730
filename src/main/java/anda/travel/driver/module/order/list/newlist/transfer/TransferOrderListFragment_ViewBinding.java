/*
 * Binds the empty text and refresh view of a fragment to their ids in the given root view and
 * clears them again on unbind. Lookups use findRequiredViewAsType, which fails at bind time if an
 * id is missing or of another type, naming the field in its message.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.driver.R;
import anda.travel.view.refreshview.ExRefreshView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransferOrderListFragment_ViewBinding<T extends TransferOrderListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TransferOrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", ExRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvEmpty = null;
        target.mRefresh = null;

        this.target = null;
    }
}
