package cn.org.bjca.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

/**
 * Plays the signing server's certificate pages, which a WebView can't run under Robolectric: opens the
 * certificate screen through BJCASDK.startDoctor and makes the page's calls on its bridge (window.android),
 * with what the stand-in signing server answers. Needs a started StandInServer that the JVM points at, and
 * READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE granted (else the SDK's screens open the permission screen first).
 * For an app test: {@code CertPage.enrolContainer(activity, holder, pin)}, then after the app's signRecipe
 * {@code CertPage.runSigning(activity, pin)} and hand its result to the activity.
 */
public final class CertPage {
    private static final String SERVER = "http://doctor.signing.example/";
    public final CertMainActivity screen;
    public final WebView web;
    public final JSInterface android;

    private CertPage(CertMainActivity screen) {
        this.screen = screen;
        this.web = find((ViewGroup) screen.getWindow().getDecorView());
        this.android = (JSInterface) shadowOf(web).getJavascriptInterface("android");
    }

    /** Opens the certificate screen from {@code caller} the way the app does (startDoctor). */
    public static CertPage open(Activity caller) {
        BJCASDK.getInstance().startDoctor(caller, "client-1");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return new CertPage(Robolectric.buildActivity(CertMainActivity.class, intent).setup().get());
    }

    /** Enrols a container certificate for {@code holder} under {@code pin} and sets the holder's stamp. */
    public static CertPage enrolContainer(Activity caller, String holder, String pin) {
        CertPage page = open(caller);
        page.enrol(holder, pin, "SN-" + holder.hashCode(), true);
        return page;
    }

    /** The page's steps: key pair (106), certificate from the server, import (107) and, if asked, the stamp (109). */
    public JsonObject enrol(String holder, String pin, String envsn, boolean stamp) {
        JsonObject keys = call(() -> android.generateKeyPair(json("envsn", envsn, "alg", "RSA", "pin", pin)));
        check(keys);
        JsonObject issued = post("cert/issue", json("name", holder, "pubKey", keys.get("pubKey").getAsString()));
        JsonObject imported = call(() -> android.importCert(json("pin", pin, "envsn", envsn,
                "cert", issued.getAsJsonObject("data").get("cert").getAsString())));
        check(imported);
        if (stamp) {
            JsonObject s = post("cert/stamp", json("openId", imported.get("openId").getAsString()))
                    .getAsJsonObject("data");
            check(call(() -> android.setStamp(json("stampPic", s.get("stampPic").getAsString(),
                    "stampValue", s.get("stampValue").getAsString(), "cookie", s.get("cookie").getAsString()))));
        }
        return imported;
    }

    /** Makes one bridge call and returns what it sent back to the page's callback(json). */
    public JsonObject call(Runnable bridgeCall) {
        String before = shadowOf(web).getLastLoadedUrl();
        bridgeCall.run();
        waitFor(() -> {
            String url = shadowOf(web).getLastLoadedUrl();
            return url != null && !url.equals(before) && url.startsWith("javascript:callback(");
        });
        String url = shadowOf(web).getLastLoadedUrl();
        return JsonParser.parseString(url.substring("javascript:callback(".length(), url.length() - 1))
                .getAsJsonObject();
    }

    /**
     * Runs the signing screen that {@code caller} started last (signRecipe, qrSignRecipe, signBatch) to its end,
     * typing {@code pin} into the PIN dialog when one shows (null: cancels the dialog). The finished screen: its result code and intent.
     */
    public static SignDataActivity runSigning(Activity caller, String pin) {
        SignDataActivity screen = startSigning(caller);
        waitFor(() -> screen.isFinishing() || (screen.mMaterialDialog != null
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        if (!screen.isFinishing()) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(pin);
            dialog.getButton(pin == null ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(screen::isFinishing);
        }
        return screen;
    }

    /** Creates the signing screen that {@code caller} started last. */
    public static SignDataActivity startSigning(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SignDataActivity.class, intent).setup().get();
    }

    /** The signBack result of a finished signing screen. */
    public static ResultBean result(SignDataActivity screen) {
        return new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("signBack"), ResultBean.class);
    }

    /** A post to the stand-in signing server, as the page's script makes it. */
    public static JsonObject post(String path, String jsonMap) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("jsonMap=" + URLEncoder.encode(jsonMap, "UTF-8")).getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A JSON object of string pairs. */
    public static String json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o.toString();
    }

    /** Runs the main looper until {@code done} holds (background requests post their replies there). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void check(JsonObject result) {
        if (!"0".equals(result.get("status").getAsString())) {
            throw new AssertionError("page step failed: " + result);
        }
    }

    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup) {
                WebView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
