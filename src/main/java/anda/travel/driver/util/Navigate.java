package anda.travel.driver.util;

import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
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
        // orderVO must not be null; only its uuid is passed on.
        ExclusiveOrderDetailActivity.start(context, orderVO.uuid);
    }

    /**
     * 公告列表: this build has no list of its own for notices; the home page of the main screen
     * lists the system messages, so that screen is brought to the front.
     */
    public static void openNoticeList(Context context) {
        openMessageList(context);
    }

    /**
     * 优惠券列表: this build has no coupon screen; coupons arrive as system messages, listed on
     * the home page of the main screen, so that screen is brought to the front.
     */
    public static void openCouponList(Context context) {
        openMessageList(context);
    }

    private static void openMessageList(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task keeps its instance.
        // The screens above it close, and it gets the intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
