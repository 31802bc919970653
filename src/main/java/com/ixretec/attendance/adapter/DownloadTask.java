/*
 * Downloads a file from a URL into the shared Download folder on a background thread and then
 * tries to open it in another app. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground picks a free file name from the title and extension and calls DownloadFile, which
 * streams the response to disk, shows a toast, dismisses the dialog and starts an ACTION_VIEW
 * intent whose MIME type follows the extension. The URL used is the one given to the constructor;
 * the arguments passed to execute are not read. The Activity is needed for the dialog, the toasts,
 * the FileProvider URI and the intent.
 */
package com.ixretec.attendance.adapter;

import static android.os.Build.VERSION.SDK_INT;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class DownloadTask extends AsyncTask<String, Void, File> {
    public String urlstr;
    Activity context;
    /**
     * Includes the leading dot, such as ".pdf", because it is appended directly to the title and
     * compared against dotted names below.
     */
    String extension;
    Bitmap mIcon = null;
    String fileTitle;
    InputStream in;
    /** /sdcard/Download/, as the device names its shared storage. */
    String downloadDir = Environment.getExternalStorageDirectory() + "/Download/";
    private ProgressDialog progressDialog;

    public DownloadTask(String url, String fileExtension, String file_Title, Activity context) {
        this.extension = fileExtension;
        this.fileTitle = file_Title;
        this.context = context;
        urlstr = url;
    }

    @Override
    protected void onPreExecute() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        // For example, the title "slip" and the extension ".pdf" give "slip.pdf" in downloadDir.
        String fileName = fileTitle + extension;
        Log.e("FileName", fileName);
        String filePath = downloadDir + fileName;
        Log.e("FilePath", filePath);
        File file = new File(filePath);
        Log.e("File", "" + file);
        // If the name is taken, a suffix from 0 to 999 is added. For example, "slip" with 42 and
        // ".pdf" gives "slip42.pdf". A new suffix is drawn while the suffixed name is also taken.
        if (!file.exists()) {

            // DownloadFile runs synchronously on this background thread, so the network and disk
            // work stay off the UI thread.
            DownloadFile(urlstr, fileName);
        } else {
            context.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            // file already exists, download under a name with a random suffix
            Random random = new Random();
            int n;
            do {
                // nextInt(1000) gives 0 to 999.
                n = random.nextInt(1000);
                fileName = fileTitle + String.valueOf(n) + extension;
            } while (new File(downloadDir + fileName).exists());
            DownloadFile(urlstr, fileName);
            // Returning null makes onPostExecute skip its dismiss; the dialog is dismissed inside
            // DownloadFile, by the success runnable or by the catch.
            file = null;
        }

        // On the free-name path this is the target file whether or not the download succeeded.
        return file;
    }

    protected void onPostExecute(File result) {
        // When a suffixed name was used, the dialog was already handled inside DownloadFile.
        if (result == null)
            return;
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation also closes the dialog, since it cannot be dismissed by the user.
        progressDialog.dismiss();
    }
    /*Start downloading the file from Url, store it in
     * /sdcard/Download/ and open it*/

    public void DownloadFile(String url, String fileName) {

        try {

            Log.e("FileRootDir", "/sdcard/Download/");
            File folder =
                    new File(downloadDir);
            Log.e("RootFile", "" + folder);

            // mkdir creates only the last folder, so the storage root above it must already exist.
            if (!folder.exists()) {
                folder.mkdir();  /*Create the download folder
                if it does not exist */
            }

            new URL(url);
            // FirebasePerfUrlConnection.instrument wraps the connection so that Firebase
            // Performance Monitoring records the request.
            HttpURLConnection c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            c.setDoOutput(false);
            // 300000 ms is five minutes, for the read timeout and, on the next line, the connect
            // timeout.
            c.setReadTimeout(300000);
            c.setConnectTimeout(300000);
            c.setUseCaches(false);
            c.setAllowUserInteraction(false);
            c.setRequestProperty("Content-Type",
                    "application/json");
            c.setRequestProperty("Accept-Charset", "UTF-8");
            c.setRequestMethod("GET");
            FileOutputStream f = null;
            InputStream in = null;
            try {
                f = new FileOutputStream(new File(
                        folder, fileName));

                in = c.getInputStream();
                // Copies the response in 1 KB chunks and writes exactly the bytes each read
                // returned; the loop ends when read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
            } finally {
                if (f != null) f.close();
                if (in != null) in.close();
                c.disconnect();
            }


            String path = downloadDir + fileName;
            Log.e("path.ss", path);
            File f1 = new File(path);
            Log.e("FileExist", "" + f1);
            // The toast and the viewer intent follow only when the written file is found at the
            // expected path.
            if (f1.exists()) {
                // Open download file

                Uri uri2 = null;
                // Posted to the UI thread because this method runs on the task's background
                // thread, where toasts and dialog changes are not allowed.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "File downloaded successfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, a content URI is built through the app's FileProvider
                    // authority. A path the provider does not cover makes getUriForFile throw, and
                    // that ends in the catch below.
                    uri2 = FileProvider.getUriForFile(context, "com.ixretec.attendance.myprovider", f1);
                    context.grantUriPermission(context.getPackageName(), uri2, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // This first check and the chain below can both match. .png and .jpeg get
                // image/jpeg twice, and .bmp keeps image/jpeg because no later branch matches it.
                if (extension.equalsIgnoreCase(".bmp") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".png")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "image/jpeg");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "image/jpeg");
                    }
                }
                // The rest is one else-if chain, so at most one type is set from here on. An
                // extension matched nowhere leaves the intent with no data, and startActivity then
                // fails into the catch.
                if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "image/jpeg");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "image/jpeg");
                    }
                } else if (extension.equalsIgnoreCase(".jpeg")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "image/jpeg");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "image/jpeg");
                    }
                } else if (extension.equalsIgnoreCase(".gif")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "image/gif");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "image/gif");
                    }
                } else if (extension.equalsIgnoreCase(".txt")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "text/plain");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "text/plain");
                    }
                } else if (extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mpg") || extension.equalsIgnoreCase(".mpeg") || extension.equalsIgnoreCase(".mpe") || extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".avi")) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "video/*");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "video/*");
                    }
                } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                    // Word document
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "application/msword");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "application/msword");
                    }
                } else if (extension.equalsIgnoreCase(".pdf")) {
                    // PDF file
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "application/pdf");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "application/pdf");
                    }
                } else if (extension.equalsIgnoreCase(".ppt") || extension.equalsIgnoreCase(".pptx")) {
                    // Powerpoint file
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "application/vnd.ms-powerpoint");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "application/vnd.ms-powerpoint");
                    }
                } else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
                    // Excel file
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, "application/vnd.ms-excel");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), "application/vnd.ms-excel");
                    }
                } else if (extension.equalsIgnoreCase(".zip") || extension.equalsIgnoreCase(".rar")) {
                    // Picks the MIME type from the extension: .zip gives application/zip, and .rar
                    // gives application/x-rar-compressed.
                    String archiveType = extension.equalsIgnoreCase(".zip") ? "application/zip" : "application/x-rar-compressed";
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setDataAndType(uri2, archiveType);
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + f1.getPath()), archiveType);
                    }
                }
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    // The read grant lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // If no app handles the type, ActivityNotFoundException is caught below, the
                // dialog is dismissed and the user is told.
                context.startActivity(intent);

                Log.e("filepath", "" + f1.getPath());

            } else {
                // In this case no toast is shown and the dialog is not dismissed here.
                Log.e("file Lose", "File Not Found");
            }

        } catch (final Exception e) {
            // Every failure in this method ends here, including network errors, write errors,
            // FileProvider path errors and a missing viewer.
            Log.d("Error....", e.toString());
            // Any failure, whether network, file write or a missing viewer, dismisses the dialog
            // and tells the user.
            context.runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Could not download or open the file", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
