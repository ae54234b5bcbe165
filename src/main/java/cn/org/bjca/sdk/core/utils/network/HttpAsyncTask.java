/*
 * Turns the params into a URL-encoded form and sends it either as a POST body or appended to the
 * URL as a GET query. The status and body become an HttpResultEntity, read from the error stream
 * from status 400 up. An IOException becomes status 0 with the exception text. The headers are
 * copied from SdkSession when the task is built, so later session changes never reach an already
 * built task. execute() runs on the shared pool, so several tasks may be in flight at once.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.os.AsyncTask;

import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the signing server in the background, with the session's headers; the reply goes to the listener
 * on the main thread (onSuccess for HTTP 200). Method 3 posts the parameters as a form; any other gets them as a
 * query.
 */
public class HttpAsyncTask extends AsyncTask<Void, Void, HttpResultEntity> {
    public static final int POST = 3;

    private final int method;
    private final String url;
    private final HashMap<String, String> params;
    private final HttpResultListener listener;
    private final Map<String, String> headers;

    public HttpAsyncTask(int method, String url, HashMap<String, String> params, HttpResultListener listener) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.listener = listener;
        // The map is copied here rather than read in doInBackground, so the request uses the
        // headers as they were on the constructing thread.
        this.headers = new HashMap<>(SdkSession.getHeaders());
    }

    public AsyncTask<Void, Void, HttpResultEntity> execute() {
        // THREAD_POOL_EXECUTOR runs tasks in parallel instead of one after another as AsyncTask's
        // serial default would.
        return executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected HttpResultEntity doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            String form = form();
            boolean post = method == POST;
            // For GET with params {a=1}, the URL becomes url + "?a=1"; with no params, or for
            // POST, the URL is used unchanged.
            conn = (HttpURLConnection) new URL(post || form.isEmpty() ? url : url + "?" + form).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Statuses below 400 (for example 200 or 302) read the normal stream, and others such
            // as 404 read the error stream; a null error stream yields an empty body.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new HttpResultEntity(status, in == null ? "" : read(in));
        } catch (IOException e) {
            LogUtils.error("HttpAsyncTask " + url, e);
            // Status 0 is never 200, so onPostExecute routes this to onFailure.
            return new HttpResultEntity(0, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(HttpResultEntity result) {
        if (listener == null) {
            return;
        }
        // Only exactly 200 counts as success; 201 or 204 also go to onFailure.
        if (result.getStatus() == HttpURLConnection.HTTP_OK) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
    }

    private String form() throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                // An ampersand goes before every pair except the first; pair order follows HashMap
                // iteration and is unspecified.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value gives "key=" with nothing after it; for example {b="x y"} encodes
                // to "b=x+y".
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 (end of stream), copying only the n bytes actually filled
        // each time.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
