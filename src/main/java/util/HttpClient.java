/*
 * Joins the params into one encoded string, places it according to the method, and returns the
 * response body. Any method other than GET or POST sends no params at all.
 */
package util;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends the params form-encoded, in the query for "GET" and in the body for "POST", and returns
 * the response body.
 */
public class HttpClient {
	public String makeHttpRequest(String url, String method, List<NameValuePair> params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (NameValuePair param : params) {
			// Separators go only between pairs, so an empty params list leaves the query empty and
			// the URL untouched.
			if (query.length() > 0) query.append('&');
			query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		if (method.equals("GET") && query.length() > 0) {
			// A URL that already has a query, such as one ending in ?x=1, gets &k=v appended
			// instead of a second question mark.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		if (method.equals("POST")) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(query.toString().getBytes("UTF-8"));
			}
		}
		// For error status codes, HttpURLConnection throws an IOException here instead of
		// returning the error body.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Runs after the read or after any failure, so the connection is released either way.
			connection.disconnect();
		}
	}
}
