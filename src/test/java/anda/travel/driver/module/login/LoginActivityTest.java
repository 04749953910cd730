/*
 * Exercises the password login screen against a stub server. It covers a good login, local field
 * checks, server refusals, an unreachable server, routing by account kind, the eye toggle, the
 * links and the upgrade prompt. openAgreed() builds the screen and accepts the agreement screen
 * that it starts, without which a login stops at the agreement check. login() types phone and
 * password and taps login, and click() idles the main looper so the tap's work runs before
 * asserting. The server sits in a static field so one test can stop it and put a fresh one back.
 */
package anda.travel.driver.module.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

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

import java.util.Arrays;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.car.SelectCarActivity;
import anda.travel.driver.module.login.code.CodeLoginActivity;
import anda.travel.driver.module.login.protocol.ProtocolActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * One server for the whole class; reassigned after the unreachable-server test stops it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** The password screen, agreed to on the agreement screen it opens itself. */
    private static Activity openAgreed() {
        // setup() alone already makes the screen start the agreement screen, which is read back as
        // its next started activity.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent protocol = AppHost.nextActivity(login);
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // Tapping agree on the separately opened agreement screen is what lets later logins on
        // this screen pass the agreement check.
        AppHost.open(ProtocolActivity.class, protocol).get().findViewById(R.id.btn_agree).performClick();
        return login;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    private static void login(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
        click(activity, R.id.btn_login);
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndTheAccountIsPrefilledNextTime() {
        Activity login = openAgreed();
        login(login, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), screenOf(AppHost.nextActivity(login)));
        // The screen finishes itself once it has moved on.
        assertTrue(login.isFinishing());

        // A fresh screen shows the phone number that the previous login stored.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void eachCheckStopsTheLoginWithItsMessageBeforeAnyRequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each call leaves one check failing, in order: empty phone, a number starting with 12,
        // empty password, then a valid form on a screen whose agreement was never accepted.
        login(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(login, "12800000001", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "");
        assertEquals("请输入密码或验证码", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "123456");
        assertEquals("请先阅读并同意用户协议和隐私保护协议", ShadowToast.getTextOfLatestToast());
        // No dialog at all shows that none of the four taps got as far as a server answer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void blockedAccountGetsTheAccountDialogAndAWrongPasswordTheServersMessage() {
        Activity login = openAgreed();
        login(login, "13800000001", "654321");
        // A wrong password comes back as the server's message in a toast, not as the account
        // dialog.
        AppHost.runUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppHost.dialogTexts().isEmpty());

        // The same screen is reused; the blocked account gets a dialog with contact and
        // acknowledge buttons, and the screen stays open.
        login(login, "13800000004", "123456");
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("您的账号已被冻结，请联系客服"));
        assertTrue(AppHost.dialogTexts().containsAll(Arrays.asList("联系客服", "我知道了")));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        Activity login = openAgreed();
        // With the stub stopped the login request cannot connect, which the screen reports as a
        // network error toast.
        server.stop();
        try {
            login(login, "13800000001", "123456");
            AppHost.runUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(AppHost.dialogTexts().isEmpty());
        } finally {
            // Put back in finally so later tests have a running server even when an assertion
            // above fails.
            server = AppHost.server();
        }
    }

    @Test
    public void firstLoginGoesToIdentityAndASubstituteDriverToCarSelection() {
        Activity first = openAgreed();
        // A first-time account goes to the identity screen with its phone and IS_FIRST set to
        // true.
        login(first, "13800000002", "123456");
        Intent identity = AppHost.nextActivity(first);
        assertEquals(IdentityActivity.class.getName(), screenOf(identity));
        assertEquals("13800000002", identity.getStringExtra("PHONE"));
        assertTrue(identity.getBooleanExtra("IS_FIRST", false));

        // No agreement step is repeated for this second screen; the one accepted above is enough
        // for it to log in.
        Activity substitute = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(substitute, "13800000003", "123456");
        assertEquals(SelectCarActivity.class.getName(), screenOf(AppHost.nextActivity(substitute)));
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = (EditText) login.findViewById(R.id.et_login_pwd);
        // The field starts masked; each eye tap swaps the transformation method and flips the
        // icon's selected state.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_switch);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(login.findViewById(R.id.iv_switch).isSelected());
        click(login, R.id.iv_switch);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void linksOpenForgetTermsPrivacyApplyAndCodeLogin() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = controller.get();
        // Takes the agreement screen that setup started, so each read below gets the intent of the
        // link just tapped.
        AppHost.nextActivity(login); // the agreement screen
        // Waits for the config to load, then pauses and resumes so the screen refreshes and the
        // apply link is visible.
        AppHost.runUntil(() -> ParseUtils.getInstance().getConfig() != null);
        controller.pause().resume();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_apply).getVisibility());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000005");

        click(login, R.id.tv_login_forget);
        Intent forget = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), screenOf(forget));
        assertEquals("13800000005", forget.getStringExtra("PHONE"));
        // Forgot-password reuses the identity screen with the typed phone and IS_FIRST set to
        // false.
        assertFalse(forget.getBooleanExtra("IS_FIRST", true));

        // Each link must open the web screen at the anda.server base plus its page path, with its
        // title. For example, tv_terms gives base + "page/agreement".
        String base = System.getProperty("anda.server");
        int[] links = {R.id.tv_terms, R.id.tv_private_protocol, R.id.tv_apply};
        String[][] pages = {{"page/agreement", "用户协议"}, {"page/privacy", "隐私保护协议"}, {"page/apply", "申请加入"}};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            Intent web = Shadows.shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), screenOf(web));
            assertEquals(base + pages[i][0], web.getStringExtra("URL"));
            assertEquals(pages[i][1], web.getStringExtra("TITLE"));
        }

        // Switching to code login also finishes the password screen.
        click(login, R.id.tv_login_code);
        assertEquals(CodeLoginActivity.class.getName(), screenOf(Shadows.shadowOf(login).getNextStartedActivity()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheServersVersionForDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed version name lowered below the server's 1.0.0, the screen offers an
        // upgrade on setup.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("发现新版本 1.0.0"));
        assertTrue(AppHost.dialogTexts().containsAll(Arrays.asList("修复已知问题，提升稳定性。", "暂不升级", "立即升级")));

        // Confirming the upgrade queues exactly one request with the system DownloadManager.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
    }
}
