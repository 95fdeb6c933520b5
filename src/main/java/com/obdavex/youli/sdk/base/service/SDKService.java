/*
 * post builds the URL at once, then sends a form-encoded POST on a new thread per call, so posts
 * made together can finish in any order. request returns the parsed JSON answer, or null on any
 * exception, and post hands that to the callback through a Handler on the main looper, so
 * callbacks always run on the main thread. A null callback makes the post fire and forget.
 */
package com.obdavex.youli.sdk.base.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obdavex.youli.sdk.base.config.SDKConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Talks to the platform/data server at FY_SERVER_URL. Each request runs off the main thread and
 * its answer comes back on the main looper.
 */
public class SDKService {
	public interface Callback {
		/** result is the server's JSON answer, or null when the server refused or failed. */
		void onResult(JSONObject result);
	}

	public static void post(final String path, final Map<String, String> params,
			final Callback callback) {
		// the server is the one set at the time of the call
		final String url = SDKConfig.FY_SERVER_URL + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject result = request(url, params);
				if (callback != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callback.onResult(result);
						}
					});
				}
			}
		}).start();
	}

	private static JSONObject request(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// A null value is dropped with its key, so a null uid is absent rather than sent
				// empty.
				if (param.getValue() == null) {
					continue;
				}
				if (body.length() > 0) {
					body.append('&');
				}
				// Both sides are URL-encoded as UTF-8, e.g. product "60 gems" and amount "6" give
				// product=60+gems&amount=6, in the map's iteration order.
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// a refusal (HTTP 4xx) throws here
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream and, with a 4096-byte buffer, never 0, so
			// the loop ends only at the end of the answer.
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			// An answer that is not a JSON object throws JSONException, which the catch below also
			// turns into null.
			return new JSONObject(answer.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("FYSDK", "request " + url + " failed: " + e);
			return null;
		}
	}
}
