/*
 * Shows a driver's order and service statistics for a date range picked on a time table. onCreate
 * binds the views, injects the presenter, registers this screen as the table's date listener, then
 * asks the presenter for the dependent-driver flag and for the statistics of the table's current
 * range. Each later date change triggers a new load. The presenter answers through showStatistics,
 * which writes each field of the result into its own text view. onResume and onStop start and stop
 * the presenter's subscriptions.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.module.main.mine.statisticalynt.dagger.AssessmentStatisticalYntModule;
import anda.travel.driver.module.main.mine.statisticalynt.dagger.DaggerAssessmentStatisticalYntComponent;
import anda.travel.driver.widget.TimeTable;
import anda.travel.utils.NumberUtil;
import anda.travel.view.HeadView;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

public class AssessmentStatisticalYntActivity extends BaseActivity implements AssessmentStatisticalYntContract.View, TimeTable.DateListener {
    @Inject
    AssessmentStatisticalYntPresenter presenter;

    @BindView(R.id.time_table)
    TimeTable time_table;
    @BindView(R.id.head_view)
    HeadView headView;

    @BindView(R.id.countConfirm)
    TextView countConfirm;//已确认订单
    @BindView(R.id.countComplete)
    TextView countComplete;//完成订单
    @BindView(R.id.successOrderRate)
    TextView successOrderRate;//完单率
    @BindView(R.id.income)
    TextView income;//收入
    @BindView(R.id.serviceDuration)
    TextView serviceDuration;
    @BindView(R.id.serviceMileage)
    TextView serviceMileage;
    @BindView(R.id.passengerTime)
    TextView passengerTime;//载客时长
    @BindView(R.id.onlineMileage)
    TextView onlineMileage;


    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_statisticalynt);
        // Views must be bound here, before the time table is used below; the returned unbinder is
        // kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);

        // Injection has to finish before the presenter calls below, or the presenter field is
        // still null.
        DaggerAssessmentStatisticalYntComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new AssessmentStatisticalYntModule(this))
                .build()
                .inject(this);

        // From here on, picking new dates reaches onDateChanged.
        time_table.setDateListener(this);

        presenter.loadDependDriver();
        // The first load uses whatever range the time table holds at creation; later ranges come
        // only through onDateChanged.
        presenter.loadAssessment(time_table.getStartDate(), time_table.getEndDate());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, not just once after onCreate.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStop rather than onPause, so subscriptions stay live while the screen is
        // only partly hidden.
        presenter.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when the bind step in onCreate never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showDependDriver(boolean isDependDriver) {
    }

    @Override
    public void showStatistics(AssessmentStatisticalYntEntity assessmentStatisticalYntEntity) {
        countConfirm.setText(getString(R.string.order_unit,"" + assessmentStatisticalYntEntity.getCountConfirm()));
        countComplete.setText(""+ getString(R.string.order_unit,assessmentStatisticalYntEntity.getCountComplete()));
        // The rate is shown exactly as the entity formats it, with no local formatting.
        successOrderRate.setText(assessmentStatisticalYntEntity.getStrOrderRate());
        income.setText(getString(R.string.yuan, assessmentStatisticalYntEntity.getIncome()));
        // TextUtils.isEmpty covers both null and "", so a missing duration shows a fixed
        // zero-hours text instead of a blank.
        serviceDuration.setText(!TextUtils.isEmpty(assessmentStatisticalYntEntity.getServiceDuration()) ?
                assessmentStatisticalYntEntity.getServiceDuration() : "0小时");
        // The mileage goes through NumberUtil.formatNumber first, then into the km string
        // resource.
        serviceMileage.setText(getString(R.string.km, NumberUtil.formatNumber(assessmentStatisticalYntEntity.getServiceMileage(), false)));
        passengerTime.setText(!TextUtils.isEmpty(assessmentStatisticalYntEntity.getPassengerTime()) ?
                assessmentStatisticalYntEntity.getPassengerTime() : "0小时");
        onlineMileage.setText(getString(R.string.km, NumberUtil.formatNumber(assessmentStatisticalYntEntity.getOnlineMileage(), false)));
    }

    @Override
    public void onDateChanged(String startDate, String endDate) {
        // Each change starts a fresh request; the presenter drops the one for the earlier range.
        presenter.loadAssessment(startDate, endDate);
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
