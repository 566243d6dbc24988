// Stand-in for Firebase Cloud Messaging: issues one token for the app's run.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    static final FirebaseMessaging instance = new FirebaseMessaging();
    /**
     * New each run, unlike Firebase, which keeps the token across runs.
     */
    final String token = java.util.UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() { return instance; }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
