/*
 * Shows the driver's plate, car colour, model and name and the current address. When the alarm
 * button is tapped, it posts the current position, plus the order id when an order was passed in,
 * through the user repository, then dials 110. The two display steps each read the user repository
 * once in onCreate. The click reads the location again rather than reusing what was displayed. A
 * successful request's result is discarded and a failure is shown as a toast. The call is placed
 * right after subscribing, without waiting for the request to finish.
 */
package anda.travel.driver.module.safe;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.MineVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class OneBtnAlarmActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OneBtnAlarmActivity.class));
    }

    /**
     * Stores the order under the key "orderVO", which onCreate reads back, so the two keys must
     * match.
     */
    public static void startWithOrder(Context context, OrderVO orderVO) {
        Intent intent = new Intent(context, OneBtnAlarmActivity.class);
        intent.putExtra("orderVO", orderVO);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_driver_info)
    TextView tvDriverInfo;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.tv_call_police)
    TextView tvCallPolice;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    UserRepository userRepository;
    @Inject
    OrderRepository orderRepository;

    /**
     * Stays null when the screen is opened through start(), and then the alarm request carries no
     * orderUuid.
     */
    private OrderVO orderVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_alarm);
        ButterKnife.bind(this);
        // Injection must come before the two show calls below, because both dereference
        // userRepository.
        Application.getAppComponent().inject(this);

        if (getIntent() != null && getIntent().getSerializableExtra("orderVO") != null) {
            orderVO = (OrderVO)getIntent().getSerializableExtra("orderVO");
        }
        showDriverInfo();
        showCurrentLocation();
    }

    /**
     * 显示驾驶员信息
     */
    private void showDriverInfo() {
        DriverEntity driverEntity = userRepository.getUserInfoFromLocal();

        if (driverEntity == null) {
            return;
        }

        MineVO mineVO = MineVO.createFrom(driverEntity);

        // Joins plate, colour, model and name with single spaces, and string concatenation turns
        // any null field into the text null.
        tvDriverInfo.setText(mineVO.licencePlate + " " + mineVO.carColor + " " + mineVO.carModel + " " + mineVO.getName());
    }

    /**
     * 显示当前位置
     */
    private void showCurrentLocation() {
        LocationEntity locationEntity = userRepository.getCurrentLocation();
        // With no location yet, the view keeps whatever text the layout gave it.
        if (locationEntity == null) {
            return;
        }
        // A null or empty address is shown as an empty string instead of the text null.
        String address = "";
        if (!TextUtils.isEmpty(locationEntity.address)) {
            address = locationEntity.address;
        }
        tvMyLocation.setText(address);
    }

    @OnClick({R.id.tv_call_police})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_call_police) {
            LocationEntity locationEntity = userRepository.getCurrentLocation();

            // Without a location, nothing is sent and no call is placed.
            if (locationEntity == null) {
                return;
            }

            // The map keys are the field names the alarm request carries: area code, coordinates,
            // address and, optionally, the order uuid.
            HashMap<String, Object> alarmMap = new HashMap<>();
            alarmMap.put("adcode", locationEntity.adcode);
            alarmMap.put("lng", locationEntity.lng);
            alarmMap.put("lat", locationEntity.lat);
            alarmMap.put("alarmAddress", locationEntity.address);
            if (orderVO != null) {
                alarmMap.put("orderUuid", orderVO.uuid);
            }

            // Success goes to onSendSuccess, which ignores the result, and an error becomes a
            // toast of its message.
            userRepository.sendPolice(alarmMap).compose(RxUtil.applySchedulers())
                    .subscribe(OneBtnAlarmActivity::onSendSuccess, this::handleError);

            // Dialled straight after the request is subscribed, not after it completes, so the
            // call goes out even if the request later fails.
            PhoneUtil.callPhone(this, "110");
        }
    }

    private static void onSendSuccess(String result) {

    }

    private void handleError(Throwable throwable) {
        toast(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
