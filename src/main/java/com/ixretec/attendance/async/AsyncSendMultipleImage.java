package com.ixretec.attendance.async;

import com.ixretec.attendance.appinterface.ParserCallbackInterface;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts a multipart form like AsyncSendImage: the "data" text part with the JSON, then one "image[]" part per path, in
 * the order given. A slot whose path is empty or names no file still gets a part, with an empty
 * file name and no content, so the server can tell the slots apart by position. The callback gets
 * the same results as AsyncSendImage's.
 */
public class AsyncSendMultipleImage extends AsyncSendImage {

    private final String[] imagePaths;

    public AsyncSendMultipleImage(String[] imagePaths, ParserCallbackInterface callbackForAsync, String typeOfRequest,
                                  String requestUrl, HashMap<String, String> headerMap, String requestData) {
        super(null, null, null, null, callbackForAsync, typeOfRequest, requestUrl, headerMap, requestData);
        this.imagePaths = imagePaths;
    }

    @Override
    protected void addImages(MultipartBody.Builder body) {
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
    }
}
