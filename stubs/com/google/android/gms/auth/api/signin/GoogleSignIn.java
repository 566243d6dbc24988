// Stand-in for Play services' GoogleSignIn: reads the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignIn {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    static final int SIGN_IN_CANCELLED = 12501;

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        // Every failure reads as cancelled here, unlike Play services.
        if (account != null) source.setResult(account);
        else source.setException(new ApiException(new Status(SIGN_IN_CANCELLED, "sign-in cancelled", null, null)));
        return source.getTask();
    }
}
