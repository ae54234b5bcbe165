/*
 * Robolectric tests of the signing client's flows, each started the way the SDK starts it.
 * SignetPage does what the client's pages would do: it launches MSSPMainActivity with a job code
 * and extras, fires pageFinished, and calls page functions through the signet bridge. It also logs
 * in, types PINs on the secure keyboard and delivers the ResultEntity to its caller. One
 * StandInServer serves the whole class, so enrolled users and jobs stay on it, while each test
 * makes its own SignetPage and usually enrols a fresh holder first. Results are checked against
 * the callback name the caller received, the certificates the SDK hands out and what the server
 * verified.
 */
package cn.org.bjca.signet;

import static cn.org.bjca.signet.SignetPage.PIN;
import static cn.org.bjca.signet.SignetPage.SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.sdk.MSSPUtil;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignImgEntity;
import standin.StandInServer;

/** The signing client's requests, each from the SDK's way in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignetJobsTest {

    /**
     * Shared by every test; started in startServer and stopped in stopServer.
     */
    private static StandInServer server;
    private SignetPage page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0).pointJvmHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Repeats the call the tests make in finally blocks after overwriting http.proxyPort, so
        // each test begins with the same setting.
        server.pointJvmHere();
        page = new SignetPage(server.signet());
    }

    @Test
    public void registerWithActivationCodeStoresIssuedCertificates() throws Exception {
        String msspID = page.enrol("张三", "11010519491231002X");

        // Registration reaches the caller's regiest callback with status 0000 and the new msspID.
        assertEquals("regiest", page.caller.callback);
        assertEquals("0000", page.caller.result.getStatus());
        assertEquals("SUCCESS", page.caller.result.getMsg());
        assertEquals(msspID, page.caller.result.getMsspID());
        assertEquals("张三", page.sdk.getUserList(page.caller).get(msspID));
        // All four certificates come back as Base64 DER text; each is parsed as X.509 and must be
        // one that the server's CA issued.
        Map<CertType, String> certs = page.sdk.getUserCert(page.caller, msspID, CertType.ALL_CERT);
        assertEquals(4, certs.size());
        for (String cert : certs.values()) {
            assertTrue(server.ca().issued((X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert)))));
        }
    }

    @Test
    public void anonymousRegistration() {
        page.launch(1003);
        // The server's anonymous code is JSON whose data member is the auth code that is sent to
        // m2/regwithuseraccount.
        String authCode = com.google.gson.JsonParser.parseString(server.signet().newAnonymousCode()).getAsJsonObject().get("data").getAsString();
        JsonObject request = new JsonObject();
        request.addProperty("authCode", authCode);
        request.addProperty("appId", "APP1");
        JsonObject reply = SignetPage.post("m2/regwithuseraccount", request.toString());
        // Passing an empty object first must fail with code 2003; only then is the real reply
        // passed and the account activated with PIN.
        assertEquals(2003, page.stepResult("setregWithUserAccountResponse", "{}").get("code").getAsInt());
        page.step("setregWithUserAccountResponse", reply.toString());
        page.activateAndLogin(reply.get("userId").getAsString(), PIN);

        ResultEntity result = page.deliver();
        assertEquals("qrRegiest", page.caller.callback);
        // An anonymous account gets an msspID starting with AU and the same four certificates,
        // reported through qrRegiest.
        assertTrue(result.getMsspID().startsWith("AU"));
        assertEquals(4, page.sdk.getUserCert(page.caller, result.getMsspID(), CertType.ALL_CERT).size());
    }

    @Test
    public void findBackUserReissuesCertificates() {
        String msspID = page.enrol("李四", "11010519491231002X");
        // The RSA signing certificate before recovery, kept to show that recovery issues a new
        // one.
        String oldCert = page.sdk.getUserCert(page.caller, msspID, CertType.RSA_SIGN_CERT).get(CertType.RSA_SIGN_CERT);

        page.sdk.findBackUser(page.caller, "李四", "11010519491231002X");
        page.open();
        page.pageFinished(SERVICE + "page/preActive.html");
        List<String> args = page.js("checkOldUserCallBack");
        // The page's check arguments carry PERSONAL at index 4; index 0 is the request posted to
        // m2/finduser.
        assertEquals("PERSONAL", args.get(4));
        JsonObject reply = SignetPage.post("m2/finduser", args.get(0));
        page.step("setRegwithAuthCodeResponse", reply.toString());
        // Recovery sets a new PIN, 246802, while keeping the same msspID.
        page.activateAndLogin(msspID, "246802");

        assertEquals(msspID, page.deliver().getMsspID());
        assertEquals("findBackUser", page.caller.callback);
        assertNotEquals(oldCert, page.sdk.getUserCert(page.caller, msspID, CertType.RSA_SIGN_CERT).get(CertType.RSA_SIGN_CERT));
    }

    @Test
    public void modifyInfoWithTheOldPin() {
        String msspID = page.enrol("王五", "11010519491231002X");
        page.launch(1011, "mssp_id", msspID);
        // Job 1011 for an enrolled user starts from olduser.html, and the device-info callback is
        // read off the page before the change request.
        page.pageFinished(SERVICE + "page/olduser.html");
        page.js("getUserDevInfoCallBack2");
        JsonObject login = SignetPage.post("m/userlogin", "{\"msspID\":\"" + msspID + "\"}");
        // The change request uses a fresh login's accessToken as its ticket and the enrolment PIN
        // as oldPin; userEncPin turns it into the body that m2/modifyinfo takes.
        String change = "{\"otp\":\"\",\"newMobile\":\"13900000000\",\"ticket\":\"" + login.get("accessToken").getAsString()
                + "\",\"oldPin\":\"" + PIN + "\"}";
        SignetPage.post("m2/modifyinfo", page.step("userEncPin", change));
        page.login(msspID);

        assertEquals(msspID, page.deliver().getMsspID());
        // A change of info reports through findBackUser, as recovery does.
        assertEquals("findBackUser", page.caller.callback);
    }

    @Test
    public void signServerJobWithPinOnSecureKeyboard() {
        String msspID = page.enrol("赵六", "11010519491231002X");
        // A SIGN job with RSA over text; its id goes to the client as SIGN_JOB_ID.
        String job = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "处方 42 审核通过");
        page.launch(1001, "mssp_id", msspID, "SIGN_JOB_ID", job);
        page.pageFinished(SERVICE + "page/preActive.html");
        // The page's autoLogin argument is JSON that carries the enrolled mobile.
        JsonObject loginRequest = com.google.gson.JsonParser.parseString(page.js("autoLogin").get(0)).getAsJsonObject();
        assertEquals("13800000000", loginRequest.get("mobile").getAsString());
        page.login(msspID);
        page.typePin(PIN);

        ResultEntity result = page.deliver();
        assertEquals("signData", page.caller.callback);
        assertEquals("0000", result.getStatus());
        // The result names the job and carries the signature the server verified for it, along
        // with the RSA signing certificate the SDK hands out.
        assertEquals(job, result.getSignId());
        assertEquals(server.signet().verifiedSignature(job), result.getSignData());
        assertEquals(page.sdk.getUserCert(page.caller, msspID, CertType.RSA_SIGN_CERT).get(CertType.RSA_SIGN_CERT), result.getCert());
    }

    @Test
    public void loginJobNeedsOnlyConfirmation() {
        String msspID = page.enrol("孙七", "11010519491231002X");
        String job = server.signet().addSignJob(msspID, "AUTH", "SM2", "TEXT", "login challenge");
        page.launch(1002, "mssp_id", msspID, "SIGN_JOB_ID", job);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        // An AUTH job asks for no PIN: tapping the confirm button signs it, with the SM2 login
        // certificate.
        page.tap("确认");

        ResultEntity result = page.deliver();
        assertEquals("login", page.caller.callback);
        assertEquals(server.signet().verifiedSignature(job), result.getSignData());
        assertEquals(page.sdk.getUserCert(page.caller, msspID, CertType.SM2_LOGIN_CERT).get(CertType.SM2_LOGIN_CERT), result.getCert());
    }

    @Test
    public void pageStepsAfterLoginUseTheAccount() {
        String msspID = page.enrol("冯五", "11010519491231002X");
        page.launch(1010, "mssp_id", msspID);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        // After login the access token is kept in DeviceStore under KEY_ACCESS_TOKEN plus the
        // msspID.
        String token = DeviceStore.getCipherInfo(page.caller, "KEY_ACCESS_TOKEN" + msspID);
        // Each of these steps must send that token as its accessToken; the step name serves as the
        // assertion message.
        for (String step : new String[] {"userGetUnsignedDocuList", "loadDeviceList", "getDocumentNumber"}) {
            assertEquals(step, token, field(page.step(step, ""), "accessToken"));
        }
        String info = page.step("getUserBaseInfo", "");
        assertEquals("冯五", field(info, "userName"));
        assertEquals("13800000000", field(info, "userMobile"));
        assertEquals("13800000000", field(page.step("userReActive", ""), "mobile"));
        // removeInfo deletes the user's certificates and leaves the stored token as an empty
        // string.
        page.step("removeInfo", "");
        assertTrue(page.sdk.getUserCert(page.caller, msspID, CertType.ALL_CERT).isEmpty());
        assertEquals("", DeviceStore.getCipherInfo(page.caller, "KEY_ACCESS_TOKEN" + msspID));
    }

    /**
     * A member of a JSON object as a string, or null when the object lacks it.
     */
    private static String field(String json, String name) {
        JsonObject object = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    @Test
    public void backFromAnInnerPageGoesOnePageBack() {
        page.launch(1011);
        page.pageFinished(SERVICE + "page/olduser.html");
        for (String step : new String[] {"olduser", "verify", "mobile"}) {
            // With the history olduser, verify, mobile, going one page back leaves verify.html
            // current.
            shadowOf(page.webView()).pushEntryToHistory(SERVICE + "page/" + step + ".html");
        }
        // The hardware back key goes one page back rather than leaving the screen.
        page.screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SignetPage.idle();
        assertEquals(SERVICE + "page/verify.html", page.webView().getOriginalUrl());

        page.sdk.findBackUser(page.caller, "李四", "11010519491231002X");
        page.open();
        page.pageFinished(SERVICE + "page/preActive.html");
        for (String step : new String[] {"preActive", "verify", "pin"}) {
            shadowOf(page.webView()).pushEntryToHistory(SERVICE + "page/" + step + ".html");
        }
        // The page's own pageBack call does the same in the recovery flow: from pin.html back to
        // verify.html.
        page.transmit("pageBack", "");
        assertEquals(SERVICE + "page/verify.html", page.webView().getOriginalUrl());
    }

    @Test
    public void wrongPinIsCountedAndRetryAsksOnceMore() {
        String msspID = page.enrol("周八", "11010519491231002X");
        String job = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "data");
        page.launch(1001, "mssp_id", msspID, "SIGN_JOB_ID", job);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        // 111111 is not the enrolled PIN.
        page.typePin("111111");

        SignetPage.await(() -> page.text("口令错误") != null);
        // The first wrong PIN leaves four tries; no signature reaches the server until the retry
        // with the right PIN.
        assertEquals("口令错误,还可重试4次", page.text("口令错误"));
        assertNull(server.signet().verifiedSignature(job));
        page.tap("重试");
        page.typePin(PIN);
        assertEquals("0000", page.deliver().getStatus());
        assertNotNull(server.signet().verifiedSignature(job));
    }

    @Test
    public void wrongPinThenBackReturnsSignError() {
        String msspID = page.enrol("吴九", "11010519491231002X");
        String job = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "data");
        page.launch(1001, "mssp_id", msspID, "SIGN_JOB_ID", job);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        page.typePin("111111");
        // Leaving after a wrong PIN delivers E0001 with the sign-error message.
        page.tap("返回");

        ResultEntity result = page.deliver();
        assertEquals("E0001", result.getStatus());
        assertEquals("签名错误", result.getMsg());
    }

    @Test
    public void fiveWrongPinsLockTheKey() throws Exception {
        String msspID = page.enrol("郑十", "11010519491231002X");
        String job = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "data");
        // The wrong PINs go straight to SignDataUtil, with the token stored at enrolment, so no
        // page is involved.
        String token = DeviceStore.getCipherInfo(page.caller, "KEY_ACCESS_TOKEN" + msspID);
        SignDataUtil.initSignet(page.caller);
        // Each try must throw SignetException; tries 1 to 4 report 5 - i tries left (4, 3, 2, 1),
        // and the fifth reports the key as frozen.
        for (int i = 1; i <= 5; i++) {
            try {
                SignDataUtil.signData(msspID, token, "RSA", job, "data", "000000", "TEXT", "SIGN");
                throw new AssertionError("signed with a wrong PIN");
            } catch (SignetException e) {
                assertEquals(i < 5 ? "口令错误,还可重试" + (5 - i) + "次" : "口令错误次数过多,密钥已冻结", e.getMessage());
            }
        }
        page.launch(1001, "mssp_id", msspID, "SIGN_JOB_ID", job);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);

        // Launching a sign job on the frozen key shows the frozen notice with its 30-minute wait,
        // and confirming it delivers no result.
        SignetPage.await(() -> page.text("密钥已冻结") != null);
        assertEquals("密钥已冻结\n请30分钟后重试", page.text("密钥已冻结"));
        page.tap("确认");
        assertNull(page.deliver());
    }

    @Test
    public void launchRulesAnswerBeforeAnyPage() {
        // An empty argument is refused before any page loads, with E0006 and the empty-parameter
        // message.
        page.sdk.regiest(page.caller, "");
        page.open();
        ResultEntity empty = page.deliver();
        assertEquals("E0006", empty.getStatus());
        assertEquals("参数不能为空", empty.getMsg());

        // This id number differs from the accepted 11010519491231002X only in its last character
        // and is refused with an identity message.
        page.sdk.findBackUser(page.caller, "李四", "110105194912310021");
        page.open();
        assertNotNull(page.text("身份信息有误"));

        // An msspID with no local certificate is refused before any page loads.
        page.launch(1001, "mssp_id", "MS404", "SIGN_JOB_ID", "J1");
        assertNotNull(page.text("本地无证书"));

        // Once READ_PHONE_STATE is denied, launch 1003 asks for that permission instead of loading
        // a page.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        page.launch(1003);
        assertNotNull(page.text("请开启访问设备信息权限"));
    }

    @Test
    public void groupSignThroughTheSdk() throws Exception {
        String msspID = page.enrol("钱一", "11010519491231002X");
        // LinkedHashMap keeps R1 before R2, which is the order the signatures must come back in.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("R1", "处方一");
        data.put("R2", "处方二");
        String group = server.signet().addSignGroup(msspID, data);
        page.sdk.signData(page.caller, msspID, group);
        page.open();
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        page.typePin(PIN);

        ResultEntity result = page.deliver();
        assertEquals("signData", page.caller.callback);
        assertEquals(group, result.getSignId());
        assertEquals(2, result.getSignDatas().size());
        for (SignDataReturnInfo info : result.getSignDatas()) {
            // Each signature is checked with SHA256withRSA over the UTF-8 bytes of the data stored
            // for its business id.
            assertTrue(signedWithRsaSignCert(msspID, data.get(info.getBusinessId()).getBytes("UTF-8"), info.getSignature()));
        }
        assertEquals("R2", result.getSignDatas().get(1).getBusinessId());
    }

    @Test
    public void addSignJobReachesTheCaller() throws Exception {
        String msspID = page.enrol("陈二", "11010519491231002X");
        ArrayList<SignDataInfos> infos = new ArrayList<>();
        // The data is sent Base64-encoded with SIGN_GROUP_TYPE_DATA set to BASE64, and the
        // signature must cover the decoded bytes 1, 2, 3, not the Base64 text.
        infos.add(JSONUtils.JSON2Object("{\"businessId\":\"B7\",\"data\":\""
                + Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}) + "\"}", SignDataInfos.class));
        page.launch(1036, "mssp_id", msspID, "SIGN_ADD_SIGN_INFOS", infos, "SIGN_GROUP_POLICY", "RSA",
                "SIGN_GROUP_TYPE_DATA", "BASE64", "SIGN_GROUP_TYPE_SIGN", "SIGN", "SIGN_GROUP_MEMO", "追加");
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        page.typePin(PIN);

        ResultEntity result = page.deliver();
        assertEquals("signData", page.caller.callback);
        SignDataReturnInfo signed = result.getSignDatas().get(0);
        assertEquals("B7", signed.getBusinessId());
        assertTrue(signedWithRsaSignCert(msspID, new byte[]{1, 2, 3}, signed.getSignature()));
    }

    /** Whether signature is the SHA256withRSA signature of data by the holder of the RSA signing certificate the SDK hands out. */
    private boolean signedWithRsaSignCert(String msspID, byte[] data, String signature) throws Exception {
        // The certificate is Base64 DER text, and its public key checks the Base64-decoded
        // signature.
        String cert = page.sdk.getUserCert(page.caller, msspID, CertType.RSA_SIGN_CERT).get(CertType.RSA_SIGN_CERT);
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert))));
        verifier.update(data);
        return verifier.verify(Base64.getDecoder().decode(signature));
    }

    @Test
    public void signDocument() {
        String msspID = page.enrol("褚三", "11010519491231002X");
        String docu = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "合同正文");
        // A document job is started with 1009 and DOCU_ID, and it reports through signDocu with
        // the verified signature.
        page.launch(1009, "mssp_id", msspID, "DOCU_ID", docu);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        page.typePin(PIN);

        ResultEntity result = page.deliver();
        assertEquals("signDocu", page.caller.callback);
        assertEquals(docu, result.getSignId());
        assertEquals(server.signet().verifiedSignature(docu), result.getSignData());
    }

    @Test
    public void signDocumentTellsWhenTheKeyCheckFails() {
        String msspID = page.enrol("蒋六", "11010519491231002X");
        String docu = server.signet().addSignJob(msspID, "SIGN", "RSA", "TEXT", "合同正文");
        page.launch(1009, "mssp_id", msspID, "DOCU_ID", docu);
        page.pageFinished(SERVICE + "page/preActive.html");
        // Showing the progress dialog and then starting the document list leaves no dialog
        // showing.
        page.transmit("showProgressDialog", "");
        page.transmit("userSignDocuList", "");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        JsonObject reply = SignetPage.post("m/userlogin", "{\"msspID\":\"" + msspID + "\"}");
        reply.addProperty("msspID", msspID);
        // With http.proxyPort set to 1 the requests that follow the login reply fail and the
        // network-error notice appears; the finally block points the JVM back at the server even
        // if the wait fails.
        System.setProperty("http.proxyPort", "1");
        try {
            page.transmit("setUserAutoLoginResponse", reply.toString());
            SignetPage.await(() -> page.text("网络异常") != null);
        } finally {
            server.pointJvmHere();
        }
        page.tap("确认");
        // Confirming the notice ends the screen with no result.
        assertNull(page.deliver());
    }

    @Test
    public void setSignImage() {
        String msspID = page.enrol("卫四", "11010519491231002X");
        page.launch(1010, "mssp_id", msspID);
        page.pageFinished(SERVICE + "page/preActive.html");
        page.login(msspID);
        // After login, job 1010 turns the screen to landscape and calls revertScreenCallBack with
        // an empty PNG data URL.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.screen.getRequestedOrientation());
        assertEquals("data:image/png;base64,", page.js("revertScreenCallBack").get(0));
        page.transmit("setUserSignImage", "data:image/png;base64,iVBORw0KGgo=");

        ResultEntity result = page.deliver();
        assertEquals("setSignImage", page.caller.callback);
        assertEquals("0000", result.getStatus());
        // The result is a SignImgEntity holding just the Base64 part after the data URL prefix.
        assertEquals("iVBORw0KGgo=", ((SignImgEntity) result).getSignImg());
    }

    @Test
    public void bridgedWebViewFollowsLinksOnlyOnItsHost() {
        WebView view = new WebView(page.caller);
        MSSPUtil.getInstance().initWebView(page.caller, "APP1", view, SERVICE + "page/register.html");
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link to another host is not loaded, so the register page stays the last loaded URL.
        client.shouldOverrideUrlLoading(view, "http://elsewhere.example/page.html");
        assertEquals(SERVICE + "page/register.html", shadowOf(view).getLastLoadedUrl());
        // A link on the service host loads in the same view.
        client.shouldOverrideUrlLoading(view, SERVICE + "page/sign.html");
        assertEquals(SERVICE + "page/sign.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void crashLogIsReportedAndNetworkLossIsShown() throws Exception {
        File log = new File(page.caller.getFilesDir(), "msspcrash.log");
        // written whole, then moved in place: the check that the page's start began may be looking already
        File written = new File(page.caller.getFilesDir(), "msspcrash.tmp");
        FileOutputStream out = new FileOutputStream(written);
        out.write("java.lang.IllegalStateException: boom".getBytes("UTF-8"));
        out.close();
        assertTrue(written.renameTo(log));
        // Creating the SDK instance picks up the crash log, sends its text to the server and
        // deletes the file; the wait ends when the file is gone.
        cn.org.bjca.signet.sdk.SignetSDKInstance.getInstance(page.caller, "APP1", "");
        SignetPage.await(() -> !log.exists());
        assertTrue(server.signet().bugReports().contains("java.lang.IllegalStateException: boom"));

        // With the proxy port broken, launch 1003 shows the network-unavailable notice; the
        // finally block restores the server setting.
        System.setProperty("http.proxyPort", "1");
        try {
            page.launch(1003);
        } finally {
            server.pointJvmHere();
        }
        assertNotNull(page.text("当前网络不可用"));
    }
}
