/*
 * Drives the order panel of the ongoing exclusive-order screen: it shows the destination, the
 * passenger contact and the route estimate, and offers buttons to relocate, toggle traffic, call
 * the passenger and start routing. Dagger injects the presenter in onAttach, onCreateView starts
 * it with the order from the arguments, each onResume renders the order again, and onPause and
 * onDestroy unsubscribe and stop it. Map changes are posted as MapEvent objects on the default
 * EventBus rather than made directly, and the destination set in showOrder is the target navigate
 * later routes to.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.exclusive.navi.dagger.DaggerExclusiveOrderOngoingComponent;
import anda.travel.driver.module.exclusive.navi.dagger.ExclusiveOrderOngoingModule;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ExclusiveOrderOngoingFragment extends BaseFragment implements
    ExclusiveOrderOngoingContract.View {

    @Inject
    ExclusiveOrderOngoingPresenter presenter;

    /**
     * Stays null until showOrder runs; navigate refuses to start while it is still null.
     */
    LatLng destination;
    @BindView(R.id.layout_sub)
    LinearLayout mLayoutSub;
    @BindView(R.id.tv_nav_address)
    TextView mTvNavAddress;
    @BindView(R.id.tv_pass_info)
    TextView mTvPassInfo;
    @BindView(R.id.tv_phone)
    ImageView mTvPhone;
    @BindView(R.id.divider)
    android.view.View mDivider;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_break)
    Button mTvBreak;
    @BindView(R.id.tv_emulator)
    Button mTvEmulator;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    boolean emulatorOn;
    boolean reportMode;
    /** 已跳过的全零预估次数 */
    int skipCount;
    boolean destroyed;
    boolean breakOn;
    /** 路程预估的提示语 */
    String tipText = "";
    /** 是否开启路况显示 */
    boolean trafficOn = true;

    /**
     * Arguments use the same keys as the activity's extras; onCreateView reads them back, so the
     * order must survive Bundle serialization.
     */
    public static ExclusiveOrderOngoingFragment newInstance(String orderUuid,
                                                            YntOrderDetailOrderItemEntity order, boolean reportMode) {

        ExclusiveOrderOngoingFragment fragment = new ExclusiveOrderOngoingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putSerializable("ORDER_VO", order);
        bundle.putBoolean("REPORT", reportMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_exclusive_order_ongoing, container, false);
        ButterKnife.bind(this, rootView);

        // Report mode defaults to false when the argument is absent.
        reportMode = getArguments().getBoolean("REPORT", false);
        mHeadView.setLeftVisibility(true);
        mHeadView.setRightTxtVisibility(false);
        mHeadView.getRightTextView().setOnClickListener(ExclusiveOrderOngoingFragment::onRightTextClick);
        // The presenter is already injected here because onAttach runs before onCreateView.
        presenter.start(
                getArguments().getString("ORDER_UUID"),
                (YntOrderDetailOrderItemEntity) getArguments().getSerializable("ORDER_VO"));
        return rootView;
    }

    private static void onRightTextClick(android.view.View view) {}
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection has to happen here, ahead of onCreateView, because that method calls
        // presenter.start; the module receives this fragment as its view.
        DaggerExclusiveOrderOngoingComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new ExclusiveOrderOngoingModule(this))
                .build().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders the order again on each return to the screen, which also posts the destination
        // to the map side again.
        showOrder(presenter.getOrder());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause unsubscribes the presenter, while the final stop call waits for onDestroy.
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        presenter.stop();
    }

    @OnClick({R.id.iv_location, R.id.iv_traffic, R.id.tv_break, R.id.tv_emulator,
              R.id.tv_navigate, R.id.tv_phone})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_location:  // 重新定位
                EventBus.getDefault().post(new MapEvent(103));
                break;
            case R.id.iv_traffic: // 路况
                // The flag starts true, so the first tap turns traffic display off; the new state
                // travels inside the event.
                trafficOn = !trafficOn;
                EventBus.getDefault().post(new MapEvent(101, trafficOn));
                break;
            case R.id.tv_break:
                updateBreakButton();
                break;
            case R.id.tv_emulator:
                updateEmulatorButton();
                break;
            case R.id.tv_navigate:
                navigate();
                break;
            case R.id.tv_phone:
                // A null or empty number ends the tap with a toast, so neither dial path runs
                // without a number.
                if (TextUtils.isEmpty(presenter.getPhone())) {
                    toast("缺少乘客电话，请联系客服咨询");
                    break;
                }
                // In privacy-call mode the driver must confirm in a dialog first; confirm goes to
                // dialPhone, while cancel only closes the dialog.
                if (presenter.isPrivacyCall()) {
                    new SweetAlertDialog(rootView.getContext(), SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("匿名联系")
                            .setContentText("为保护双方隐私，您与乘客将通过匿名小号联系，无法得知对方真实号码")
                            .setCancelText("取消")
                            .setConfirmText("拨号")
                            .showCancelButton(true)
                            .setCancelClickListener(SweetAlertDialog::dismiss)
                            .setConfirmClickListener(this::dialPhone)
                            .show();
                } else {
                    PhoneUtil.callPhone(getContext(), presenter.getPhone());
                }
                break;
        }

    }
    
    /**
     * Closes the confirmation dialog before dialing so it is not left on screen behind the call.
     */
    private void dialPhone(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        PhoneUtil.callPhone(getContext(), presenter.getPhone());
    }

    @Override
    public void showOrder(YntOrderDetailOrderItemEntity order) {
        // The phone icon is hidden when there is no number, matching the empty check in onClick.
        if (TextUtils.isEmpty(presenter.getPhone())) {
            mTvPhone.setVisibility(android.view.View.GONE);
        } else {
            mTvPhone.setVisibility(android.view.View.VISIBLE);
        }
        mHeadView.setTitle("导航");
        mTvNavAddress.setSelected(true);
        mTvNavAddress.setText(order.getAddressDetail());
        // With at least one passenger entry, only the first one's name and mobile are shown;
        // otherwise the line falls back to the destination address.
        if (order.getYntPassListBeans() != null && order.getYntPassListBeans().size() > 0) {
            YntOrderDetailPassEntity firstPass = order.getYntPassListBeans().get(0);
            mTvPassInfo.setText(firstPass.getActualPassNam() + "  " + firstPass.getActualPassMob());
        } else {
            mTvPassInfo.setText("前往目的地：" + order.getAddress());
        }
        // Stored for navigate and also posted with the coordinates on EventBus.
        destination = new LatLng(order.getLat(), order.getLng());
        EventBus.getDefault().post(new MapEvent(105, destination));
    }

    /**
     * 展示路程距离时间的预估
     *
     * @param distance 距离 单位米
     * @param time     时间 单位秒
     */
    @Override
    public void showRouteEstimate(Integer distance, Integer time) {
        String remain;
        // A null distance or time means the estimate is not ready yet, so a calculating
        // placeholder string is shown instead.
        if (distance == null) {
            remain = getResources().getString(R.string.order_navi_distance_calculating);
        } else {
            // Metres become kilometres before formatting; for example, 2350 becomes 2.35, which is
            // then passed to NumberUtil.formatNumber.
            double km = distance * 1d / 1000;
            remain = NumberUtil.formatNumber(km, false) + "公里";
        }
        mTvLeft.setText(remain);
        String timeText;
        if (time == null) {
            timeText = getResources().getString(R.string.order_navi_time_calculating);
        } else {
            timeText = toRoundedMinutes(time) + "分钟";
        }
        mTvRight.setText(timeText);
        // Both labels above are already updated even when the rest is skipped; only tipText waits
        // for a full estimate.
        if (distance != null && time != null) {
            // 首次距离与时间均为0时跳过
            if (skipCount == 0 && distance.intValue() == 0 && time.intValue() == 0) {
                skipCount++;
                return;
            }
            tipText = "距离" + remain + "，预计需要" + timeText;
        }
    }

    /**
     * 具体导航
     */
    @Override
    public void navigate() {
        // Both the driver's position and the destination from showOrder are required, and each
        // missing one gets its own toast.
        LatLng latLng = presenter.getCurrentLocation();
        if (latLng == null) {
            toast("未获取到您当前的坐标");
            return;
        }
        if (destination == null) {
            toast("未获取到导航目的地坐标");
            return;
        }
        SingleRouteCalculateActivity.start(getContext(), latLng, destination);
    }

    /**
     * 展示操作面板
     */
    @Override
    public void showActionButtons() {
        mTvEmulator.setVisibility(android.view.View.VISIBLE);
        mTvBreak.setVisibility(android.view.View.VISIBLE);
    }


    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void hideActionButtons() {
        mTvEmulator.setVisibility(android.view.View.GONE);
        mTvBreak.setVisibility(android.view.View.GONE);
    }

    /**
     * 更新模拟行驶的按钮
     */
    @Override
    public void updateEmulatorButton() {
        emulatorOn = false;
        mTvEmulator.setText(emulatorOn ? R.string.navi_emulator_close : R.string.navi_emulator_open);
    }

    @Override
    public void updateBreakButton() {
        breakOn = false;
        mTvBreak.setText(breakOn ? R.string.navi_break_close : R.string.navi_break_open);
    }

    /**
     * Rounds seconds to the nearest minute, with halves going up: 89 s gives 1 with 29 left over,
     * so 1; 90 s gives 1 with 30 left over, so 2.
     */
    private @SuppressWarnings("SameParameterValue") int toRoundedMinutes(int second) {
        int v = second / 60;
        return second % 60 >= 30 ? v + 1 : v;
    }
}
