/*
 * Binds NewOrderListFragment's tab layout and list frame from the inflated view, and clears both
 * on unbind.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewOrderListFragment_ViewBinding<T extends NewOrderListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewOrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so a layout change fails at bind time.
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
        target.flOrderList = Utils.findRequiredViewAsType(source, R.id.fl_order_list, "field 'flOrderList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 

        target.orderTab = null;
        target.flOrderList = null;

        this.target = null;
    }
}
