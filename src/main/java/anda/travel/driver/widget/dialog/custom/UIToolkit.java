/*
 * Static helpers that open pickers for CustomLabelCombo: three configurations of CustomDatePicker
 * (date, time, and date with time) and a full-screen single-column list popup. Each date-picker
 * helper builds a callback that formats the chosen timestamp and writes it into the given combo
 * through setMainText, skipping when the combo is null. The picker then opens at the current time.
 * The list popup writes the selected item into the combo only when its confirm area is tapped.
 */
package anda.travel.driver.widget.dialog.custom;

import anda.travel.adapter.OnClickListener;
import anda.travel.driver.R;
import anda.travel.driver.util.DateFormatUtils;
import anda.travel.driver.widget.dialog.custom.adapter.SingleColComboAdapter;
import anda.travel.driver.widget.dialog.datepicker.CustomDatePicker;
import anda.travel.utils.DisplayUtil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class UIToolkit {

    /**
     * 选择日期
     */
    public static void showDatePicker(final Context context,
                                      final CustomLabelCombo combo, int minYear, int maxYear) {
        CustomDatePicker.Callback callback = new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp) {
                if (combo != null) {
                    // The date is formatted without the time part (flag false).
                    combo.setMainText(DateFormatUtils.formatDate(timestamp,
                            false));
                }
            }

        };

        // 时间为当天
        long nowTime = System.currentTimeMillis();
        // The current and begin times are both the moment of the call. The year bounds are passed
        // through from the combo's attributes.
        long beginTime = System.currentTimeMillis();
        // 初始化一个日期组件对话框
        CustomDatePicker dialog = new CustomDatePicker(context, callback,
                nowTime, beginTime, minYear, maxYear);
        // The picker is date only: no time columns, no seconds and no wrap-around scrolling.
        // Touching outside or pressing back cancels it.
        dialog.setScrollLoop(false);
        dialog.setShowTime(false);
        dialog.setShowSeconds(false);
        dialog.setCancelOnTouch(true); // 允许点击屏幕或物理返回键关闭
        // 显示时间（默认为系统时间）
        dialog.show(DateFormatUtils.formatDate(nowTime, false));
    }

    /**
     * 时间选择器
     */
    public static void showTimePicker(final Context context,
                                      final CustomLabelCombo combo, CustomLabelCombo.clickCallBack callBack, int minYear, int maxYear) {
        CustomDatePicker.Callback callback = new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp) {
                // A supplied callBack takes precedence and receives the raw timestamp. The combo's
                // text is only updated when there is no callBack.
                if (callBack != null) {
                    callBack.onSelected(timestamp);
                } else {
                    if (combo != null) {
                        combo.setMainText(DateFormatUtils.formatTime(timestamp,
                                true));
                    }
                }

            }

        };

        // 时间为当天
        long nowTime = System.currentTimeMillis();
        long beginTime = System.currentTimeMillis();
        // 初始化一个日期组件对话框
        CustomDatePicker dialog = new CustomDatePicker(context, callback,
                nowTime, beginTime, minYear, maxYear);
        dialog.setScrollLoop(false);
        // The time is shown in 24-hour format. The result is written with formatTime, while the
        // initial position is given through formatDate with the time part.
        dialog.setShow24HourTime(true);
        dialog.setShowSeconds(false); // 不显示秒
        dialog.setCancelOnTouch(true); // 允许点击屏幕或物理返回键关闭
        // 显示时间（默认为系统时间）
        dialog.show(DateFormatUtils.formatDate(nowTime, true));
    }

    /**
     * 日期和时间选择器
     */
    public static void showDateTimePicker(final Context context,
                                          final CustomLabelCombo combo, int minYear, int maxYear) {
        CustomDatePicker.Callback callback = new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp) {
                if (combo != null) {
                    // The combo receives the date together with its time part (flag true).
                    combo.setMainText(DateFormatUtils
                            .formatDate(timestamp, true));
                }
            }

        };

        // 时间为当天
        long nowTime = System.currentTimeMillis();
        long beginTime = System.currentTimeMillis();
        // 初始化一个日期组件对话框
        CustomDatePicker dialog = new CustomDatePicker(context, callback,
                nowTime, beginTime, minYear, maxYear);
        dialog.setScrollLoop(false);
        dialog.setShowTime(true); // 显示时间
        dialog.setShowSeconds(false); // 不显示秒
        dialog.setCancelOnTouch(true); // 允许点击屏幕或物理返回键关闭
        // 显示时间（默认为系统时间）
        dialog.show(DateFormatUtils.formatDate(nowTime, true));
    }

    public static void showComboBox(Context context, View anchorView, String title, List<String> items, CustomLabelCombo combo) {
        final View popupView = LayoutInflater.from(context).inflate(
                R.layout.lb_custom_single_col_combo_box, null);
        // This usable height, the screen height minus the status bar, is only used to cap the list
        // height.
        int height = DisplayUtil.getScreenHeight(context)
                - DisplayUtil.getStatusBarHeight(context);

        // The popup fills the window and is focusable (last argument true), so it takes touches
        // and the back key while shown.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        final SingleColComboAdapter adapter = new SingleColComboAdapter(context);

        RecyclerView lstCombo = popupView.findViewById(R.id.rec_list);
        lstCombo.setLayoutManager(new LinearLayoutManager(context));
        // Lists longer than 8 items are capped at three fifths of the usable height. Integer
        // division runs first, so a height of 1800 gives 1800 / 5 * 3 = 1080.
        if (items.size() > 8) {
            ViewGroup.LayoutParams params = lstCombo.getLayoutParams();
            params.height = height / 5 * 3;
        }
        lstCombo.setAdapter(adapter);
        adapter.setData(items);
        // Tapping an item only marks the selection inside the adapter. Nothing reaches the combo
        // until confirm is tapped.
        adapter.setOnItemClickListener(new OnClickListener<String>() {
            @Override
            public void onClick(int position, View view, String item) {
                adapter.selectItem(position, view, item);
            }
        });

        TextView tv_combo_title = (TextView) popupView
                .findViewById(R.id.tv_combo_title);
        tv_combo_title.setText(title);

        RelativeLayout rl_confirm = (RelativeLayout) popupView
                .findViewById(R.id.rl_confirm);
        rl_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The combo gets the adapter's selected item. The popup closes whether or not a
                // combo was given.
                if (combo != null) {
                    combo.setMainText(adapter.getSelectedItem());
                }
                popupWindow.dismiss();
            }
        });

        // The popup is centred in the window that holds anchorView, not positioned relative to the
        // view itself.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
}
