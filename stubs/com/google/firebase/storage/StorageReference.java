/*
 * Stand-in for Firebase Storage's StorageReference (see FirebaseStorage): a path under
 * <files folder>/firebase-storage.
 */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    /** Copies the file's bytes; a file it cannot read fails the task. */
    public UploadTask putFile(Uri uri) {
        // The copy happens inside this call, so the returned task is already finished, unlike
        // Firebase Storage, where the upload runs in the background.
        File stored = storedFile();
        stored.getParentFile().mkdirs();
        Context context = ActivityThread.currentApplication();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(stored)) {
            in.transferTo(out);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File stored = storedFile();
        if (!stored.exists()) return Tasks.forException(new FileNotFoundException(path));
        return Tasks.forResult(Uri.fromFile(stored));
    }

    private File storedFile() {
        return new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage" + path);
    }
}
