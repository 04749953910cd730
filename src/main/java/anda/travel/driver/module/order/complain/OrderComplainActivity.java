/*
 * Complaint form for one order. onCreate reads the order uuid from the extra set by start, takes
 * the order repository from the app component and builds the form in code. submit checks the
 * reason, then sends the complaint through reqComplainOrder with a loading view. On success it
 * toasts and closes; on failure it shows the server message or a generic network error and keeps
 * the form open. The subscription set is unsubscribed in onDestroy.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * 订单投诉: a plain form with the reason and a description, sent for the order it was opened with.
 */
public class OrderComplainActivity extends BaseActivity {

    OrderRepository orderRepository;
    CompositeSubscription subscriptions = new CompositeSubscription();
    String orderUuid;
    EditText etReason;
    EditText etDesc;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderComplainActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("投诉");
        orderRepository = getAppComponent().getOrderRepository();
        // Read from the extra that start sets; the uuid is sent unchanged with the complaint.
        orderUuid = getIntent().getStringExtra("ORDER_UUID");

        etReason = new EditText(this);
        etReason.setHint("投诉原因");
        etDesc = new EditText(this);
        etDesc.setHint("详细描述");
        etDesc.setMinLines(3);
        Button btnSubmit = new Button(this);
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submit());
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(etReason);
        form.addView(etDesc);
        form.addView(btnSubmit);
        setContentView(form);
    }

    private void submit() {
        // The reason is trimmed, so one made only of spaces counts as empty and is refused with a
        // toast before any request is made.
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            toast("请填写投诉原因");
            return;
        }
        // The description is trimmed but may be empty. The loading view shows on subscribe and
        // hides after success or error.
        subscriptions.add(orderRepository.reqComplainOrder(orderUuid, reason, etDesc.getText().toString().trim())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoadingView(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(s -> onComplained(), this::onComplainError));
    }

    private void onComplained() {
        toast("投诉已提交");
        finish();
    }

    private void onComplainError(Throwable e) {
        // A RequestError with a non-empty message shows that message. Any other error, or one
        // without a message, shows the generic network error.
        if (e instanceof RequestError && !TextUtils.isEmpty(((RequestError) e).getMsg())) {
            toast(((RequestError) e).getMsg());
        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any complaint request still running, so its callbacks do not reach the finished
        // activity.
        subscriptions.unsubscribe();
    }
}
