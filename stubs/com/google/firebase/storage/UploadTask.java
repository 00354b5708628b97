/*
 * Stand-in for Firebase Storage's UploadTask (see FirebaseStorage): the finished copy's task,
 * to which every call is handed on.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Every call goes on to the wrapped task; unlike Firebase's UploadTask, this one has no pause,
 * resume, cancel or progress listeners.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * Empty here, unlike Firebase's snapshot, which reports bytes transferred and metadata.
     */
    public static class TaskSnapshot {
    }

    private final Task<TaskSnapshot> copy;

    UploadTask(Task<TaskSnapshot> copy) {
        this.copy = copy;
    }

    @Override
    public boolean isComplete() {
        return copy.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return copy.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return copy.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return copy.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return copy.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return copy.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        copy.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        copy.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        copy.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        copy.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        copy.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        copy.addOnFailureListener(activity, listener);
        return this;
    }
}
