/*
 * Two static helpers over HttpURLConnection: a reachability probe and a POST to the service.
 * postRequest encodes the body, sends it, reads the whole reply as UTF-8 and maps it with
 * JSONUtils to the requested type. Instead of throwing, each failure path builds an error reply
 * through failure.
 */
package cn.org.bjca.signet.helper.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import cn.org.bjca.signet.SignetConfig;

/**
 * HTTP to the signing service (SERVICE_URL). Replies are JSON; a failed request gives a reply with errCode "-1".
 */
public class HTTPUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** Whether {@code url} answers at all. */
	public static boolean netWorkAvaliable(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// Any status, even 404 or 500, counts as reachable; only a failure to connect or read
			// within 5 s gives false.
			connection.getResponseCode();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** POSTs {@code body} (a String as is, else its JSON) to SERVICE_URL + {@code relativePath}. */
	public static <T> T postRequest(String relativePath, Object body, Class<T> type) {
		HttpURLConnection connection = null;
		try {
			byte[] bytes = (body instanceof String ? (String) body : JSONUtils.Object2JSON2(body)).getBytes(UTF8);
			connection = (HttpURLConnection) new URL(SignetConfig.getSignetConfigInfo("SERVICE_URL") + relativePath).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The content type follows the body: a String is sent as text/plain, and anything else
			// as JSON.
			connection.setRequestProperty("Content-Type", body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(bytes);
			out.close();
			// Any status other than 200, including other 2xx codes, becomes an error naming the
			// status; for example, 503 gives 服务器错误(503).
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return failure("服务器错误(" + connection.getResponseCode() + ")", type);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The loop ends at end of stream (-1); with a 4096-byte buffer, read does not return 0
			// here.
			for (int n; (n = in.read(buf)) > 0; ) {
				reply.write(buf, 0, n);
			}
			in.close();
			T result = JSONUtils.JSON2Object(new String(reply.toByteArray(), UTF8), type);
			// A null mapping result is replaced by the 服务器无应答 error reply.
			return result != null ? result : failure("服务器无应答", type);
		} catch (Exception e) {
			// Any exception, whether from connecting, writing, reading or mapping, yields the same
			// generic error.
			return failure("网络异常", type);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static <T> T failure(String message, Class<T> type) {
		// The error JSON is built by concatenation; every message passed in is a fixed string or
		// one carrying only a status number, so none contains quotes.
		return JSONUtils.JSON2Object("{\"errCode\":\"-1\",\"errMsg\":\"" + message + "\"}", type);
	}
}
