package cn.org.bjca.signet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignImgEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;
import cn.org.bjca.signet.sdk.SignetSDKInstance;
import standin.SignetServer;

/**
 * Plays the signing client's server pages under Robolectric: the SDK side (a caller activity handing results
 * to MessageControler), the Signet screen, and the page's own steps (its posts to the stand-in and its calls on
 * window.signet).
 */
public final class SignetPage {

    static final String SERVICE = "http://signet.example/MSSPServer/";
    static final String PIN = "135790";

    /** The SDK screen that starts the client and receives its result. */
    public static class Caller extends Activity implements SignetCallBack {
        String callback;
        ResultEntity result;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            cn.org.bjca.signet.sdk.MessageControler.messageHandle(this, data);
        }

        private void got(String name, ResultEntity r) {
            callback = name;
            result = r;
        }

        public void signDataCallBack(ResultEntity r) { got("signData", r); }
        public void regiestCallBack(ResultEntity r) { got("regiest", r); }
        public void findBackUserCallBack(ResultEntity r) { got("findBackUser", r); }
        public void loginCallBack(ResultEntity r) { got("login", r); }
        public void qrLoginCallBack(ResultEntity r) { got("qrLogin", r); }
        public void qrRegiestCallBack(ResultEntity r) { got("qrRegiest", r); }
        public void qrSignDataCallBack(ResultEntity r) { got("qrSignData", r); }
        public void setSignImageCallBack(SignImgEntity r) { got("setSignImage", r); }
        public void signDocuCallBack(ResultEntity r) { got("signDocu", r); }
    }

    final SignetServer server;
    final Caller caller;
    final SignetSDKInstance sdk;
    MSSPMainActivity screen;
    private Intent started;

    SignetPage(SignetServer server) {
        this.server = server;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        caller = Robolectric.buildActivity(Caller.class).setup().get();
        sdk = SignetSDKInstance.getInstance(caller, "APP1", "");
        SignetSDKInstance.setAppId("APP1");
    }

    /** Starts the screen the caller asked for (the SDK's startActivityForResult) and waits for its first page. */
    MSSPMainActivity open() {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the client was not started", next);
        started = next.intent;
        screen = Robolectric.buildActivity(MSSPMainActivity.class, started).setup().get();
        await(() -> url() != null || screen.isFinishing() || text("提示") != null);
        return screen;
    }

    /** Starts the screen with the launch extras, as the SDK does for a request it has no method for. */
    MSSPMainActivity launch(int requestCode, Object... extras) {
        Intent intent = new Intent(caller, MSSPMainActivity.class).putExtra("requestCode", requestCode).putExtra("APP_ID", "APP1");
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
            }
        }
        caller.startActivityForResult(intent, requestCode);
        return open();
    }

    /** The page at {@code url} has loaded. */
    void pageFinished(String url) {
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), url);
        idle();
    }

    /** The page calls window.signet.transmit(module, function, param), on the WebView's bridge thread. */
    void transmit(String function, String param) {
        cn.org.bjca.signet.invoke.IWebView bridge = (cn.org.bjca.signet.invoke.IWebView) shadowOf(webView()).getJavascriptInterface("signet");
        Thread bridgeThread = new Thread(() -> bridge.transmit("", function, param), "JavaBridge");
        bridgeThread.start();
        try {
            bridgeThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The page calls a SignetReqBuilder step and reads its callback: the step's data (code 0 asserted). */
    String step(String function, String param) {
        JsonObject result = stepResult(function, param);
        assertEquals(result.toString(), 0, result.get("code").getAsInt());
        return result.has("data") ? result.get("data").getAsString() : null;
    }

    JsonObject stepResult(String function, String param) {
        transmit(function, param);
        List<String> args = js(function + "CallBack");
        return JsonParser.parseString(args.get(0)).getAsJsonObject();
    }

    /** Enrolment after registration: PIN, key pairs, PKCS#10, certificates, then the login that ends the screen. */
    void activateAndLogin(String msspID, String pin) {
        JsonObject p10Params = post("m2/useractive", step("userActive2", "{\"pin\":\"" + pin + "\",\"otp\":\"\"}"));
        JsonObject certs = post("m2/userreqcert", step("userRequestCert2", pin + "*" + p10Params.get("p10Params")));
        transmit("setUserCertProperty2", certs.toString());
        assertEquals(SERVICE, js("getUserDevInfoCallBack2").get(3));
        login(msspID);
    }

    /** The page's auto-login: m/userlogin, then setUserAutoLoginResponse. */
    void login(String msspID) {
        JsonObject request = new JsonObject();
        request.addProperty("msspID", msspID);
        JsonObject reply = post("m/userlogin", request.toString());
        reply.addProperty("msspID", msspID);
        transmit("setUserAutoLoginResponse", reply.toString());
    }

    /** Registers a new user with an activation code (request 1005); the msspID. */
    String enrol(String name, String idCard) {
        sdk.regiest(caller, server.newActiveCode(name, "13800000000", idCard));
        open();
        pageFinished(SERVICE + "page/preActive.html");
        JsonObject reply = post("m2/regwithauthcode", js("scanActiveCodeCallBack").get(0));
        step("setRegwithAuthCodeResponse", reply.toString());
        activateAndLogin(reply.get("msspID").getAsString(), PIN);
        deliver();
        return reply.get("msspID").getAsString();
    }

    /** Hands the finished screen's result to the caller, as the system does. */
    ResultEntity deliver() {
        await(() -> screen.isFinishing());
        caller.result = null;
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return caller.result;
    }

    /** Types {@code pin} on the secure keyboard, once it shows. */
    void typePin(String pin) {
        await(() -> keyboard() != null);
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
        assertTrue(!popup.isShowing());
    }

    PopupWindow keyboard() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Taps the visible in-window dialog button labelled {@code label}. */
    void tap(String label) {
        await(() -> find(screen.getWindow().getDecorView(), label, Button.class) != null);
        find(screen.getWindow().getDecorView(), label, Button.class).performClick();
        idle();
    }

    /** The visible text view whose text contains {@code part}, or null. */
    String text(String part) {
        TextView view = find(screen.getWindow().getDecorView(), part, TextView.class);
        return view == null ? null : view.getText().toString();
    }

    WebView webView() {
        return find(screen.getWindow().getDecorView(), null, WebView.class);
    }

    String url() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** The string arguments of the last page call, checking it is {@code function}. */
    List<String> js(String function) {
        return jsArgs(url(), function);
    }

    /** The string arguments of the page call {@code url}, checking it is {@code function}. */
    public static List<String> jsArgs(String url, String function) {
        assertTrue(url, url.startsWith("javascript:" + function + "("));
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        for (int i = url.indexOf('(') + 1; i < url.length(); i++) {
            char c = url.charAt(i);
            if (arg == null) {
                if (c == '\'') {
                    arg = new StringBuilder();
                }
            } else if (c == '\\') {
                char next = url.charAt(++i);
                if (next == 'u') {
                    arg.append((char) Integer.parseInt(url.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    arg.append(next);
                }
            } else if (c == '\'') {
                args.add(arg.toString());
                arg = null;
            } else {
                arg.append(c);
            }
        }
        return args;
    }

    /** The page's POST of JSON to the service. */
    public static JsonObject post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JsonObject reply = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            assertEquals(reply.toString(), "0", reply.get("errCode").getAsString());
            return reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} (background tasks and the server answer meanwhile). */
    static void await(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 1500; i++) {
                idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, String text, Class<V> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().contains(text))) {
            return (V) view;
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                V found = find(group.getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
