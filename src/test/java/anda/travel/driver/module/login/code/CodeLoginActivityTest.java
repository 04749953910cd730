/*
 * Exercises the code login screen against the stub server and reads the codes it issued from the
 * server's backend. agree() accepts the agreement screen that the code screen starts. logIn()
 * sends a code, waits until the backend holds one for that phone, types it and taps login. The
 * countdown test replaces RxJava's computation scheduler with a TestScheduler and IO with an
 * immediate scheduler. resetSchedulers() removes those hooks after every test so the others run on
 * the real schedulers.
 */
package anda.travel.driver.module.login.code;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.car.SelectCarActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.login.protocol.ProtocolActivity;
import anda.travel.driver.module.main.MainActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    /**
     * Read only through its backend, to learn the code the server issued for a phone.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /**
     * Runs after each test; without it the countdown test's scheduler hooks would remain set for
     * the tests after it.
     */
    @After
    public void resetSchedulers() {
        RxJavaHooks.reset();
    }

    private static Activity open() {
        return Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
    }

    /** Agrees on the agreement screen that the code-login screen opened. */
    private static void agree(Intent protocol) {
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        AppHost.open(ProtocolActivity.class, protocol).get().findViewById(R.id.btn_agree).performClick();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sends a code to the phone and logs in with it. */
    private static void logIn(Activity screen, String phone) {
        type(screen, R.id.et_login_phone, phone);
        click(screen, R.id.tx_login_verify_btn);
        // Polls the backend until it has recorded a code for the phone, since the send may still
        // be in flight after the tap.
        AppHost.runUntil(() -> server.backend.codeFor(phone) != null);
        type(screen, R.id.et_login_pwd, server.backend.codeFor(phone));
        click(screen, R.id.btn_login);
    }

    @Test
    public void codeIsSentCountedDownFrom60AndLogsIn() {
        // the countdown's clock is the test's; requests run in the caller
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> rx.schedulers.Schedulers.immediate());
        Activity screen = open();
        agree(AppHost.nextActivity(screen));
        TextView getCode = (TextView) screen.findViewById(R.id.tx_login_verify_btn);
        type(screen, R.id.et_login_phone, "13800000001");
        click(screen, R.id.tx_login_verify_btn);
        // Runs the actions due at virtual time zero so the send finishes and the button shows the
        // start of the countdown before any time passes.
        clock.triggerActions();
        Shadows.shadowOf(getMainLooper()).idle();
        String code = server.backend.codeFor("13800000001");
        assertNotNull(code);
        // Sixty checks, from "60秒" down to "1秒", each with the button disabled and followed by one
        // virtual second. After the sixtieth advance the button shows the resend text and is
        // enabled again.
        for (int left = 60; left > 0; left--) {
            assertEquals(left + "秒", getCode.getText().toString());
            assertFalse(getCode.isEnabled());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Shadows.shadowOf(getMainLooper()).idle();
        }
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Login is enabled only with a full code and a full phone: three digits of the code, or a
        // ten-digit phone, disable it again.
        type(screen, R.id.et_login_pwd, code.substring(0, 3));
        assertFalse(screen.findViewById(R.id.btn_login).isEnabled());
        type(screen, R.id.et_login_pwd, code);
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        type(screen, R.id.et_login_phone, "1380000000");
        assertFalse(screen.findViewById(R.id.btn_login).isEnabled());
        type(screen, R.id.et_login_phone, "13800000001");
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());

        click(screen, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), AppHost.nextActivity(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A new screen is prefilled with the phone of the last login.
        assertEquals("13800000001", ((EditText) open().findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void untilAgreedGetCodeAndLoginOpenTheAgreementInstead() {
        Activity screen = open();
        type(screen, R.id.et_login_phone, "13800000001");
        type(screen, R.id.et_login_pwd, "1234");
        click(screen, R.id.tx_login_verify_btn);
        // Before agreeing, get-code starts the agreement screen instead of a request; the intent
        // is kept so the test can agree on it later.
        Intent protocol = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        click(screen, R.id.btn_login);
        assertEquals(ProtocolActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Neither tap reached the server: no code was issued and no dialog was shown.
        assertNull(server.backend.codeFor("13800000001"));
        assertNull(ShadowDialog.getLatestDialog());

        // Once agreed, the same get-code tap reaches the server and a code is issued.
        agree(protocol);
        click(screen, R.id.tx_login_verify_btn);
        AppHost.runUntil(() -> server.backend.codeFor("13800000001") != null);
    }

    @Test
    public void badPhonesAndRefusalsShowTheirMessages() throws InterruptedException {
        Activity screen = open();
        agree(AppHost.nextActivity(screen));
        // A number starting with 12 fails the local format check at once. The next number is
        // refused by the server, so its toast is waited for.
        type(screen, R.id.et_login_phone, "12800000001");
        click(screen, R.id.tx_login_verify_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_login_phone, "13900000000");
        click(screen, R.id.tx_login_verify_btn);
        AppHost.runUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_login_phone, "13800000005");
        type(screen, R.id.et_login_pwd, "1234");
        // A wrong code for a registered phone brings the server's toast, not the account dialog.
        click(screen, R.id.btn_login);
        AppHost.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppHost.dialogTexts().isEmpty());

        Thread.sleep(800); // login taps closer together than this count as one
        logIn(screen, "13800000004");
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("您的账号已被冻结，请联系客服"));
        assertTrue(AppHost.dialogTexts().containsAll(Arrays.asList("联系客服", "我知道了")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void firstLoginGoesToIdentityAndASubstituteDriverToCarSelection() {
        Activity first = open();
        agree(AppHost.nextActivity(first));
        logIn(first, "13800000002");
        Intent identity = AppHost.nextActivity(first);
        assertEquals(IdentityActivity.class.getName(), identity.getComponent().getClassName());
        assertTrue(identity.getBooleanExtra("IS_FIRST", false));

        // No agree() call for this screen; the agreement given on the first one is enough for it
        // to log in.
        Activity substitute = open();
        logIn(substitute, "13800000003");
        assertEquals(SelectCarActivity.class.getName(), AppHost.nextActivity(substitute).getComponent().getClassName());
    }

    @Test
    public void anOlderInstalledVersionIsPromptedToUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed version below 1.0.0, the upgrade dialog appears as the screen opens.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Activity screen = open();
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("发现新版本 1.0.0"));
        assertTrue(AppHost.dialogTexts().containsAll(Arrays.asList("修复已知问题，提升稳定性。", "暂不升级", "立即升级")));

        // installing needs the unknown-sources permission first
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming starts the settings screen for that permission, identified by its action
        // alone.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Shadows.shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void passwordLoginGoesBackToThePasswordScreen() {
        ActivityController<CodeLoginActivity> controller = Robolectric.buildActivity(CodeLoginActivity.class).setup();
        Activity screen = controller.get();
        // The password-login link starts the password screen and finishes this one.
        click(screen, R.id.tv_login_pwd);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // gone within the second before the agreement check
        controller.pause().stop().destroy();
        // Two idle seconds after the destroy span the delayed check; a null next activity shows
        // the destroyed screen started nothing more.
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
