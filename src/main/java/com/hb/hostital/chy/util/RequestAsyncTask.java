/*
 * Posts one list of name/value pairs as a UTF-8 url-encoded form to the address held in the string
 * resource server_url. It hands the response body, or null on any failure, to a listener on the UI
 * thread. doInBackground builds and writes the body and reads the response only on status 200;
 * onPostExecute forwards whatever that returned. Only the first list passed to execute is sent.
 */
package com.hb.hostital.chy.util;

import android.os.AsyncTask;

import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 以表单 POST 请求接口（server_url），返回响应文本，失败返回null
 */
public class RequestAsyncTask extends AsyncTask<List<NameValuePair>, Void, String> {
	private RequestListener listener;

	public interface RequestListener {
		void listener(String result);
	}

	public RequestAsyncTask(RequestListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(List<NameValuePair>... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are joined as name=value with '&' between them, e.g. a=1 and b="x y" become
			// a=1&b=x+y; a null value is sent as an empty value.
			for (NameValuePair pair : params[0]) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "utf-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "utf-8"));
			}
			URL url = new URL(MyApplication.getInstance().getString(R.string.server_url));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Connecting and reading each time out after 10 seconds; a timeout throws and ends in
			// a null result.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// With output enabled, HttpURLConnection sends the written body as a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("utf-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, yields null without the body
			// being read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until end of stream, holding the whole body in memory before
			// decoding it as UTF-8.
			for (int n; (n = in.read(buffer)) != -1;) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("utf-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The listener receives null for every kind of failure, so each callback has to handle
		// null.
		listener.listener(result);
	}
}
