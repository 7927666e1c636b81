/*
 * Posts a JSON string to the payment server and wraps the reply in an HttpPkg. httpPost is the
 * entry point. It uses HttpClient when a system proxy is in use without Wi-Fi and
 * HttpURLConnection otherwise, then chooses how to wrap the reply according to the command ID. The
 * last connection and the last HttpClient response are kept in fields, so that httpPost can read
 * the Body-Sign reply header afterwards and getContentLength and getContentType can inspect the
 * connection. An instance therefore carries the state of one request at a time.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpConnectWrapper {

	private HttpURLConnection httpConn = null;
	private InputStream is = null;
	private HttpPkg mHttpPkg = null;
    /**
     * Base address, which the system property pay.api.url overrides. API names are appended to it
     * directly, with no separator added.
     */
    private final static String URL = System.getProperty("pay.api.url", "http://api.market.example/");
    private Context mContext;

    private HttpClient httpClient = null;
    private HttpPost httpPost = null;
    private HttpResponse httpResponse = null;
    
	public HttpConnectWrapper(Context context) {
	    mContext = context;
    }

	/**
	 * Opens a POST connection with a text/json content type and 20-second connect and read
	 * timeouts, writes the body, and returns the connection for getHttpContent to read. On an
	 * exception it returns whatever it built so far, which is null if opening failed.
	 */
	private HttpURLConnection getConnection(String api, Hashtable headers,
                                            byte[] body, String... url) {
        HttpURLConnection httpUrlConn = null;
        String connectURL = URL + api;
        if (null != url && url.length > 0) {
            connectURL = url[0];
        }

        OutputStream os = null;
        try {
            if (isWap()) {
                // 通过系统默认代理连接
                Proxy proxy = new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(android.net.Proxy.getDefaultHost(),
                                android.net.Proxy.getDefaultPort()));
                URL connectUrl = new URL(connectURL);
                httpUrlConn = (HttpURLConnection) connectUrl.openConnection(proxy);
            } else {
                URL connectUrl = new URL(connectURL);
                httpUrlConn = (HttpURLConnection) connectUrl.openConnection();
            }
            httpUrlConn.setDoOutput(true);
            httpUrlConn.setRequestMethod("POST");
            httpUrlConn.setRequestProperty("Content-Type", "text/json");
            //设置连接超时
            httpUrlConn.setConnectTimeout(20*1000);
            //设置数据读取超时
            httpUrlConn.setReadTimeout(20*1000);

            if(headers != null){
                Enumeration enu = headers.keys();
                while (enu.hasMoreElements()) {
                    String key = (String) enu.nextElement();
                    String sign = (String) headers.get(key);
                    httpUrlConn.setRequestProperty("Body-Sign", sign);
                }
            }
            // Getting the output stream connects the request. The response is read later, in
            // getHttpContent.
            if (null != body) {
                httpUrlConn.setRequestProperty("Content-Length", Integer
                        .toString(body.length));
                os = httpUrlConn.getOutputStream();
                os.write(body, 0, body.length);
            }
        } catch (Exception e) {
        } finally {
            // Closing the output stream only ends the request body. The connection stays usable
            // for reading the response.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
        return httpUrlConn;
    }

	/**
	 * Reads the stream line by line with the platform default charset and joins the lines with no
	 * separator, so line breaks in the reply are dropped. It returns null for a null stream or a
	 * read error.
	 */
	public static String getStreamString(InputStream tInputStream) {
		if (tInputStream != null) {
			try {
				BufferedReader tBufferedReader = new BufferedReader(
						new InputStreamReader(tInputStream));
				StringBuffer tStringBuffer = new StringBuffer();
				String sTempOneLine = "";
				while ((sTempOneLine = tBufferedReader.readLine()) != null) {
					tStringBuffer.append(sTempOneLine);
				}
				return tStringBuffer.toString();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
    /**
     * Wi-Fi never counts as proxied. On any other network, or with no active network, the presence
     * of a default system proxy host decides.
     */
    private boolean isWap() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        return android.net.Proxy.getDefaultHost() != null;
    }

    /**
     * Proxy-path POST through HttpClient, with 20-second connection and socket timeouts and a
     * UTF-8 body. It returns the reply text only for status 200 and null for any other status, and
     * it wraps any exception in a RuntimeException. The response is kept in httpResponse so that
     * httpPost can look up Body-Sign afterwards.
     */
    private String postByHttpClient(String js_dz, String postData,
                                    Hashtable headers) {
        String respJason = null;
        httpPost = new HttpPost(js_dz);
        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter("charset", "UTF-8");
        int timeoutConnection = 20 * 1000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        //设置socket超时。
        int timeoutSocket = 20 * 1000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        httpClient = new DefaultHttpClient(httpParams);
        try {
                LogUtil.e("postByHttpClient UTF-8");
                httpPost.addHeader("Content-Type", "text/json");
                httpPost.addHeader("charset", "UTF-8");

                httpPost.setEntity(new StringEntity(postData.toString(),
                        "UTF-8"));

                if(headers != null){
                    Enumeration enu = headers.keys();
                    while (enu.hasMoreElements()) {
                        String key = (String) enu.nextElement();
                        String sign = (String) headers.get(key);
                        httpPost.setHeader("Body-Sign", sign);
                    }
                } 
            httpResponse = httpClient.execute(httpPost);
            if ( httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) {
                respJason = EntityUtils.toString(httpResponse.getEntity());
            }
            return respJason;
        } catch (Exception e) {
                throw new RuntimeException(e);
        }
    }

    /**
     * Content-Length of the last direct connection. It is 0 when there is no connection or the
     * header is missing or empty, and a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getContentLength() {
        int length = 0;
        if (httpConn != null) {
            String lstr = httpConn.getHeaderField("Content-Length");
            if (lstr == null || "".equals(lstr)) {
                length = 0;
            } else {
                length = Integer.parseInt(lstr);
            }
        }
        return length;
    }

    public String getContentType() {
        if (httpConn != null)
            return httpConn.getContentType();
        else
            return null;
    }

    /**
     * Returns the response stream for status 200 or 302 and otherwise throws IOException carrying
     * the code. The stream is also stored in the is field, which is closed and cleared when an
     * IOException occurs.
     */
    public InputStream getHttpContent(HttpURLConnection _httpConn)
            throws IOException {
        try {
            int returnCode = _httpConn.getResponseCode();
            if (returnCode == HttpURLConnection.HTTP_OK
                    || returnCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                is = _httpConn.getInputStream();
            } else {
                throw new IOException(
                        "connecting to the server error occurs,response code = "
                                + returnCode);
            }
        } catch (IOException ioe) {
            try {
                if (is != null) {
                    is.close();
                }
                is = null;
            } catch (Exception e) {
            }
            throw ioe;
        }
        return is;
    }

    /**
     * Returns null when the direct connection is null, and mHttpPkg otherwise. On an exception the
     * connection is disconnected and cleared, and the method falls through to return mHttpPkg.
     */
    public HttpPkg httpPost(final String api, final String postData,
                            Hashtable headers, int commandID) {
        // Checks only the default URL + api. It throws IllegalArgumentException to the caller,
        // before any network work, when that string lacks :// or does not start with http.
        HttpUtil.isLegalHttpUrl(URL + api);
        final int cmdId = commandID;
        try {
            String respJason = null;
            // Computed once and reused below, so that Body-Sign is read from the same transport
            // that carried the request.
            boolean iswapflag =isWap();
            LogUtil.e("isWap = " + iswapflag);
            if (iswapflag) {
                respJason = postByHttpClient(URL + api, postData,
                        headers);
            } else {
                httpConn = getConnection(api, headers,
                        postData.getBytes("UTF-8"));
                InputStream is = getHttpContent(httpConn);
                if (httpConn != null) {
                    respJason = getStreamString(is);
                } else {
                    return null;
                }
            }
            
            
            // Replies to commands 1025 and 1026 are wrapped without a signature. Every other reply
            // is first parsed to read its CommandID.
            if (1025 == cmdId
                || 1026 == cmdId){
                mHttpPkg = new HttpPkg(respJason);
            } else {
                BaseResponse response = new BaseResponse();
                response.parseJson(respJason);
                // A reply whose CommandID is 32768 returns at once, tagged with that ID and with
                // no signature.
                if (response.CommandID == 32768){
                    HttpPkg pkg = new HttpPkg(respJason);
                    pkg.setCommandID(32768);
                    return pkg;
                } else {
                    String bodySign = null;
                    if(iswapflag){
                        // The proxy path reads the header from the saved HttpClient response, and
                        // the direct path reads it from httpConn.
                        bodySign =httpResponse.getHeaders("Body-Sign")[0].getValue();
                    }else{
                        bodySign =httpConn.getHeaderField("Body-Sign");
                    }
                    
                    mHttpPkg = new HttpPkg(bodySign, respJason);
                }
            }
        } catch (Exception e) {
            try {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            } catch (Exception e1) {

            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                httpConn = null;
            }
        }
        return mHttpPkg;
    }
}
