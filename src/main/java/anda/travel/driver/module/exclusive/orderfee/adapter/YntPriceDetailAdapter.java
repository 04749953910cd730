/*
 * Renders each OrderCostItemEntity as a label/amount row. The label passes through
 * TypeUtil.getValue, and the cost is formatted with NumberUtil.formatPrice before "元" is appended.
 * The list starts empty, and callers fill it with setAll.
 */
package anda.travel.driver.module.exclusive.orderfee.adapter;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.OrderCostItemEntity;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.TypeUtil;

import android.content.Context;

import java.util.ArrayList;

/**
 * <p>功能描述：费用明细适配器</p>
 */

public class YntPriceDetailAdapter extends SuperAdapter<OrderCostItemEntity> {

    public YntPriceDetailAdapter(Context context, int layout) {
        super(context, new ArrayList<OrderCostItemEntity>(),layout);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderCostItemEntity object) {
        // cost arrives as a string, the form the price detail activity builds, and formatPrice
        // takes it as is.
        holder.setText(R.id.tv_tag, TypeUtil.getValue(object.item))
                .setText(R.id.tv_value, NumberUtil.formatPrice(object.cost, true)+ "元");
    }
}
