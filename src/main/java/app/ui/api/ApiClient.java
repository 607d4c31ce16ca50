package app.ui.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the promotion server. The host below is a placeholder: a run reaches a server
 * through the JVM's proxy setting (http.proxyHost, http.proxyPort), see the README.
 */
public class ApiClient {
    public static final String BASE_URL = "http://promo.example/api/";

    public interface ApiCallback {
        void onSuccess(int code, String body);

        void onFailure(int code, String body);
    }

    /**
     * Fetches BASE_URL + path on the calling thread: a GET, or with post set a POST that sends
     * params as its body. onSuccess gets a 2xx answer with a body, onFailure everything else,
     * code 0 when no answer came.
     */
    public static void request(String params, String path, boolean post, ApiCallback callback) {
        int code = 0;
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                body = bytes.toString("UTF-8");
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (code >= 200 && code < 300 && body != null && body.length() > 0) {
            callback.onSuccess(code, body);
        } else {
            callback.onFailure(code, body);
        }
    }
}
