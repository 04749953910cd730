/*
 * Connects the activity's view fields to views in its layout and later releases them. The
 * constructor finds each view by id in the source view, checks its type, and writes it into the
 * matching field of the target activity. unbind clears every one of those fields and then drops
 * the target, so the bindings can be cleared only once. The activity holds this object as its
 * Unbinder and calls unbind from onDestroy.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import anda.travel.driver.R;
import anda.travel.driver.widget.TimeTable;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssessmentStatisticalYntActivity_ViewBinding<T extends AssessmentStatisticalYntActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AssessmentStatisticalYntActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name identifies the failing field in that error.
        target.time_table = Utils.findRequiredViewAsType(source, R.id.time_table, "field 'time_table'", TimeTable.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
        target.countConfirm = Utils.findRequiredViewAsType(source, R.id.countConfirm, "field 'countConfirm'", TextView.class);
        target.countComplete = Utils.findRequiredViewAsType(source, R.id.countComplete, "field 'countComplete'", TextView.class);
        target.successOrderRate = Utils.findRequiredViewAsType(source, R.id.successOrderRate, "field 'successOrderRate'", TextView.class);
        target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
        target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.serviceDuration, "field 'serviceDuration'", TextView.class);
        target.serviceMileage = Utils.findRequiredViewAsType(source, R.id.serviceMileage, "field 'serviceMileage'", TextView.class);
        target.passengerTime = Utils.findRequiredViewAsType(source, R.id.passengerTime, "field 'passengerTime'", TextView.class);
        target.onlineMileage = Utils.findRequiredViewAsType(source, R.id.onlineMileage, "field 'onlineMileage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field keeps the activity from holding views after the bindings are cleared.
        target.time_table = null;
        target.headView = null;
        target.countConfirm = null;
        target.countComplete = null;
        target.successOrderRate = null;
        target.income = null;
        target.serviceDuration = null;
        target.serviceMileage = null;
        target.passengerTime = null;
        target.onlineMileage = null;

        // Clearing the target is what makes any later unbind call fail.
        this.target = null;
    }
}
