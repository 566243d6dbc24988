// Stand-in for the provider's sign-in page, not rebuilt: it answers "not available" at once.
package com.google.firebase.auth.internal;

import android.content.Intent;

public class GenericIdpActivity extends android.app.Activity {
    @Override protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        h0.b_2.a(this).c(new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT").putExtra(O2.k_2.ERROR, "not available"));
        finish();
    }
}
