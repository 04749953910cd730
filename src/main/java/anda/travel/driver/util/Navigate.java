package anda.travel.driver.util;

import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntActivity;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens from anywhere.
 */
public class Navigate {

    /**
     * 密码登录
     */
    public static void openPwdLogin(Context context) {
        LoginActivity.start(context);
    }

    /**
     * 统计
     */
    public static void openStatistics(Context context) {
        context.startActivity(new Intent(context, AssessmentStatisticalYntActivity.class));
    }

    /**
     * 订单详情：the order screen this build has
     */
    public static void openOrder(Context context, OrderVO orderVO) {
        ExclusiveOrderDetailActivity.start(context, orderVO.uuid);
    }

    /**
     * 公告列表. This build holds no notice list screen, so nothing opens.
     */
    public static void openNoticeList(Context context) {
    }

    /**
     * 优惠券列表. This build holds no coupon list screen, so nothing opens.
     */
    public static void openCouponList(Context context) {
    }
}
