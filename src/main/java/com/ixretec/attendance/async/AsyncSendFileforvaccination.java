/*
 * Uploads a form as a multipart POST with a "data" text part and up to two certificate files, then
 * reports the outcome to a ParserCallbackInterface. On Android 10 and later each certificate path
 * is treated as a content URI, and getfilefromuri copies it into the app cache so OkHttp can
 * stream it from a File; earlier versions open the path directly. doInBackground records the HTTP
 * code in status and the body in resultOfRequest, and it maps exceptions to "420", "421" or "440".
 * onPostExecute passes the body to the callback only for a 200 response and passes null otherwise,
 * while a progress dialog covers the whole task.
 */
package com.ixretec.attendance.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.util.IOUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.utils.FileUtils;
import com.ixretec.attendance.utils.PacificCustomLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncSendFileforvaccination extends AsyncTask<Void, Void, String> {

    /**
     * The name fields become the filenames of the multipart parts and the path fields pick the
     * files; a null path leaves that part out.
     */
    String first_dose_completion_certificatename;
    String first_dose_completion_certificatepath;
    String second_dose_completion_certificatename;
    String second_dose_completion_certificatepath;
    private final ParserCallbackInterface callbackForAsync;
    private String typeOfRequest;
    private final String requestUrl;
    private final Map<String, String> headerMap;
    private final String requestData;
    private String resultOfRequest=null;
    /**
     * Starts at "400" and is replaced by the response code or an exception code. Every path
     * assigns a string, so it is never null, and onPostExecute needs exactly "200".
     */
    private String status="400";
    /**
     * This field is never reassigned in this class, so onPreExecute and onPostExecute always try
     * to show and dismiss the dialog.
     */
    private Boolean showingProgressBar=true;
    private ProgressDialog progressDialog;
    private OkHttpClient okHttpClient;
    private Context context;

    public AsyncSendFileforvaccination(Context context,String first_dose_completion_certificatename,String first_dose_completion_certificatepath,String second_dose_completion_certificatename,String second_dose_completion_certificatepath, ParserCallbackInterface callbackForAsync, String typeOfRequest, String requestUrl, HashMap<String, String> headerMap, String requestData) {
        this.first_dose_completion_certificatename=first_dose_completion_certificatename;
        this.first_dose_completion_certificatepath =first_dose_completion_certificatepath;
        this.second_dose_completion_certificatename=second_dose_completion_certificatename;
        this.second_dose_completion_certificatepath =second_dose_completion_certificatepath;
        this.callbackForAsync = callbackForAsync;
        this.typeOfRequest = typeOfRequest;
        this.requestUrl = requestUrl;
        this.headerMap = headerMap;
        this.requestData = requestData;
        this.context=context;
        setOkHttpClient();


    }

    /**
     * These limits are longer than those of a plain JSON request because file bodies are large. No
     * overall call timeout is set, and OkHttp may retry a failed connection by itself.
     */
    private void setOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .build();
    }

    private void setProgressBar() {
        // The dialog is created from context without a check; startProgressDialog then skips
        // showing it when context is null.
        progressDialog = new ProgressDialog(context);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showingProgressBar) {
            setProgressBar();
            startProgressDialog();
        }
    }

    private void startProgressDialog() {
        try {
            if(context!=null) {
                progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.onStart();
                progressDialog.show();
            }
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

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // With a null or non-"POST" typeOfRequest, nothing is sent and null is returned, with
            // status still "400".
            if(typeOfRequest!=null) {

                File firstdoseFile = null;
                File seconddoseFile= null;
                Headers.Builder headersBuilder = new Headers.Builder();
                if (headerMap != null) {
                    for (final Map.Entry<String, String> entry : headerMap.entrySet()) {
                        headersBuilder.add(entry.getKey(), entry.getValue());
                        PacificCustomLog.debug("header ", entry.getKey());
                    }
                }

                if ("POST".equals(typeOfRequest)) {

                    // from Android 10 on, paths are content URIs that are copied into the cache first
                    if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q){
                        if(first_dose_completion_certificatepath!=null) {
                            firstdoseFile = getfilefromuri( Uri.parse(first_dose_completion_certificatepath));
                        }
                    } else {
                        if(first_dose_completion_certificatepath!=null) {
                            firstdoseFile = new File(first_dose_completion_certificatepath);
                        }
                    }


                     if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q){
                        if(second_dose_completion_certificatepath!=null) {
                            seconddoseFile = getfilefromuri( Uri.parse(second_dose_completion_certificatepath));
                        }
                    } else{
                        if(second_dose_completion_certificatepath!=null) {
                            seconddoseFile = new File(second_dose_completion_certificatepath);
                        }
                    }


                    MultipartBody.Builder requestBodyBuilder =new MultipartBody.Builder()
                             .setType(MultipartBody.FORM)
                            .addFormDataPart("data",requestData);

                    // Each certificate part is added only when its file was resolved.
                    // getfilefromuri returns null when the cached path would leave the cache
                    // directory, and the part is then dropped without error.
                    if(firstdoseFile!=null) {

                       requestBodyBuilder. addFormDataPart("first_dose_completion_certificate",first_dose_completion_certificatename,
                                        RequestBody.create(MEDIA_TYPE_IMAGE, firstdoseFile) );
                    }
                    if(seconddoseFile!=null) {
                        requestBodyBuilder.addFormDataPart("second_dose_completion_certificate",second_dose_completion_certificatename,
                                        RequestBody.create(MEDIA_TYPE_IMAGE, seconddoseFile) );
                    }

                    MultipartBody multipartBody=requestBodyBuilder.build();
                    PacificCustomLog.error("image request",requestData +"   file.getName()");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .headers(headersBuilder.build())
                            .post(multipartBody)
                            .build();
                    // This blocking execute runs on the worker thread and is recorded by Firebase
                    // Performance; the multipart body, file contents included, is streamed during
                    // this call.
                    Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                    if (response.isSuccessful()){
                        status=String.valueOf(response.code());
                        resultOfRequest = response.body().string();
                        PacificCustomLog.error("success",resultOfRequest);
                    }else{
                        status=String.valueOf(response.code());
                        // The error body is read only for logging. resultOfRequest stays null, so
                        // onPostExecute passes null.
                        PacificCustomLog.error("error",response.body().string());
                    }
                }
            }
        }
        catch (SocketException e){
            // SocketException is a subclass of IOException, so it has to be caught before the
            // IOException handler to get its own "420" code.
            PacificCustomLog.error(e);
            status="420";
            return "420";
        }
        catch (IOException e){
            // Any other I/O failure, including socket timeouts and errors while reading the files
            // during upload, becomes "421".
            PacificCustomLog.error(e);
            status="421";
            return "421";
        }catch (Exception e) {
            // Everything else becomes "440", such as the NullPointerException thrown when
            // getfilefromuri cannot open a URI.
            PacificCustomLog.error(e);
            status="440";
            return "440";
        }

        return resultOfRequest;
    }


   /**
    * Copies a content URI into the app cache under its display name, prefixed with a hash of the
    * URI, so OkHttp can read it as a File. An existing cache file with that name is overwritten.
    */
   public File getfilefromuri(Uri uri){
        // A failed open is swallowed and leaves fileDescriptor null, so the next line throws a
        // NullPointerException that doInBackground reports as "440".
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r", null);
        }
        catch(Exception e) {

        }
         FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());

        File cacheDir = context.getApplicationContext().getCacheDir();
        // The display name from FileUtils is cut down to its last path element by File.getName.
        // For example, a hash of 1a2b and a name of photo.jpg give 1a2b_photo.jpg.
        File file = new File(cacheDir, Integer.toHexString(uri.toString().hashCode()) + "_" + new File(FileUtils.getFileName(context,uri)).getName());
        try {
            // Comparing canonical paths keeps the copy inside the cache directory. If the name
            // resolves elsewhere, or canonicalization fails, both open handles are closed and null
            // is returned.
            if (!cacheDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(fileDescriptor);
                return null;
            }
        }
        catch(IOException e) {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(fileDescriptor);
            return null;
        }
        FileOutputStream outputStream = null;
        try {
            // Failures to open or copy are swallowed, so the returned File may be missing, empty
            // or partial, and the upload then goes ahead with it.
            outputStream = new FileOutputStream(file);
        }
        catch(Exception e) {

        }
        try {
            IOUtils.copyStream(inputStream, outputStream);
        }
        catch(Exception e) {

        }
        // All three handles are closed here whether or not the copy succeeded.
        IOUtils.closeQuietly(inputStream);
        IOUtils.closeQuietly(outputStream);
        IOUtils.closeQuietly(fileDescriptor);
        return file;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Success needs both a body and status "200". Every other case, including the exception
        // codes, gives the callback null, so the callback cannot tell the kinds of failure apart.
        if (resultOfRequest != null && status.equals("200")) {
            callbackForAsync.run(result);
        }else if("420".equals(resultOfRequest)){
            callbackForAsync.run(null);
        }else if("421".equals(resultOfRequest)){
            callbackForAsync.run(null);
        }else if("440".equals(resultOfRequest)){
            callbackForAsync.run(null);
        }
        else {
            callbackForAsync.run(null);
        }
        if(showingProgressBar) {
            stopProgressDialog();
        }
    }

    /**
     * Being static, this constant is set when the class loads, before any doInBackground reads it,
     * even though it is declared last. It is the media type given to both certificate parts.
     */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse( "*" );
}
