/*
 * Robolectric tests that drive BJCASDK from a plain caller Activity: opening the certificate page,
 * enrolling a container certificate through CertPage, and signing jobs queued on a StandInServer
 * whose records show who signed. setUp gives every test its own server, granted permissions and a
 * resumed caller, and tearDown stops the server, so jobs and certificates do not carry over
 * between tests. A signing test queues a job with server.signing().addSignJob and calls
 * signRecipe, which starts SignDataActivity and returns a code. It then runs that screen through
 * CertPage and reads the ResultBean the screen handed back.
 */
package cn.org.bjca.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.UserHint;

import com.google.gson.JsonObject;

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

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.concurrent.ThreadPoolExecutor;

/** The SDK's certificate page and single signing with a container certificate, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContainerSigningTest {
    /**
     * Replaced in every setUp and stopped in tearDown; the signing tests read signedBy from it to
     * see which signatures the server accepted.
     */
    private StandInServer server;
    /**
     * Every SDK call starts its screens from this activity, so
     * shadowOf(caller).getNextStartedActivity() is how the tests see what was launched and with
     * which extras.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0).pointJvmHere();
        // Both permissions are granted before any SDK call; SignetJobsTest shows a launch being
        // answered with a permission message once READ_PHONE_STATE is denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so it can start other
        // activities as a visible screen would.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startDoctorOpensTheCertificatePage() {
        // An empty client id is refused before anything starts: the toast carries
        // USER_NULL_CLIENTID and no intent is queued.
        BJCASDK.getInstance().startDoctor(caller, "");
        assertEquals(UserHint.USER_NULL_CLIENTID, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        // The 7 passed here does not reach the screen as is: the intent's indexpage extra is 0,
        // and the opened page's WebView loads DoctorUrl's index page 0.
        BJCASDK.getInstance().startUrl(caller, "client-1", 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CertMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("indexpage", -1));
        CertPage page = CertPage.open(caller);
        assertEquals(DoctorUrl.getInstance(caller).getIndexPage(0), shadowOf(page.web).getLastLoadedUrl());
    }

    @Test
    public void certificatePageKeepsOtherSitesOutAndShowsOneErrorView() {
        CertPage page = CertPage.open(caller);
        WebViewClient client = shadowOf(page.web).getWebViewClient();
        String own = DoctorUrl.getInstance(caller).getIndexPage(1);
        // A URL at the page's own address is loaded into the same WebView.
        client.shouldOverrideUrlLoading(page.web, own);
        assertEquals(own, shadowOf(page.web).getLastLoadedUrl());
        // A foreign URL is consumed (the call returns true) and is not loaded; instead the
        // certificate screen starts an activity whose data is that URL.
        assertTrue(client.shouldOverrideUrlLoading(page.web, "http://elsewhere.example/x"));
        assertEquals(own, shadowOf(page.web).getLastLoadedUrl());
        assertEquals("http://elsewhere.example/x", shadowOf(page.screen).getNextStartedActivity().getDataString());

        // Two errors in a row, then a normal start and finish: afterwards every other child of the
        // WebView's frame must be GONE, so repeated errors leave no error view showing once a page
        // loads.
        client.onReceivedError(page.web, -2, "down", own);
        client.onReceivedError(page.web, -2, "down", own);
        client.onPageStarted(page.web, own, null);
        client.onPageFinished(page.web, own);
        ViewGroup frame = (ViewGroup) page.web.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            assertTrue(frame.getChildAt(i) == page.web || frame.getChildAt(i).getVisibility() == View.GONE);
        }
    }

    @Test
    public void enrolledContainerCertificateGivesItsHolder() {
        assertFalse(BJCASDK.getInstance().existsCert(caller));
        assertNull(BJCASDK.getInstance().getCertUser(caller));

        CertPage.enrolContainer(caller, "张药师", "123456");

        assertTrue(BJCASDK.getInstance().existsCert(caller));
        UserBean user = BJCASDK.getInstance().getCertUser(caller);
        assertEquals("张药师", user.getUserName());
        assertTrue(user.isHasStamp());
        // The enrolled holder has a stamp and an openId beginning with OID, as issued by the
        // server.
        assertTrue(user.getOpenId().startsWith("OID"));
    }

    @Test
    public void signRecipeSignsWithThePinAndTheServerVerifies() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        // The server keeps this job under its unique id; signedBy returns the holder once a
        // signature for it was accepted, and null otherwise, as the failure tests assert.
        server.signing().addSignJob("R100", "{\"pid\":100,\"state\":2}");

        ResultBean result = sign("R100", "123456");

        assertEquals("0", result.getStatus());
        assertEquals("张药师", server.signing().signedBy("R100"));
    }

    @Test
    public void wrongOrCancelledPinSignsNothing() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        server.signing().addSignJob("R101", "data");

        // 654321 is not the enrolled 123456, so the result is status -1 with the wrong-PIN message
        // and the server records no signature.
        ResultBean result = sign("R101", "654321");

        assertEquals("-1", result.getStatus());
        assertEquals("口令输入错误！", result.getMessage());
        assertNull(server.signing().signedBy("R101"));

        // A null PIN leaves the prompt unanswered, which gives USER_SIGN_CANCEL and still no
        // signature on the server.
        ResultBean cancelled = sign("R101", null);
        assertEquals(UserHint.USER_SIGN_CANCEL, cancelled.getMessage());
        assertNull(server.signing().signedBy("R101"));
    }

    @Test
    public void leavingTheSigningScreenBeforeTheReplyDropsTheReply() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        server.signing().addSignJob("R104", "data");
        // The SDK's background work runs on AsyncTask's pool; its completed-task count is read
        // before signRecipe so that the wait below can tell when the signing request has finished.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        assertEquals(0, BJCASDK.getInstance().signRecipe(caller, "client-1", "R104"));

        // The signing screen is created and destroyed at once, before its background reply can
        // arrive.
        Robolectric.buildActivity(SignDataActivity.class, shadowOf(caller).getNextStartedActivity()).create().destroy();
        // Waits until at least one more pool task has completed after the baseline, so the reply
        // comes back to a destroyed screen.
        CertPage.waitFor(() -> pool.getCompletedTaskCount() > done);
        // Draining the main looper lets any posted reply handling run; none of it may show an
        // alert dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signingChecksGiveTheirCodes() {
        server.signing().addSignJob("R102", "data");
        // No certificate yet: code 1001 with the USER_NOT_CERT toast.
        assertEquals(1001, BJCASDK.getInstance().signRecipe(caller, "client-1", "R102"));
        assertEquals(UserHint.USER_NOT_CERT, ShadowToast.getTextOfLatestToast());

        CertPage page = CertPage.open(caller);
        // After enrolment with the last argument false, the first check passes and the next one
        // answers 1002.
        page.enrol("张药师", "123456", "SN-1", false);
        assertEquals(1002, BJCASDK.getInstance().signRecipe(caller, "client-1", "R102"));

        // The stamp the server issues for the holder's openId is handed to the page's setStamp;
        // after that the unique-id check is reached, and an empty id gives 1003 without starting a
        // screen.
        JsonObject stamp = CertPage.post("cert/stamp", CertPage.json("openId",
                BJCASDK.getInstance().getCertUser(caller).getOpenId())).getAsJsonObject("data");
        page.call(() -> page.android.setStamp(stamp.toString()));
        assertEquals(1003, BJCASDK.getInstance().signRecipe(caller, "client-1", ""));
        assertNull(shadowOf(caller).getNextStartedActivity());

        // signRecipe still returns 0 for an id the server does not know (asserted inside sign);
        // the failure shows in the screen's result as status -1 and a message naming the id.
        ResultBean unknown = sign("NO-SUCH-JOB", "123456");
        assertEquals("-1", unknown.getStatus());
        assertTrue(unknown.getMessage().contains("NO-SUCH-JOB"));
    }

    @Test
    public void enrolmentStepsRefuseBadInput() {
        CertPage page = CertPage.enrolContainer(caller, "张药师", "123456");
        // The serial is built as SN- plus the hashCode of the holder's name; a key-pair request on
        // it with the one-digit PIN 1 answers E0006.
        String envsn = "SN-" + "张药师".hashCode();
        assertEquals("E0006", page.call(() -> page.android.generateKeyPair(
                CertPage.json("envsn", envsn, "alg", "RSA", "pin", "1"))).get("status").getAsString());

        // Keys are made on a second container, SN-2, with PIN 2222; its status 0 is checked at the
        // end.
        JsonObject keys = page.call(() -> page.android.generateKeyPair(
                CertPage.json("envsn", "SN-2", "alg", "SM2", "pin", "2222")));
        // A certificate issued for the unrelated key from otherKey, so its public key belongs to
        // no pair on SN-2.
        String otherCert = CertPage.post("cert/issue", CertPage.json("name", "李药师", "pubKey", otherKey()))
                .getAsJsonObject("data").get("cert").getAsString();
        // With the wrong PIN 9999, importCert answers E0012, the same code setPinMode gives for a
        // wrong PIN.
        assertEquals("E0012", page.call(() -> page.android.importCert(CertPage.json("pin", "9999", "envsn", "SN-2",
                "cert", otherCert))).get("status").getAsString());
        // With the right PIN the certificate itself is refused with E0002, since its key was not
        // generated on SN-2.
        assertEquals("E0002", page.call(() -> page.android.importCert(CertPage.json("pin", "2222", "envsn", "SN-2",
                "cert", otherCert))).get("status").getAsString());
        assertEquals("0", keys.get("status").getAsString());
    }

    @Test
    public void savedPinSignsWithoutTheDialog() {
        CertPage page = CertPage.enrolContainer(caller, "张药师", "123456");
        // pinFlag 1 with a wrong PIN is refused with E0012; with the enrolled PIN it is accepted,
        // and the later sign with a null PIN then succeeds with no dialog shown.
        assertEquals("E0012", page.call(() -> page.android.setPinMode(CertPage.json("pinFlag", "1", "pin", "1")))
                .get("status").getAsString());
        assertEquals("0", page.call(() -> page.android.setPinMode(CertPage.json("pinFlag", "1", "pin", "123456")))
                .get("status").getAsString());
        server.signing().addSignJob("R103", "data");

        ResultBean result = sign("R103", null);

        assertEquals("0", result.getStatus());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("张药师", server.signing().signedBy("R103"));
    }

    @Test
    public void verifyStampGivesTheHoldersStampOnly() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        String openId = BJCASDK.getInstance().getCertUser(caller).getOpenId();
        // The holder's own stamp record from the server, with its stampValue and stampPic.
        JsonObject own = CertPage.post("cert/stamp", CertPage.json("openId", openId)).getAsJsonObject("data");
        String otherOpenId = CertPage.post("cert/issue", CertPage.json("name", "李药师", "pubKey", otherKey()))
                .getAsJsonObject("data").get("openId").getAsString();
        String otherStamp = CertPage.post("cert/stamp", CertPage.json("openId", otherOpenId))
                .getAsJsonObject("data").get("stampValue").getAsString();

        // verifyStamp maps the holder's own stampValue to its picture, and returns null for
        // another holder's stamp.
        assertEquals(own.get("stampPic").getAsString(),
                BJCASDK.getInstance().verifyStamp(caller, own.get("stampValue").getAsString()));
        assertNull(BJCASDK.getInstance().verifyStamp(caller, otherStamp));
    }

    @Test
    public void clearCertRemovesTheCertificate() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        // clearCert returns true, and every later check sees no certificate, down to signRecipe's
        // 1001.
        assertTrue(BJCASDK.getInstance().clearCert(caller));
        assertFalse(BJCASDK.getInstance().existsCert(caller));
        assertNull(BJCASDK.getInstance().getCertUser(caller));
        assertEquals(1001, BJCASDK.getInstance().signRecipe(caller, "client-1", "R1"));
    }

    /**
     * A fresh 1024-bit RSA public key in its X.509 encoded form as Base64 text, used to have the
     * server issue a certificate to someone else; any provider failure becomes an AssertionError,
     * so callers need no throws clause.
     */
    private static String otherKey() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            return Base64.getEncoder().encodeToString(gen.generateKeyPair().getPublic().getEncoded());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** signRecipe from the caller, then the signing screen run through (PIN typed when asked). */
    private ResultBean sign(String uniqueId, String pin) {
        // A non-zero code means no screen was started, so the test fails here before trying to run
        // one.
        assertEquals(0, BJCASDK.getInstance().signRecipe(caller, "client-1", uniqueId));
        // runSigning drives the started SignDataActivity with pin, and result reads the ResultBean
        // that screen set.
        return CertPage.result(CertPage.runSigning(caller, pin));
    }
}
