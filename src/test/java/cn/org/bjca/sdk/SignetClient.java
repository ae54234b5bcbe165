package cn.org.bjca.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.org.bjca.signet.invoke.IWebView;
import cn.org.bjca.signet.main.MSSPMainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.org.bjca.signet.SignetPage;
import standin.SignetServer;

import java.time.Duration;
import java.util.List;

/**
 * Plays the signing client's server pages (which a WebView can't run here) for the SDK's screens: the client
 * screen a SDK screen started, the page's posts to the stand-in and its calls on window.signet, the PIN on the
 * secure keyboard, and the result handed back to the SDK screen.
 */
final class SignetClient {
    static final String SERVICE = "http://signet.example/MSSPServer/";
    static final String PIN = "135790";
    private static final String ID_CARD = "11010519491231002X";
    private final Activity sdkScreen;
    private ShadowActivity.IntentForResult started;
    private MSSPMainActivity screen;

    SignetClient(Activity sdkScreen) {
        this.sdkScreen = sdkScreen;
    }

    /** Registers {@code name} with an activation code from the certificate page (101); the page's result. */
    static JsonObject register(CertPage page, SignetServer server, String name) {
        String code = server.newActiveCode(name, "13800000000", ID_CARD);
        page.android.register(CertPage.json("appId", "APP1", "activeCode", code));
        SignetClient client = new SignetClient(page.screen);
        return page.call(() -> {
            client.open();
            client.activate(SignetPage.post("m2/regwithauthcode", client.js("scanActiveCodeCallBack").get(0)));
        });
    }

    /** Finds the registered user {@code name} back from the certificate page (102); the page's result. */
    static JsonObject recover(CertPage page, String name) {
        page.android.recoverUser(CertPage.json("appId", "APP1", "name", name, "cardNum", ID_CARD));
        SignetClient client = new SignetClient(page.screen);
        return page.call(() -> {
            client.open();
            client.activate(SignetPage.post("m2/finduser", client.js("checkOldUserCallBack").get(0)));
        });
    }

    /** The page's enrolment after the server took the user: PIN, keys, certificates, login, result to the SDK. */
    private void activate(JsonObject reply) {
        step("setRegwithAuthCodeResponse", reply.toString());
        JsonObject p10 = SignetPage.post("m2/useractive", step("userActive2", "{\"pin\":\"" + PIN + "\",\"otp\":\"\"}"));
        JsonObject certs = SignetPage.post("m2/userreqcert", step("userRequestCert2", PIN + "*" + p10.get("p10Params")));
        transmit("setUserCertProperty2", certs.toString());
        login(reply.get("msspID").getAsString());
        deliver();
    }

    /** Signs in the client screen the SDK screen started: auto-login, the PIN, the result back. */
    void sign(String msspID) {
        open();
        login(msspID);
        typePin(PIN);
        deliver();
    }

    private void open() {
        CertPage.waitFor(() -> {
            started = shadowOf(sdkScreen).getNextStartedActivityForResult();
            return started != null && MSSPMainActivity.class.getName().equals(started.intent.getComponent().getClassName());
        });
        screen = Robolectric.buildActivity(MSSPMainActivity.class, started.intent).setup().get();
        CertPage.waitFor(() -> url() != null || screen.isFinishing());
        shadowOf(web()).getWebViewClient().onPageFinished(web(), SERVICE + "page/preActive.html");
        idle();
    }

    private void login(String msspID) {
        JsonObject reply = SignetPage.post("m/userlogin", "{\"msspID\":\"" + msspID + "\"}");
        reply.addProperty("msspID", msspID);
        transmit("setUserAutoLoginResponse", reply.toString());
    }

    private void typePin(String pin) {
        CertPage.waitFor(() -> keyboard() != null);
        PopupWindow popup = keyboard();
        for (char digit : pin.toCharArray()) {
            for (int id = 0x20001000; id <= 0x20001009; id++) {
                Button key = (Button) popup.getContentView().findViewById(id);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void deliver() {
        CertPage.waitFor(() -> screen.isFinishing());
        shadowOf(sdkScreen).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    private PopupWindow keyboard() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void transmit(String function, String param) {
        ((IWebView) shadowOf(web()).getJavascriptInterface("signet")).transmit("", function, param);
        idle();
    }

    /** A SignetReqBuilder step called by the page: its callback's data. */
    private String step(String function, String param) {
        transmit(function, param);
        JsonObject result = JsonParser.parseString(js(function + "CallBack").get(0)).getAsJsonObject();
        if (result.get("code").getAsInt() != 0) {
            throw new AssertionError(function + ": " + result);
        }
        return result.has("data") ? result.get("data").getAsString() : null;
    }

    /** The string arguments of the page function the client called last, which must be {@code function}. */
    private List<String> js(String function) {
        return SignetPage.jsArgs(url(), function);
    }

    private String url() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private WebView web() {
        return find(screen.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
