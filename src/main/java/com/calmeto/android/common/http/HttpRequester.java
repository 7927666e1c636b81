package com.calmeto.android.common.http;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * a general http requester
 * 
 */
public final class HttpRequester {
	/**
	 * send request to {@code targetUrl} using {@code method} with
	 * {@code params} for contents
	 * 
	 * @param targetUrl
	 *            remote server for connection, may already carry a query
	 * @param params
	 *            content for sending to server, joined to the query of
	 *            {@code targetUrl}. if {@code method} is "GET", the query is
	 *            appended to the url, if "POST", it is sent as the body.
	 * @param method
	 *            either "GET" or "POST"
	 * @param cookie
	 *            session id sent as JSESSIONID cookie, may be null
	 * @return {@code HttpResult} with connection results, such as timeout or
	 *         normal with response.
	 */
	public static HttpResult sendRequest(String targetUrl, String params, String method, String cookie) {
		// A null or blank url returns a failure result with flag 0 instead of throwing.
		if (targetUrl == null || targetUrl.trim().length() == 0) {
			return new HttpResult("invalid targetUrl : " + targetUrl, (byte) 0);
		}
		targetUrl = targetUrl.trim();
		{
			String lowerUrl = targetUrl.toLowerCase();
			if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://"))
				targetUrl = "http://" + targetUrl;
		}
		if (params != null)
			params = params.trim();
		if (method != null) {
			method = method.toUpperCase();
		}
		// The method is matched without regard to case. Anything other than GET or POST fails
		// before a connection is opened.
		if (method == null || (!method.equals("POST") && !method.equals("GET"))) {
			return new HttpResult("invalid http method : " + method, (byte) 0);
		}

		// parse url if it has some request parameters

		String originalParams = "";
		String originalTargetURL = targetUrl;
		{
			// Splits at the first '?' only. For example, a url ending "p?a=1" with params "b=2"
			// gives base "...p" and joined query "a=1&b=2".
			int indexOf = targetUrl.indexOf("?");
			if (indexOf != -1) {
				originalTargetURL = targetUrl.substring(0, indexOf);
				originalParams = targetUrl.substring(indexOf + 1);
			}
		}
		targetUrl = originalTargetURL;
		{
			if (params != null && params.trim().length() != 0) {

				if (originalParams.trim().length() > 0) {
					originalParams = originalParams + "&" + params;
				} else {
					originalParams = originalParams + params;
				}
			}
		}

		// add content in url
		StringBuffer urlString = new StringBuffer(targetUrl);
		{
			urlString.append(originalParams.trim().length() == 0 ? "" : ("?" + originalParams));
		}

		// start send http request
		final int MAX_RESPONSE_LENGTH = 500000;
		StringBuffer ret = new StringBuffer(10000);
		HttpURLConnection conn = null;
		try {
			// set up connection properties
			URL url = null;
			// POST connects to the bare url because the joined query travels in the body.
			if (method.equals("POST"))
				url = new URL(targetUrl);
			else
				url = new URL(urlString.toString());

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=GBK");
			if (cookie != null && cookie.length() > 0)
				conn.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
			else
				conn.setRequestProperty("set-cookie", "");
			// Only POST has a body; a GET with output enabled is sent as POST.
			conn.setDoOutput(method.equals("POST"));
			conn.setDoInput(true);
			conn.setAllowUserInteraction(false);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			// 20 s to connect and 30 s per read. A read timeout ends up in the
			// SocketTimeoutException handler as result 1.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);

			// send http POST content
			if (method.equals("POST")) {
				OutputStream os = conn.getOutputStream();
				OutputStreamWriter osw = new OutputStreamWriter(os, "GBK");
				osw.write(originalParams);
				osw.flush();
				osw.close();
			}

			// An error status has no input stream to read, so the code is taken first.
			int responseCode = conn.getResponseCode();
			// receive http response
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
				BufferedReader br = new BufferedReader(new InputStreamReader(bis, "GBK"));
				String line = null;
				// Line breaks are dropped. Reading stops once the text passes 500000 chars, so a
				// result can exceed that by at most one line.
				while ((line = br.readLine()) != null) {
					ret.append(line);
					if (ret.length() > MAX_RESPONSE_LENGTH)
						break;
				}
			}
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
				return new HttpResult(ret.toString());
			// 408 and 504 count as timeout (1). Any other non-200 status gives 2.
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
				// timeout
				return new HttpResult(1);
			}
			// other failure
			return new HttpResult(2);
		} catch (SocketTimeoutException se) {
			return new HttpResult(1);
		} catch (Exception e) {
			// Any other failure returns its message with flag 0.
			return new HttpResult(e.toString(), (byte) 0);
		} finally {
			// Runs on every return path, including the returns inside the try.
			if (conn != null)
				conn.disconnect();
		}

	}
}
