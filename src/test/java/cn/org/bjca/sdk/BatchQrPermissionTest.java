/*
 * Drives the signing SDK's entry points under Robolectric against a local HTTP server and checks
 * the codes they return, the screens they start and the results those screens hand back. Each test
 * gets a fresh server and caller activity from setUp. Most tests grant the two permissions and
 * enrol a certificate through CertPage first. Signing screens are run to their end with
 * CertPage.runSigning, and their signBack JSON is read with CertPage.result.
 */
package cn.org.bjca.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cn.org.bjca.sdk.core.activity.QrOAuthActivity;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.entity.RequstBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.values.UserHint;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

/** Batch limits, QR signing and QR login checks, and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class BatchQrPermissionTest {
    /**
     * Granting both keeps the SDK's screens from opening the permission screen first; the last
     * test leaves them ungranted to reach that screen.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StandInServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; once the JVM is pointed at it, requests such
        // as CertPage.post reach it.
        server = StandInServer.start(0).pointJvmHere();
        // A bare activity taken through its lifecycle, used as the caller whose started intents
        // the shadow records.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signBatchTakesUpTo100IdsWithItsOwnHeaders() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CertPage.enrolContainer(caller, "张药师", "123456");
        List<String> ids = new ArrayList<>();
        // i runs from 0 to 100, giving 101 ids, one past the limit.
        for (int i = 0; i <= 100; i++) {
            ids.add("R" + i);
        }
        // 101 ids are refused with 1006 and a toast naming 100 as the limit; an empty list gives
        // 1003; neither starts a screen.
        assertEquals(1006, BJCASDK.getInstance().signBatch(caller, "batch-client", ids));
        assertEquals(String.format(UserHint.USER_COUNT_MORE, "100"), ShadowToast.getTextOfLatestToast());
        assertEquals(1003, BJCASDK.getInstance().signBatch(caller, "batch-client", new ArrayList<String>()));
        assertNull(shadowOf(caller).getNextStartedActivity());

        // Exactly 100 ids pass: 0 is returned, and the signing screen's batchRequstBean extra
        // carries all of them.
        assertEquals(0, BJCASDK.getInstance().signBatch(caller, "batch-client", ids.subList(0, 100)));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        RequstBean request = (RequstBean) intent.getSerializableExtra("batchRequstBean");
        assertEquals(100, request.getSignDataIdList().size());
        // the bean as the server gets it (SignRequester.submitBatchSign sends its JSON)
        assertEquals(BJCASDK.getInstance().getCertUser(caller).getOpenId(),
                new Gson().toJsonTree(request).getAsJsonObject().get("openId").getAsString());
        // Headers changed and written back through SdkSession keep the clientId signBatch was
        // given alongside the new sign entry.
        HashMap<String, String> headers = SdkSession.getHeaders();
        headers.put("sign", "s1");
        SdkSession.setHeaders(headers);
        assertEquals("batch-client", SdkSession.getHeaders().get("clientId"));
        assertEquals("s1", SdkSession.getHeaders().get("sign"));
    }

    @Test
    public void qrSignRecipeChecksTheQrsFormatAndSignature() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CertPage.enrolContainer(caller, "张药师", "123456");
        // Text that isn't a QR still returns 0 and starts the signing screen, whose run with a
        // null pin ends with the format hint.
        assertEquals(0, BJCASDK.getInstance().qrSignRecipe(caller, "client-1", "not a QR"));
        assertEquals(UserHint.USER_QRCODE_FORMAT, CertPage.result(CertPage.runSigning(caller, null)).getMessage());

        // A freshly generated RSA key signs the QR's query part with SHA1withRSA. The Base64
        // signature is URL-encoded, since it can hold + / and =, and then appended as sig.
        KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update("t=c&content=R1".getBytes("UTF-8"));
        String qr = "t=c&content=R1&sig=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signer.sign()), "UTF-8");
        // This well-formed QR also returns 0, but its run ends with status -1 and the signature
        // hint.
        assertEquals(0, BJCASDK.getInstance().qrSignRecipe(caller, "client-1", qr));
        ResultBean result = CertPage.result(CertPage.runSigning(caller, null));
        assertEquals("-1", result.getStatus());
        assertEquals(UserHint.USER_QRCODE_SIGN, result.getMessage());
    }

    @Test
    public void qrOauthNeedsACertificateAndAQr() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // With no certificate enrolled, qrOauth returns 1001 and starts nothing.
        assertEquals(1001, BJCASDK.getInstance().qrOauth(caller, "client-1", "uuid=1&data=G1"));
        assertNull(shadowOf(caller).getNextStartedActivity());

        CertPage.enrolContainer(caller, "张药师", "123456");
        // Once enrolled, a QR with uuid but no data gives 1005 yet still starts QrOAuthActivity,
        // which finishes at once with the message checked below in its oauthBack extra.
        assertEquals(1005, BJCASDK.getInstance().qrOauth(caller, "client-1", "uuid=1"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        QrOAuthActivity screen = Robolectric.buildActivity(QrOAuthActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        ResultBean result = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("oauthBack"),
                ResultBean.class);
        assertEquals("二维码解析失败", result.getMessage());
    }

    @Test
    public void permissionScreenAsksAndReturnsItsAnswer() {
        // Without the permissions, signRecipe returns 1004 and opens PermissionActivity; the
        // certificate screen does the same on opening.
        assertEquals(1004, BJCASDK.getInstance().signRecipe(caller, "client-1", "R1"));
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        CertPage page = CertPage.open(caller);
        Intent intent = shadowOf(page.screen).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());

        PermissionActivity refused = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // The permission screen asks for both permissions in one request.
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(
                shadowOf(refused).getLastRequestedPermission().requestedPermissions));
        // Both are refused (-1), so a dialog shows; its negative button finishes the screen with
        // PERMISSIONS_DENIED once the looper has run.
        refused.onRequestPermissionsResult(0, PERMISSIONS, new int[]{-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertEquals(PermissionActivity.PERMISSIONS_DENIED, shadowOf(refused).getResultCode());
        // Passing that result back to the certificate screen finishes it too.
        shadowOf(page.screen).receiveResult(intent, PermissionActivity.PERMISSIONS_DENIED, null);
        assertTrue(page.screen.isFinishing());

        // A second instance from the same intent, with both permissions now granted and reported
        // as 0, finishes with RESULT_OK.
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        granted.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, 0});
        assertTrue(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
    }
}
