package com.ixretec.attendance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Handles a camera result that came back in the intent rather than as a file at Constant.path.
 */
public class CameraUtils {

    /**
     * Shows the returned picture (the intent's image URI, or its "data" thumbnail) and saves it
     * as a JPEG under filesDir/images. Returns the saved path, or null when nothing usable came
     * back.
     */
    public static String onActivityResult(int requestCode, int resultCode, Intent data, Context context, ImageView imageView) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        try {
            Bitmap bitmap = null;
            if (data.getData() != null) {
                try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap == null) {
                return null;
            }
            imageView.setImageBitmap(bitmap);
            File dir = new File(context.getFilesDir(), "images");
            dir.mkdirs();
            File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpeg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            PacificCustomLog.error(e);
            return null;
        }
    }
}
