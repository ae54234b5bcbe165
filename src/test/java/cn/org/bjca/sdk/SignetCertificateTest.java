/*
 * Robolectric tests for certificates held by the signing client: SignetClient plays
 * MSSPMainActivity's pages. Through it the certificate page registers or recovers a user, and the
 * SDK's SignDataActivity and QrOAuthActivity get their jobs signed there. Each test gets its own
 * StandInServer, permissions and resumed caller, as in ContainerSigningTest. The signing tests
 * first go through enrolWithStamp, then queue jobs on server.signing(), call the SDK and drive the
 * started screen until it finishes.
 */
package cn.org.bjca.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import cn.org.bjca.sdk.core.activity.QrOAuthActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.util.Arrays;

/** A certificate from the signing client (register 101), and signing with it, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SignetCertificateTest {
    /**
     * Started fresh in setUp and stopped in tearDown; its signet() side issues activation codes
     * and its signing() side holds jobs.
     */
    private StandInServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0).pointJvmHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerThroughTheSigningClientGivesItsCertificate() {
        CertPage page = CertPage.open(caller);
        // The registration result comes back through the certificate page with businessId 101; the
        // SDK then reports the holder and the same openId.
        JsonObject result = SignetClient.register(page, server.signet(), "王药师");

        assertEquals(101, result.get("businessId").getAsInt());
        assertEquals("0", result.get("status").getAsString());
        assertTrue(BJCASDK.getInstance().existsCert(caller));
        UserBean user = BJCASDK.getInstance().getCertUser(caller);
        assertEquals("王药师", user.getUserName());
        assertEquals(result.get("openId").getAsString(), user.getOpenId());
    }

    @Test
    public void recoverUserGetsTheCertificateBack() {
        SignetClient.register(CertPage.open(caller), server.signet(), "李药师");
        // After clearCert nothing is held locally, yet recovery by name and ID card restores the
        // holder and reports businessId 102.
        BJCASDK.getInstance().clearCert(caller);
        assertFalse(BJCASDK.getInstance().existsCert(caller));

        JsonObject result = SignetClient.recover(CertPage.open(caller), "李药师");

        assertEquals(102, result.get("businessId").getAsInt());
        assertEquals("0", result.get("status").getAsString());
        assertEquals("李药师", BJCASDK.getInstance().getCertUser(caller).getUserName());
    }

    @Test
    public void signRecipeSignsInTheSigningClient() {
        String msspID = enrolWithStamp("王药师");
        server.signing().addSignJob("R200", "{\"pid\":200}");
        assertEquals(0, BJCASDK.getInstance().signRecipe(caller, "client-1", "R200"));

        // startSigning builds the SignDataActivity that signRecipe started; SignetClient then
        // signs in the client screen that this screen launches.
        SignDataActivity screen = CertPage.startSigning(caller);
        new SignetClient(screen).sign(msspID);
        // The SDK screen finishes once the client's result has been handed back, and only then is
        // its result read.
        CertPage.waitFor(screen::isFinishing);

        assertEquals("0", CertPage.result(screen).getStatus());
        assertEquals("王药师", server.signing().signedBy("R200"));
    }

    @Test
    public void signBatchSignsEveryIdInTheSigningClient() {
        String msspID = enrolWithStamp("王药师");
        server.signing().addSignJob("R201", "one");
        server.signing().addSignJob("R202", "two");
        // One call covers both ids, and one pass through the client signs both: the server records
        // the holder for each.
        assertEquals(0, BJCASDK.getInstance().signBatch(caller, "client-1", Arrays.asList("R201", "R202")));

        SignDataActivity screen = CertPage.startSigning(caller);
        new SignetClient(screen).sign(msspID);
        CertPage.waitFor(screen::isFinishing);

        ResultBean result = CertPage.result(screen);
        assertEquals("0", result.getStatus());
        assertEquals("王药师", server.signing().signedBy("R201"));
        assertEquals("王药师", server.signing().signedBy("R202"));
    }

    @Test
    public void qrOauthSignsTheLoginAndGetsAToken() {
        String msspID = enrolWithStamp("王药师");
        String qr = server.signing().newQrLogin(msspID);
        // qrOauth answers 1005 rather than 0, yet it still starts QrOAuthActivity, which is built
        // from that intent.
        assertEquals(1005, BJCASDK.getInstance().qrOauth(caller, "client-1", qr));

        QrOAuthActivity screen = Robolectric.buildActivity(QrOAuthActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        new SignetClient(screen).sign(msspID);
        CertPage.waitFor(screen::isFinishing);

        // The screen returns its result as a JSON ResultBean in the oauthBack extra.
        ResultBean result = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("oauthBack"),
                ResultBean.class);
        assertEquals("0", result.getStatus());
        // The token key is the part of the QR text from index 5 up to the first '&'; without an
        // '&', indexOf gives -1 and substring throws.
        assertNotNull(server.signing().token(qr.substring(5, qr.indexOf('&'))));
    }

    /** A Signet certificate registered from the certificate page, and the holder's stamp; the account id. */
    private String enrolWithStamp(String holder) {
        CertPage page = CertPage.open(caller);
        // The openId in the register result is the account id that the client later signs with.
        String msspID = SignetClient.register(page, server.signet(), holder).get("openId").getAsString();
        JsonObject stamp = CertPage.post("cert/stamp", CertPage.json("openId", msspID, "name", holder))
                .getAsJsonObject("data");
        // The server's stamp record for this holder is handed to setStamp through the page, so the
        // holder has a stamp before any job is queued.
        page.call(() -> page.android.setStamp(stamp.toString()));
        return msspID;
    }
}
