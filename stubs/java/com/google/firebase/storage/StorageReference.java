// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served).
// A path in the local bucket folder of FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference below this one; pathString may hold several segments split by '/'. */
    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(segment);
            }
        }
        return new StorageReference(storage, sb.toString());
    }

    /** Starts copying the file at uri to this path; the copy runs on the main thread's queue. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(uri, new File(storage.rootDir(), path));
        task.start();
        return task;
    }
}
