package com.cqjoin.jqapi.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the HTTP helper of the jqapi client library (com.cqjoin.jqapi, not served by any registry), as
 * ServiceApi calls it: a form POST of text fields, multipart/form-data when files come with them, returning the
 * reply body as text (UTF-8).
 */
public class HttpUtil {

	private static final int TIMEOUT_MS = 30000;

	public static Object post(Map<String, String> fields, Map<String, File> files, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		byte[] body;
		if (files == null || files.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			body = urlEncoded(fields).getBytes("UTF-8");
		} else {
			String boundary = "----jqapi" + Long.toHexString(System.nanoTime());
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			body = multipart(fields, files, boundary);
		}
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		int status = conn.getResponseCode();
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		try {
			String text = in == null ? "" : new String(readAll(in), "UTF-8");
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url + ": " + text);
			}
			return text;
		} finally {
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
	}

	private static String urlEncoded(Map<String, String> fields) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (fields != null) {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] multipart(Map<String, String> fields, Map<String, File> files, String boundary)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (fields != null) {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
				out.write((e.getValue() == null ? "" : e.getValue()).getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			File file = e.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				out.write(readAll(in));
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
