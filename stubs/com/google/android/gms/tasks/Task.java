// Stand-in for Play services' Task: a result or an error, and listeners run once it is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;

public class Task<T> {
    boolean complete;
    T result;
    Exception exception;
    final ArrayList<Runnable> pending = new ArrayList<>();

    public boolean isSuccessful() { return complete && exception == null; }

    public T getResult() { return result; }

    public Exception getException() { return exception; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) { return then(() -> { if (exception == null) l.onSuccess(result); }); }

    public Task<T> addOnFailureListener(OnFailureListener l) { return then(() -> { if (exception != null) l.onFailure(exception); }); }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> l) { return then(() -> l.onComplete(this)); }

    Task<T> then(Runnable r) {
        // Runs listeners at once on the caller's thread, while Play services posts them to the
        // main thread.
        if (complete) r.run(); else pending.add(r);
        return this;
    }

    void complete(T result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable r : pending) r.run();
        pending.clear();
    }
}
