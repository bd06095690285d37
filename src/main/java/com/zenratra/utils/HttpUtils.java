/*
 * Opens one connection per call and writes the body as UTF-8. It returns the body of a 200 answer
 * decoded as UTF-8. Any other status becomes an HttpError that keeps the status, and connection
 * problems surface as IOException.
 */
package com.zenratra.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDKs' one HTTP call: POSTs JSON text and returns the answer's text.
 */
public class HttpUtils {

    /**
     * Thrown for an answer whose status is not 200.
     */
    public static class HttpError extends IOException {
        public final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take 5 s and each read 10 s. A timeout throws SocketTimeoutException,
        // which is an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        // Enabling output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Only 200 passes: a 201 or 204 is reported as an error too, and its body is never read.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new HttpError(status, "HTTP " + status + " " + connection.getResponseMessage());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
