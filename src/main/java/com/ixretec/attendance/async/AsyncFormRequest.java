/*
 * Sends one multipart form POST off the main thread with OkHttp and hands the outcome to a
 * ParserCallbackInterface on the main thread. The constructor builds a client with one-minute
 * limits. doInBackground copies the header map onto the request, posts requestData as a single
 * "data" form field, and records the HTTP code in status and the body in resultOfRequest.
 * onPostExecute passes the body to the callback only for status 200, and null in every other case.
 * Any request type other than "POST" sends nothing and also ends in a null callback.
 */
package com.ixretec.attendance.async;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.utils.PacificCustomLog;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncFormRequest extends AsyncTask<Void, Void, String> {
    Context context;
    private final String requestUrl;
    private final String requestData;
    private final ParserCallbackInterface callbackForAsync;
    /**
     * Stays null unless a 2xx body is read or an error path sets it to "timeout"; onPostExecute
     * reads it together with status.
     */
    private String resultOfRequest = null;
    private String typeOfRequest;
    private final Map<String, String> headerMap;
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("*");
    private OkHttpClient okHttpClient;
    /**
     * Starts as "400" until a response or an error path replaces it, so a request that never runs
     * still ends as a failure in onPostExecute.
     */
    private String status = "400";

    public AsyncFormRequest(Context context, ParserCallbackInterface callbackForAsync, String typeOfRequest, final String requestUrl,
                            HashMap<String, String> headerMap, final String requestData) {
        super();
        this.context = context;
        this.callbackForAsync = callbackForAsync;
        this.typeOfRequest = typeOfRequest;
        this.requestUrl = requestUrl;
        this.headerMap = headerMap;
        this.requestData = requestData;
        setOkHttpClient();
    }

    public AsyncFormRequest(ParserCallbackInterface callbackForAsync, String typeOfRequest, final String requestUrl,
                            HashMap<String, String> headerMap, final String requestData) {
        super();
        this.context = context;
        this.callbackForAsync = callbackForAsync;
        this.typeOfRequest = typeOfRequest;
        this.requestUrl = requestUrl;
        this.headerMap = headerMap;
        this.requestData = requestData;
        setOkHttpClient();

    }

    private void setOkHttpClient() {
        // Each phase may take up to a minute, and callTimeout also caps the whole call at one
        // minute; with retries off, a failed connection surfaces as an exception instead of being
        // retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .callTimeout(1, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false);

        okHttpClient = builder.build();

    }

    @Override
    protected String doInBackground(Void... voids) {
        MultipartBody multiBody = null;
        Request request = null;

        try {
            // A null type skips the request entirely, and the task returns null.
            if (typeOfRequest != null) {
                Headers.Builder h = new Headers.Builder();

                if (headerMap != null) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        h.add(entry.getKey(), entry.getValue());
                        PacificCustomLog.debug("header ", entry.getKey() + "  " + entry.getValue());
                    }

                }


                if ("POST".equals(typeOfRequest)) {

                    // The whole payload travels as one form field named "data"; no file part is
                    // added.
                    multiBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("data", requestData)
                            .build();
                    PacificCustomLog.error("image request",requestData);
                    request = new Request.Builder()
                            .url(requestUrl)
                            .headers(h.build())
                            .post(multiBody)
                            .build();
                    // Runs synchronously on the background thread; FirebasePerfOkHttpClient wraps
                    // the call so Firebase Performance Monitoring records it.
                    Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));

                    // isSuccessful covers codes 200 to 299, but onPostExecute accepts only "200":
                    // a 201 reply stores its body here yet still reaches the callback as null.
                    if (response.isSuccessful()) {
                        status = String.valueOf(response.code());
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        resultOfRequest = response.body().string();
                        PacificCustomLog.error("success", resultOfRequest);
                    } else {
                        status = String.valueOf(response.code());
                        // On a code outside the 2xx range the body is only logged, and
                        // resultOfRequest stays null.
                        PacificCustomLog.error("error", response.body().string());
                    }
                }

            }
        } catch (SocketException se) {
            // The messages are checked in order: timeout, connect and failed all map to "420" with
            // resultOfRequest set to "timeout", and any other socket error maps to "421".
            if (se.getMessage().toLowerCase().contains("timeout")) {
                resultOfRequest = "timeout";
                PacificCustomLog.error(se);
                status = "420";
                return "420";
            } else if (se.getMessage().toLowerCase().contains("connect")) {
                resultOfRequest = "timeout";
                PacificCustomLog.error(se);
                status = "420";
                return "420";
            } else if (se.getMessage().toLowerCase().contains("failed")) {
                resultOfRequest = "timeout";
                PacificCustomLog.error(se);
                status = "420";
                return "420";
            } else {
                status = "421";
                return "421";
            }


        } catch (IOException e) {
            // SocketException is an IOException, so it must be caught first; every other I/O
            // failure maps to "421".
            PacificCustomLog.error(e);
            status = "421";
            return "421";
        } catch (Exception e) {

            PacificCustomLog.error(e);
            status = "440";
            // Any other exception maps to "440"; a timeout message also sets resultOfRequest to
            // "timeout", but both branches return the same code.
            if (e.getMessage().toLowerCase().contains("timeout")) {
                resultOfRequest = "timeout";
                return "440";
            } else {
                return "440";
            }

        }
        // On the normal path this returns the body or null; only the error paths return a numeric
        // code string.
        return resultOfRequest;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only this branch delivers data, and it needs status to be exactly "200" with a body
        // already read. The later branches compare resultOfRequest with the code strings, and each
        // of them, like the final else, passes null.
        if (resultOfRequest != null && status.equals("200")) {
            callbackForAsync.run(result);
        } else if ("420".equals(resultOfRequest)) {
            callbackForAsync.run(null);
        } else if ("421".equals(resultOfRequest)) {
            callbackForAsync.run(null);
        } else if ("440".equals(resultOfRequest)) {
            callbackForAsync.run(null);
        } else {
            callbackForAsync.run(null);
        }


    }


}
