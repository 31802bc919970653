package com.ixretec.attendance.async;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.utils.PacificCustomLog;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a multipart form: the "data" text part with the JSON, then one "image[]" part per path, in
 * the order given. A slot whose path is empty or names no file still gets a part, with an empty
 * file name and no content, so the server can tell the slots apart by position. Header map
 * entries (always "task") go as HTTP headers. The callback gets the body on HTTP 200, the text
 * "timeout" when the request timed out, and null otherwise.
 */
public class AsyncSendMultipleImage extends AsyncTask<Void, Void, String> {

    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

    private final String[] imagePaths;
    private final ParserCallbackInterface callbackForAsync;
    private final String typeOfRequest;
    private final String requestUrl;
    private final Map<String, String> headerMap;
    private final String requestData;
    private final OkHttpClient okHttpClient;

    public AsyncSendMultipleImage(String[] imagePaths, ParserCallbackInterface callbackForAsync, String typeOfRequest,
                                  String requestUrl, HashMap<String, String> headerMap, String requestData) {
        super();
        this.imagePaths = imagePaths;
        this.callbackForAsync = callbackForAsync;
        this.typeOfRequest = typeOfRequest;
        this.requestUrl = requestUrl;
        this.headerMap = headerMap;
        this.requestData = requestData;
        // Like AsyncFormRequest: one minute per stage and no automatic resend of the POST.
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .callTimeout(1, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .build();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Only "POST" sends anything; any other type gives the callback null.
        if (!"POST".equals(typeOfRequest)) {
            return null;
        }
        try {
            Headers.Builder headers = new Headers.Builder();
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    headers.add(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody.Builder body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", requestData);
            if (imagePaths != null) {
                for (String path : imagePaths) {
                    File file = path == null || path.isEmpty() ? null : new File(path);
                    if (file != null && file.isFile()) {
                        body.addFormDataPart("image[]", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));
                    } else {
                        body.addFormDataPart("image[]", "", RequestBody.create(MEDIA_TYPE_IMAGE, new byte[0]));
                    }
                }
            }
            PacificCustomLog.error("image request", requestData);
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .headers(headers.build())
                    .post(body.build())
                    .build();
            try (Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))) {
                if (response.code() == 200 && response.body() != null) {
                    return response.body().string();
                }
                PacificCustomLog.error("error", response.code() + "");
                return null;
            }
        } catch (InterruptedIOException e) {
            // OkHttp reports connect, read and call timeouts this way.
            PacificCustomLog.error(e);
            return "timeout";
        } catch (SocketException e) {
            PacificCustomLog.error(e);
            return e.getMessage() != null && e.getMessage().toLowerCase().contains("timeout") ? "timeout" : null;
        } catch (Exception e) {
            PacificCustomLog.error(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        callbackForAsync.run(result);
    }
}
