/*
 * Runs one HTTP GET or POST off the main thread with OkHttp, optionally behind a modal progress
 * dialog, and hands the outcome to a ParserCallbackInterface on the main thread. The constructor
 * builds the client and onPreExecute shows the dialog. doInBackground builds and sends the
 * request, recording the HTTP code in status and the body in resultOfRequest. onPostExecute reads
 * status to decide whether the callback gets the raw body or a {"status": code} JSON object. A
 * static failure counter is shared by every instance: doInBackground uses it to bound
 * self-retries, and onPostExecute uses it to cancel upload timers after repeated failures.
 */
package com.ixretec.attendance.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.serversync.UploadDataServerService;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.ToastUtils;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncRequest extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final ParserCallbackInterface callbackForAsync;
    private String typeOfRequest;
    private final String requestUrl;
    private final Map<String, String> headerMap;
    private final JSONObject requestData;
    /**
     * Set only from the body of a successful response, so a request that fails hands null to
     * onPostExecute unless a nested retry filled it in.
     */
    private String resultOfRequest=null;
    /**
     * Starts as "400" and is overwritten with the code of any response. It becomes "440" after a
     * non-timeout exception and null after a timeout, and onPostExecute treats exactly "200" as
     * success.
     */
    private String status="400";
    private final Boolean showingProgressBar;
    private final String progressMessage;
    private ProgressDialog progressDialog;
    RequestBody body;
    private OkHttpClient okHttpClient;
    Response response;
    private  String[] pathSegment;
    Iterator<String> iterator;
    private static final int maxRequests = 20;
    private static final int maxRequestsPerHost  = 5;
    /**
     * Because it is static, this count is shared by every AsyncRequest and carries over between
     * tasks; it is reset to 0 only in onPostExecute once it reaches 2.
     */
    private static int maxExceptions=0;
    Request request ;

    /**
     * pathSegment and the query parameters from requestData apply only to GET; POST sends
     * requestData as a JSON body and ignores pathSegment.
     */
    public AsyncRequest(Context context, ParserCallbackInterface callbackForAsync, String typeOfRequest, String requestUrl, HashMap<String, String> headerMap, JSONObject requestData, Boolean showingProgressBar, String progressMessage, String[] pathSegment) {
        this.context = context;
        this.callbackForAsync = callbackForAsync;
        this.typeOfRequest = typeOfRequest;
        this.requestUrl = requestUrl;
        this.headerMap = headerMap;
        this.requestData = requestData;
        this.showingProgressBar = showingProgressBar;
        this.progressMessage = progressMessage;
        this.pathSegment= pathSegment;
        setOkHttpClient();

    }

    /**
     * Each instance gets its own client with one-minute limits per phase and for the whole call;
     * retryOnConnectionFailure(false) stops OkHttp from retrying a failed connection on its own.
     */
    private void setOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .callTimeout(1, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                ;
        okHttpClient=builder.build();
    }

    private void setProgressBar() {
        if(context != null) {
            progressDialog = new ProgressDialog(context);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog needs a context and a non-null message. showingProgressBar must not be null,
        // since unboxing a null Boolean throws.
        if (context != null){
            if(showingProgressBar && progressMessage != null){
                setProgressBar();
                startProgressDialog();
            }
        }
    }

    @Override
    protected String doInBackground(Void... voids) {

        try {
            // With a null typeOfRequest, or any value other than "GET" or "POST", nothing is sent
            // and null is returned, leaving status at "400".
            if(typeOfRequest!=null) {
            PacificCustomLog.debug("request ", typeOfRequest + "   " + requestUrl+"   "+requestData);

                Headers.Builder headersBuilder = new Headers.Builder();
                if (headerMap != null) {
                    for (final Map.Entry<String, String> entry : headerMap.entrySet()) {
                        headersBuilder.add(entry.getKey(), entry.getValue());
                        PacificCustomLog.debug("header ", entry.getKey());
                    }
                }
                if ("GET".equals(typeOfRequest)) {
                    // HttpUrl.parse returns null for a URL it cannot parse, so newBuilder throws
                    // and the outer catch turns that into status "440".
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(requestUrl).newBuilder();
                    if(requestData!=null) {
                        // Query parameters are added first and path segments are appended after
                        // them, each encoded by HttpUrl.Builder. For example, a base path /api
                        // with segments {"users","7"} and data {"page":"2"} gives a URL ending
                        // /api/users/7?page=2.
                        iterator=requestData.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            urlBuilder.addQueryParameter(key, requestData.getString(key));
                        }
                    }
                    if(pathSegment!=null) {
                        for (String segment : pathSegment) {
                            urlBuilder.addPathSegment(segment);
                        }
                    }
                    HttpUrl url=urlBuilder.build();
                     request = new Request.Builder()
                            .url(url)
                            .headers(headersBuilder.build())
                            .get()
                            .build();
                    PacificCustomLog.debug("GET request", requestData+"  " + request.url() + "  " + request.method());

                    // This blocking call is allowed here because doInBackground runs on a worker
                    // thread; FirebasePerfOkHttpClient.execute runs the call so Firebase
                    // Performance records it.
                    response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                    PacificCustomLog.debug(""+request.method()+":"+request.url()+" Request_Data->"+requestData+" :response ",""+response.toString());
                    // isSuccessful accepts any 2xx code, but onPostExecute treats only "200" as
                    // success, so a 201 or 204 ends up in its failure branch.
                    if (response.isSuccessful()) {
                        status=String.valueOf(response.code());
                        // string() reads the whole body into memory and closes it.
                        resultOfRequest = response.body().string();
                        if(status!=null){
                        if(status.equals("401")){
                            Intent authentication= new Intent();
                            authentication.setAction( "peregrineFORCELOGOUT" );
                            LocalBroadcastManager.getInstance( context ).sendBroadcast( authentication );
                        }}
                        return resultOfRequest;
                    } else {
                        // A non-2xx code becomes the status and is reported to Crashlytics, and
                        // resultOfRequest keeps its earlier value, normally null.
                        status=String.valueOf(response.code());
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.recordException(new Exception(""+status+"--"+response.toString()));
                        response.close();
                    }
                    return resultOfRequest;
                } else if ("POST".equals(typeOfRequest)) {

                    try {
                        // A null requestData throws here, and the catch below handles that like
                        // any other non-timeout failure.
                        body = RequestBody.create( Constant.JSON_MEDIA_TYPE ,requestData.toString());
                        request = new Request.Builder()
                                .url(requestUrl)
                                .headers(headersBuilder.build())
                                .post(body)
                                .build();
                       PacificCustomLog.debug("post request data ", requestData+ "  " + request.url() + "  " + request.method());
                        response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                        PacificCustomLog.debug("response ",""+response.toString());
                        if (response.isSuccessful()) {
                            PacificCustomLog.debug("POST_ResponseBody: ",response.body().toString());
                            status=String.valueOf(response.code());

                            resultOfRequest = response.body().string();
                        } else {
                            status=String.valueOf(response.code());
                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.recordException(new Exception(""+status+"--"+response.toString()));
                            response.close();
                        }


                    }
                    catch (Exception e) {
                        // InterruptedIOException covers OkHttp's timeouts. After the toast, status
                        // becomes null, and onPostExecute reports it to the callback as "440".
                        if (e instanceof InterruptedIOException) {
                            ToastUtils.showLongToast(context, "Network Connection Timeout.Please Try Again");
                            status=null;
                            return null;
                        }else {
                            PacificCustomLog.error(e);
                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.recordException(e);
                            status = "440";
                            // Starting from 0, the first failure raises the counter to 1 and
                            // retries, and the second raises it to 2 and retries again. The third
                            // consecutive failure finds 2 and returns "440", so one task makes at
                            // most three attempts.
                            if (maxExceptions >= 2) {
                                return "440";
                            } else {
                                // retry the request
                                maxExceptions++;
                                // The return value of the recursive call is not used. Once it
                                // finishes, control leaves the try blocks and reaches the final
                                // return of resultOfRequest, which the nested attempt may have
                                // set.
                                doInBackground(voids);
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Handles GET failures the same way as the POST catch does, along with anything thrown
            // before the request is sent, such as a header name that Headers.Builder rejects.
            if (e instanceof InterruptedIOException) {
                ToastUtils.showLongToast(context, "Network Connection Timeout.Please Try Again");
                status=null;
                return null;
            }else {
                PacificCustomLog.error(e);
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
                status = "440";
                if (maxExceptions >= 2) {
                    return "440";
                } else {
                    // retry the request
                    maxExceptions++;
                    doInBackground(voids);
                }
            }
        }
        return resultOfRequest;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only status picks the path, so a "200" with an empty body still goes to the callback
        // unchanged.
        if (status!=null && status.equals("200")) {
            try {
                // If the callback throws, it is called with {"status":"440"} and then once more
                // with the same result; an exception from that second call is only logged.
                callbackForAsync.run(result);
            }catch (Exception e){
                PacificCustomLog.error(e);
                callbackForAsync.run(jsonObjectFormat("440"));
                try {
                    callbackForAsync.run(result);
                } catch (Exception ex) {
                    PacificCustomLog.error(ex);
                }
            }
        }  else {
            try {
                PacificCustomLog.error("catchfinalandlast",String.valueOf(maxExceptions));
                // One failed task that used no retries moves the counter from 0 to 1, and a second
                // reaches 2. A task that used up its retries in doInBackground arrives here at 2
                // and leaves at 3.
                maxExceptions= maxExceptions+1;
                if ( maxExceptions >= 2) {
                    // At two or more counted failures the upload timers are cancelled and the
                    // counter restarts at 0, so the next failure counts from 1.
                    UploadDataServerService serviceclass = new UploadDataServerService();  // cancel all items upload timer
                    serviceclass.canceltimer();
                    HomeActivity homeactivity = new HomeActivity();
                    homeactivity.canceltimer();
                    maxExceptions=0;
                }
                if(status!=null){
                    // A failure reaches the callback as a JSON object such as {"status":"404"}; a
                    // timeout, which left status null, is reported as {"status":"440"}.
                    callbackForAsync.run(jsonObjectFormat(status));
                }
                else {
                    callbackForAsync.run(jsonObjectFormat("440"));
                }

            } catch (Exception e) {
                PacificCustomLog.error(e);
            }
        }
        // Uses the same condition as onPreExecute, minus the context check; stopProgressDialog
        // itself copes with a dialog that was never created.
        if(showingProgressBar && progressMessage != null){
            stopProgressDialog();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    private void startProgressDialog() {
        try {
            progressDialog.setMessage(this.progressMessage);
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the {"status": value} object used for failure callbacks. A JSONException is logged,
     * and the object is returned without the key.
     */
    private JSONObject jsonObjectFormat(String status) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("status",status);
        } catch (JSONException e) {
            PacificCustomLog.error(e);
        }

        return jsonObject;
    }
}
