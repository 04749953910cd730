/*
 * Shows the fee breakdown of a chartered order. start packs an order detail entity and a fare
 * entity into the intent. onCreate binds the views, reads both entities back and hands the fare to
 * showPriceDetail, which renders a large total above a two-row list of the same amounts. The close
 * button finishes the activity. The rule button, hidden in onCreate, only checks that an order
 * detail and price-rule config exist; when the config or its rules are missing, it re-requests the
 * config and shows a toast.
 */
package anda.travel.driver.module.exclusive.orderfee;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.OrderCostItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailFareEntity;
import anda.travel.driver.module.exclusive.orderfee.adapter.YntPriceDetailAdapter;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.SpannableWrap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述：包车订单详情->费用详情页面 </p>
 */
public class YntOrderPriceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    YntPriceDetailAdapter adapter;

    /**
     * Read from the intent in onCreate; a rule click returns early while it is null.
     */
    private YntOrderDetailEntity orderDetail;

    @Override
    public int getBackgroundColor() {
        return R.color.main_bg;
    }

    /**
     * The extra keys must match the ones onCreate reads back with getSerializableExtra, so both
     * entities travel as serialized extras.
     */
    public static void start(Context context, YntOrderDetailEntity orderDetail, YntOrderDetailFareEntity fareDetail){
        Intent intent = new Intent(context, YntOrderPriceDetailActivity.class);
        intent.putExtra("YNT_ORDER_FARE_ENTITY", fareDetail);
        intent.putExtra("YNT_ORDER_DETAIL_ENTITY", orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);

        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated.
        unbinder = ButterKnife.bind(this);

        tvRule.setVisibility(View.GONE);

        // 初始化数据
        orderDetail = (YntOrderDetailEntity) getIntent().getSerializableExtra("YNT_ORDER_DETAIL_ENTITY");
        // showPriceDetail reads this fare without a null check, so the activity expects to be
        // opened through start with a non-null fare.
        YntOrderDetailFareEntity fare = (YntOrderDetailFareEntity) getIntent().getSerializableExtra("YNT_ORDER_FARE_ENTITY");
        showPriceDetail(fare);
    }

    /**
     * 显示数据
     */
    private void showPriceDetail(YntOrderDetailFareEntity fare) {
        // The headline combines getDrvTotalFare with getRobOrderMoney, formats it through
        // NumberUtil.formatPrice, and draws it at size 40 in the primary text color, followed by
        // "元" at size 15 in the aid color.
        SpannableWrap.setText(NumberUtil.formatPrice(fare.getDrvTotalFare()+fare.getRobOrderMoney(), true))
                .size(40, true)
                .textColor(ContextCompat.getColor(this, R.color.text_primary))
                .append("元")
                .size(15, true)
                .textColor(ContextCompat.getColor(this, R.color.text_aid_primary))
                .into(tvPrice);

        // Exactly two rows, in fixed order: the order fare first, then the red-packet income;
        // costs are stored as strings and formatted later by the adapter.
        List<OrderCostItemEntity> dataModels = new ArrayList<>();
        OrderCostItemEntity orderFare = new OrderCostItemEntity();
        orderFare.item = "订单费用";
        orderFare.cost = fare.getDrvTotalFare() + "";

        OrderCostItemEntity redEnvelopes = new OrderCostItemEntity();
        redEnvelopes.item = "红包收入";
        redEnvelopes.cost = fare.getRobOrderMoney()+"";

        dataModels.add(orderFare);
        dataModels.add(redEnvelopes);

        // A new adapter is made on each call, and setAll fills it with the two rows built above.
        adapter = new YntPriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setAll(dataModels);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑，否则可能会引起内存泄漏
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.tv_rule, R.id.iv_close})
    public void onViewClicked(View view) {
        // Both ids reach this method through debounced click listeners set up when the views are
        // bound.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                if (orderDetail == null) {
                    return;
                }
                // When the config or its price-rule text is missing, a new config request goes to
                // the base URL and a toast tells the user that no pricing rules were found.
                MyConfig config = ParseUtils.getInstance().getConfig();
                if (config == null || TextUtils.isEmpty(config.getPriceRules())) {
                    //重新拉取配置
                    ConfigManager.getInstance().requestConfig(ApiConfig.getBaseUrl());
                    toast("未获取到计价规则");
                    return;
                }
                break;
            default:
        }
    }
}
