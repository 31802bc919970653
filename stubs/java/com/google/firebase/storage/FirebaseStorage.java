// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served).
// The bucket is a local folder: the system property "firebase.storage.dir", by default
// <java.io.tmpdir>/firebase-storage. An upload to a/b/c.log lands in <folder>/a/b/c.log.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The reference to the root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The folder that holds the bucket, read from the property on each use. */
    File rootDir() {
        return new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }
}
