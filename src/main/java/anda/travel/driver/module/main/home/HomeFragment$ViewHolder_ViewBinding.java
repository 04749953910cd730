/*
 * Binds the home header's views onto HomeFragment.ViewHolder with ButterKnife. The constructor
 * looks up each id in the inflated header and stores the view in the matching holder field.
 * unbind() nulls those same fields and drops the target. ButterKnife.bind(holder, header) in
 * ViewHolder's constructor returns an instance of this class, and HomeFragment.onDestroyView later
 * calls unbind() on it. The ids and fields here must match the @BindView annotations on ViewHolder
 * one for one.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$ViewHolder_ViewBinding<T extends HomeFragment.ViewHolder> implements Unbinder {
    /**
     * Kept so that unbind() can reach the holder. It is set to null afterwards to mark the
     * bindings as cleared.
     */
    protected T target;

    @UiThread
    public HomeFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the header or the view is not of
        // the given class, so a layout change shows up at bind time. The quoted field description
        // names the field that failed.
        target.mTvTopInfo = Utils.findRequiredViewAsType(source, R.id.tvTopInfo, "field 'mTvTopInfo'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvLeftTag = Utils.findRequiredViewAsType(source, R.id.tv_left_tag, "field 'mTvLeftTag'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvRightTag = Utils.findRequiredViewAsType(source, R.id.tv_right_tag, "field 'mTvRightTag'", TextView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'mLayoutOrder'", LinearLayout.class);
        target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
        target.mTvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'mTvDispatch'", TextView.class);
        target.mLayoutDispatch = Utils.findRequiredViewAsType(source, R.id.layout_dispatch, "field 'mLayoutDispatch'", LinearLayout.class);
        target.exclusiveOrders = Utils.findRequiredViewAsType(source, R.id.rl_exclusive_order, "field 'exclusiveOrders'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before the check, so the field is read once for the whole
        // clearing sequence.
        T target = this.target;
        // Makes the Unbinder one-shot: a second unbind() on the same instance throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the holder keeps no views once the fragment's view is gone;
        // any header access after this point throws NullPointerException.
        target.mTvTopInfo = null;
        target.mTvLeft = null;
        target.mTvLeftTag = null;
        target.mTvRight = null;
        target.mTvRightTag = null;
        target.mLayoutTop = null;
        target.mTvTime = null;
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mLayoutOrder = null;
        target.mLayoutMore = null;
        target.mTvDispatch = null;
        target.mLayoutDispatch = null;
        target.exclusiveOrders = null;

        // Clearing the target last is what turns a later unbind() call into the exception above.
        this.target = null;
    }
}
