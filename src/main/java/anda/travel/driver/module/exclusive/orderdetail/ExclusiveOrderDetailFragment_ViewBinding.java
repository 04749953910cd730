/*
 * Binds the order detail fragment's widgets to its fields through ButterKnife and routes six
 * clickable views to the fragment's single onClick method. The constructor looks up every view in
 * the inflated layout once, storing widgets on the target and keeping each clickable view in a
 * private field. unbind must run once, after the constructor, and reverses this: it clears the
 * target's fields, detaches every listener and drops the target, so the fragment's views can be
 * released.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExclusiveOrderDetailFragment_ViewBinding<T extends ExclusiveOrderDetailFragment> implements Unbinder {
    /**
     * Held until unbind, which uses its null value to detect a repeated call.
     */
    protected T target;
    /**
     * Clickable views are kept here, not read back from the target, because three of them have no
     * target field and unbind needs every one to clear its listener.
     */
    private View feeDetailView;
    private View operateView;

    private View routeLineView;

    private View contactServerView;

    private View explainView;

    private View contactSmsView;

    @UiThread
    public ExclusiveOrderDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout or the view has another type. The layout and these fields must therefore
        // change together.
        target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tvSerialNum'", TextView.class);
        target.tvDepartTime = Utils.findRequiredViewAsType(source, R.id.tv_departTime, "field 'tvDepartTime'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
        target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tv_transferType, "field 'tvTransferType'", TextView.class);
        target.tvValuationMethod = Utils.findRequiredViewAsType(source, R.id.tv_valuationMethod, "field 'tvValuationMethod'", TextView.class);
        target.tvRobOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_robOrderMoney, "field 'tvRobOrderMoney'", TextView.class);
        target.tvMainStatus = Utils.findRequiredViewAsType(source, R.id.tv_mainStatus, "field 'tvMainStatus'", TextView.class);
        target.tvMainStatusBottom = Utils.findRequiredViewAsType(source, R.id.tv_mainStatus_bottom, "field 'tvMainStatusBottom'", TextView.class);
        target.tvDrvTotalFare = Utils.findRequiredViewAsType(source, R.id.tv_drvTotalFare, "field 'tvDrvTotalFare'", TextView.class);
        // A view that is both a field and a click target is found once and then cast, so the same
        // instance gets the field and the listener.
        View view = Utils.findRequiredView(source, R.id.tv_fee_detail, "field 'tvFeeDetail' and method 'onClick'");
        target.tvFeeDetail = Utils.castView(view, R.id.tv_fee_detail, "field 'tvFeeDetail'", TextView.class);
        feeDetailView = view;
        // The debouncing listener drops a click that arrives while the previous one is still
        // pending, which keeps a double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so onClick has to tell them apart by the
                // view's id.
                target.onClick(v);
            }
        });
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvRouteTip = Utils.findRequiredViewAsType(source, R.id.tv_route_tip, "field 'tvRouteTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'onClick'");
        target.btnOperate = Utils.castView(view, R.id.btn_operate, "field 'btnOperate'", AppCompatButton.class);
        operateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_route_line, "field 'ivRouteLine' and method 'onClick'");
        target.ivRouteLine = Utils.castView(view, R.id.iv_route_line, "field 'ivRouteLine'", ImageView.class);
        routeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_airPlan_no = Utils.findRequiredViewAsType(source, R.id.tv_airPlan_no, "field 'tv_airPlan_no'", TextView.class);
        target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);

        // The contact-server, explain and SMS views get only a listener; the fragment holds no
        // field for them.
        View tv_contact_server = Utils.findRequiredView(source, R.id.tv_contact_server, "method 'onClick'");
        contactServerView = tv_contact_server;
        tv_contact_server.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tv_explain = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
        explainView = tv_explain;
        tv_explain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tv_contact_sms = Utils.findRequiredView(source, R.id.tv_contact_sms, "method 'onClick'");
        contactSmsView = tv_contact_sms;
        tv_contact_sms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling these fields stops the fragment from holding views after its layout is gone; any
        // code that touches them after unbind sees null.
        target.tvSerialNum = null;
        target.tvDepartTime = null;
        target.tvCompanyName = null;
        target.tvTransferType = null;
        target.tvValuationMethod = null;
        target.tvRobOrderMoney = null;
        target.tvMainStatus = null;
        target.tvMainStatusBottom = null;
        target.tvDrvTotalFare = null;
        target.tvFeeDetail = null;
        target.refreshView = null;
        target.llBottom = null;
        target.tvRouteTip = null;
        target.btnOperate = null;
        target.ivRouteLine = null;
        target.tv_airPlan_no = null;
        target.head_view = null;

        // Listeners are removed as well because each one captures target and would keep the
        // fragment reachable from its view.
        feeDetailView.setOnClickListener(null);
        feeDetailView = null;
        operateView.setOnClickListener(null);
        operateView = null;
        routeLineView.setOnClickListener(null);
        routeLineView = null;
        contactServerView.setOnClickListener(null);
        contactServerView = null;
        explainView.setOnClickListener(null);
        explainView = null;
        contactSmsView.setOnClickListener(null);
        contactSmsView = null;

        // Cleared last; from here any further unbind call throws.
        this.target = null;
    }
}
