/*
 * Runs Android runtime permission requests and reports the outcome to a PermissionListener. create
 * wraps the listener in a PermissionTool, and requestPermissions asks only for the permissions not
 * yet granted and remembers them. The activity must forward onRequestPermissionsResult to
 * onPermissionsResult and onActivityResult to onSettingsReturned. On a denial, a dialog lets the
 * user either cancel, which reports the denied permissions, or open the app's settings page, after
 * which the remembered permissions are checked again.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public static final int REQUEST_CODE_PERMISSIONS = 1026;  //权限申请的请求码
    /**
     * Request code for the settings page, so that onSettingsReturned can recognise its own result
     * among other activity results.
     */
    private static final int REQUEST_CODE_SETTINGS = 1027; //权限设置界面跳转的返回码
    private static final String PACKAGE_SCHEME = "package:";  //包名格式

    public static PermissionTool create(PermissionListener listener) {
        return new PermissionTool(listener);
    }

    /**
     * True only for PERMISSION_DENIED, the state of any permission the app does not currently
     * hold.
     */
    private static boolean isPermissionMissing(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public interface PermissionListener {
        /**
         * 权限通过
         */
        void onGranted();

        /**
         * 权限被拒绝
         */
        void onDenied(String... permissions);
    }

    public static class PermissionTool {
        private PermissionListener listener;  //权限结果监听器
        private String[] pendingPermissions; //待授权的权限列表

        private PermissionTool(PermissionListener listener) {
            this.listener = listener;
        }

        /**
         * If CAMERA and LOCATION are requested and CAMERA is already granted, only LOCATION goes
         * to the system dialog. If nothing is missing, onGranted runs at once and no dialog
         * appears.
         */
        public void requestPermissions(Activity context, String... permissions) {
            List<String> pending = new ArrayList<>();
            for (String permission : permissions) {
                if (PermissionUtil.isPermissionMissing(context, permission)) {
                    pending.add(permission);
                }
            }
            if (pending.size() > 0) {
                // Replaced on each request that has missing permissions, and read later by
                // onSettingsReturned to check what is still missing.
                pendingPermissions = pending.toArray(new String[pending.size()]);
                ActivityCompat.requestPermissions(context, pendingPermissions, REQUEST_CODE_PERMISSIONS);
            } else {
                listener.onGranted();
            }
        }

        /**
         * Results with any other request code are ignored, and the listener is then not called at
         * all.
         */
        public void onPermissionsResult(final Activity context, final int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE_PERMISSIONS) {
                // An interrupted request delivers empty arrays and grants nothing.
                boolean granted = grantResults.length > 0;
                final List<String> deniedPermission = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so the same index gives a
                // permission and its result.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {  //权限被拒绝
                        granted = false;
                        deniedPermission.add(permissions[i]);
                    }
                }
                if (granted) {
                    listener.onGranted();
                } else {
                    // Neither listener method is called until the user taps one of the dialog's
                    // buttons.
                    new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("权限获取失败")
                            .setContentText("没有权限可能导致部分功能无法使用，是否前往设置？")
                            .setCancelText("取消")
                            .setCancelClickListener(dialog -> onCancelClicked(deniedPermission, dialog))
                            .setConfirmText("设置")
                            .setConfirmClickListener(dialog -> onSettingsClicked(context, dialog))
                            .show();
                }
            }
        }

        private void onCancelClicked(List<String> deniedPermission, SweetAlertDialog dialog) {
            dialog.dismissWithAnimation();
            // Reports only the permissions denied in this particular result, not the whole pending
            // list.
            listener.onDenied(deniedPermission.toArray(new String[deniedPermission.size()]));//关闭
        }

        private void onSettingsClicked(Activity context, SweetAlertDialog dialog) {
            dialog.dismissWithAnimation();
            openAppSettings(context); // 打开设置
        }

        /**
         * 打开应用详情界面
         *
         * @param activity context
         */
        private void openAppSettings(Activity activity) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse(PACKAGE_SCHEME + activity.getPackageName()));
            // Started for a result so that returning from the settings page reaches
            // onActivityResult, which should pass it on to onSettingsReturned.
            activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        }

        /**
         * Must be forwarded from onActivityResult. Results with any other request code are
         * ignored and no listener is called. Requires requestPermissions to have queued
         * permissions first, or pendingPermissions is null.
         */
        public void onSettingsReturned(Activity context, int requestCode, int resultCode) {
            List<String> deniedPermission = new ArrayList<>();
            if (requestCode == REQUEST_CODE_SETTINGS) {
                // Checks the live permission state again, because the settings page gives back no
                // grant results of its own.
                for (int i = 0; i < pendingPermissions.length; i++) {
                    if (isPermissionMissing(context, pendingPermissions[i])) {
                        deniedPermission.add(pendingPermissions[i]);
                    }
                }
                if (deniedPermission.size() > 0) {
                    listener.onDenied(deniedPermission.toArray(new String[deniedPermission.size()]));
                } else {
                    listener.onGranted();
                }
            }
        }
    }
}
