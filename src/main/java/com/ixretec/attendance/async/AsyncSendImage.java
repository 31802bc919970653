package com.ixretec.attendance.async;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.utils.PacificCustomLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
import okio.Okio;

/**
 * Posts a multipart form: the "data" text part with the JSON, then one image part named "image".
 * The image is the given bytes, or else the file at imagePath (a content URI when a Context is
 * given); with neither, only "data" is sent. Header map entries (always "task") go as HTTP
 * headers. The callback gets the body on HTTP 200, the text "timeout" when the request timed out,
 * and null otherwise.
 */
public class AsyncSendImage extends AsyncTask<Void, Void, String> {

    static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

    private final Context context;
    private final String fileName;
    private final String imagePath;
    private final byte[] image;
    private final ParserCallbackInterface callbackForAsync;
    private final String typeOfRequest;
    private final String requestUrl;
    private final Map<String, String> headerMap;
    private final String requestData;
    private final OkHttpClient okHttpClient;

    public AsyncSendImage(String imagePath, ParserCallbackInterface callbackForAsync, String typeOfRequest,
                          String requestUrl, HashMap<String, String> headerMap, String requestData) {
        this(null, null, imagePath, null, callbackForAsync, typeOfRequest, requestUrl, headerMap, requestData);
    }

    public AsyncSendImage(Context context, String imagePath, ParserCallbackInterface callbackForAsync, String typeOfRequest,
                          String requestUrl, HashMap<String, String> headerMap, String requestData) {
        this(context, null, imagePath, null, callbackForAsync, typeOfRequest, requestUrl, headerMap, requestData);
    }

    /**
     * image is sent under the file name of imagePath.
     */
    public AsyncSendImage(Context context, String imagePath, byte[] image, ParserCallbackInterface callbackForAsync,
                          String typeOfRequest, String requestUrl, HashMap<String, String> headerMap, String requestData) {
        this(context, null, imagePath, image, callbackForAsync, typeOfRequest, requestUrl, headerMap, requestData);
    }

    /**
     * fileName names the image part; an empty one falls back to the name of imagePath, then
     * "image.jpg".
     */
    public AsyncSendImage(Context context, String fileName, String imagePath, byte[] image, ParserCallbackInterface callbackForAsync,
                          String typeOfRequest, String requestUrl, HashMap<String, String> headerMap, String requestData) {
        super();
        this.context = context;
        this.fileName = fileName;
        this.imagePath = imagePath;
        this.image = image;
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
            addImages(body);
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

    /**
     * The image part, when there is an image; AsyncSendMultipleImage sends several instead.
     */
    protected void addImages(MultipartBody.Builder body) throws IOException {
        byte[] bytes = readImage();
        if (bytes != null) {
            body.addFormDataPart("image", partName(), RequestBody.create(MEDIA_TYPE_IMAGE, bytes));
        }
    }

    /**
     * The bytes to upload, or null when there is no image.
     */
    private byte[] readImage() throws IOException {
        if (image != null && image.length > 0) {
            return image;
        }
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        InputStream in;
        if (context != null && imagePath.startsWith("content:")) {
            in = context.getContentResolver().openInputStream(Uri.parse(imagePath));
        } else {
            File file = new File(imagePath);
            if (!file.isFile()) {
                return null;
            }
            in = new FileInputStream(file);
        }
        try {
            return Okio.buffer(Okio.source(in)).readByteArray();
        } finally {
            in.close();
        }
    }

    private String partName() {
        if (fileName != null && !fileName.isEmpty()) {
            return fileName;
        }
        if (imagePath != null && !imagePath.isEmpty()) {
            return new File(imagePath).getName();
        }
        return "image.jpg";
    }
}
