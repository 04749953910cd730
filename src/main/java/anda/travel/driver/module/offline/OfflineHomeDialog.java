/*
 * Dialog showing a message and three choices. All three choices report to one listener supplied by
 * the caller.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 首页的下线弹框：消息与三个选项，选项交给调用者处理
 */
public class OfflineHomeDialog extends Dialog {

    public OfflineHomeDialog(Context context, String msg, View.OnClickListener listener) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_offline_home);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        // tv1, tv2 and tv3 share the listener, whose onClick receives the tapped view and must use
        // it to tell the choices apart.
        findViewById(R.id.tv1).setOnClickListener(listener);
        findViewById(R.id.tv2).setOnClickListener(listener);
        findViewById(R.id.tv3).setOnClickListener(listener);
    }
}
