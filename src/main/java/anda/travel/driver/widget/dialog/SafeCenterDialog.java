/*
 * A bottom-style sheet sized to the screen width by the screen height minus the status bar, with a
 * one-key alarm area and an outer area. init sets the size and the enter and exit animations, then
 * wires the taps. A tap outside only dismisses the sheet. A tap on the alarm area passes the
 * stored message to the listener and then dismisses.
 */
package anda.travel.driver.widget.dialog;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 安全中心dialog
 */

public class SafeCenterDialog extends ExSweetAlertDialog {

    public interface SafeCenterDialogListener {
        void oneKeyAlarm(String msg);
    }

    private String alarmMessage;

    SafeCenterDialogListener listener;

    public SafeCenterDialog(Context context,String msg, SafeCenterDialogListener listener) {
        super(context, R.layout.dialog_safe_center);
        this.listener = listener;
        this.alarmMessage=msg;
        init(context);

    }
    /**
     * Without a message the alarm text is an empty string. It is assigned after init, which does
     * not read it.
     */
    public SafeCenterDialog(Context context,SafeCenterDialogListener listener) {
        super(context, R.layout.dialog_safe_center);
        this.listener = listener;
        init(context);
        alarmMessage = "";
    }

    private void init(Context context) {
        //设置宽高
        setWidth(DisplayUtil.getScreenWidth(context));
        setHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(context));
        //设置动画效果
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        View view = findViewById(R.id.view_external);
        LinearLayout ll_alarm = (LinearLayout) findViewById(R.id.ll_alarm);
        view.setOnClickListener(v -> onExternalClick(v));
        ll_alarm.setOnClickListener(v -> onAlarmClick(v));
    }

    /**
     * 外部点击事件
     *
     * @param v the tapped view
     */
    private void onExternalClick(View v) {
        dismissDialog();
    }

    /**
     * 一键报警点击事件
     *
     * @param v the tapped view
     */
    private void onAlarmClick(View v) {
        // The listener is called before the dismissal, with the message given to the constructor.
        listener.oneKeyAlarm(alarmMessage);
        dismissDialog();
    }
}
