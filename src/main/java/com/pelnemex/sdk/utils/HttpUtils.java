/*
 * Sends blocking HTTP requests with HttpURLConnection and returns the response body as a string.
 * Any non-200 status or exception returns an empty string, which callers treat as failure. httpGet
 * appends parameters to the URL as a query string; httpPostMultipart writes text fields and then
 * file contents as multipart/form-data parts. Both use 3-second timeouts, apply optional headers
 * and always disconnect in finally. Both must run off the main thread, since Android rejects
 * network I/O there.
 */
package com.pelnemex.sdk.utils;

import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HttpUtils {
    /**
     * One boundary is generated per process and shared by every multipart request. It must not
     * appear inside any part's content.
     */
    private final static String BOUNDARY = UUID.randomUUID().toString();

    /**
     * Reads to the end of the stream and closes it. The bytes are decoded with the platform
     * default charset.
     */
    private static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        is.close();
        String response = bout.toString();
        bout.close();
        return response;
    }

    /**
     * param must be non-null; header may be null.
     */
    public static String httpGet(String url, Map param, Map header) {
        HttpURLConnection connection = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            //遍历参数
            if (param.keySet().size() > 0) {
                // Each pair is appended as given in the form key=value&, leaving a trailing "&".
                // Example: {a=1, b=2} yields url?a=1&b=2&, in the map's iteration order.
                sb.append("?");
                for (Object key : param.keySet()) {
                    sb.append(key).append("=").append(param.get(key)).append("&");
                }
            }
            url = sb.toString();
            URL mUrl = new URL(url);
            connection = (HttpURLConnection) mUrl.openConnection();
            connection.setRequestMethod("GET");
            if (header != null) {
                for (Object entry : header.entrySet()) {
                    connection.setRequestProperty(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
                }
            }
            // Both timeouts are in milliseconds.
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(3000);

            // getResponseCode() sends the request. Only exactly 200 returns a body, so other 2xx
            // codes also count as failure.
            int statusCode = connection.getResponseCode();
            if (statusCode == 200) {
                InputStream inputStream = connection.getInputStream();
                return readStream(inputStream);
            } else {
                WXCastLog.d("HttpUtils", "response status is " + statusCode);
            }
        } catch (Exception e) {
            WXCastLog.d("HttpUtils", "http get Exception " + e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    public static String httpPostMultipart(String url, Map param, Map header, List<File> files) {
        HttpURLConnection connection = null;
        try {
            URL mUrl = new URL(url);
            connection = (HttpURLConnection) mUrl.openConnection();
            connection.setRequestMethod("POST");
            if (header != null) {
                for (Object entry : header.entrySet()) {
                    connection.setRequestProperty(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
                }
            }
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(3000);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // This boundary must match the one that delimits every part below.
            connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary="
                    + BOUNDARY);

            // request text params
            connection.setDoOutput(true);
            // Each text field becomes one part: delimiter line, headers, blank line, value, CRLF.
            // All fields are built in memory and written as UTF-8 before any file part.
            StringBuilder requestBody = new StringBuilder();
            for (Object entry : param.entrySet()) {
                requestBody.append("--");
                requestBody.append(BOUNDARY);
                requestBody.append("\r\n");
                requestBody.append("Content-Disposition: form-data; name=\"" + ((Map.Entry) entry).getKey() + "\"\r\n");
                requestBody.append("Content-Type: text/plain; charset=utf-8\r\nContent-Transfer-Encoding: 8bit\r\n");
                requestBody.append("\r\n");
                requestBody.append(((Map.Entry) entry).getValue());
                requestBody.append("\r\n");
            }

            //输出请求参数
            DataOutputStream outputStream = new DataOutputStream(connection
                    .getOutputStream());
            outputStream.write(requestBody.toString().getBytes("UTF-8"));
            outputStream.flush();

            //request file
            StringBuilder fileRequestParams = new StringBuilder();

            // For each file, the loop writes its part header, streams its bytes in 1 KB chunks,
            // then writes the CRLF that ends the part. Content-Length is the file size in bytes.
            for (File fileToUpload : files) {
                // each file part gets its own header
                fileRequestParams.setLength(0);
                fileRequestParams.append("--");
                fileRequestParams.append(BOUNDARY);
                fileRequestParams.append("\r\nContent-Disposition: form-data; name=\"" + "files\"; filename=\"");
                fileRequestParams.append(fileToUpload.getName() + "\"\r\n");
                fileRequestParams.append("Content-Type: text/plain\r\nContent-Length: ");
                fileRequestParams.append(fileToUpload.length() + "\r\nContent-Transfer-Encoding: 8bit\r\n");
                fileRequestParams.append("\r\n");

                // writeBytes keeps only the low byte of each char, so these headers, including the
                // file name, go out one byte per char.
                outputStream.writeBytes(fileRequestParams.toString());
                outputStream.flush();
                InputStream localInput = new FileInputStream(fileToUpload);

                byte[] buffer = new byte[1024];
                int len;
                while ((len = localInput.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                localInput.close();
                outputStream.writeBytes("\r\n");
            }
            // The closing delimiter has a trailing "--" and tells the server that no more parts
            // follow.
            outputStream.writeBytes("--" + BOUNDARY + "--\r\n");

            outputStream.flush();
            outputStream.close();

            // The body is complete once the stream is closed, and getResponseCode() then waits for
            // the reply.
            int statusCode = connection.getResponseCode();
            if (statusCode == 200) {
                InputStream inputStream = connection.getInputStream();
                return readStream(inputStream);
            } else {
                // On a non-200 status the error body is read only for the log, and the method
                // still returns an empty string.
                WXCastLog.d("HttpUtils", "response status is " + statusCode + ", msg:" + readStream(connection.getErrorStream()));
            }
        } catch (Exception e) {
            WXCastLog.d("HttpUtils", "http post Exception " + e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }
}
