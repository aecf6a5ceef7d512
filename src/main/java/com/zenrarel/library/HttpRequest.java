/*
 * Fetches a URL with a GET and returns the body decoded as UTF-8. Any status other than 200, a
 * timeout or any exception gives an empty string instead.
 */
package com.zenrarel.library;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

	/**
	 * GETs the URL and returns the body; "" on any failure, which callers read as "nothing".
	 */
	public static String makeHttpRequest(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and on each blocking read, so a stalled server
			// yields "" rather than hanging the caller.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0)
				body.write(buffer, 0, read);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
