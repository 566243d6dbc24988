// Stand-in for Firebase Auth's check whether Facebook may sign in through the provider's page: it may not.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaec {
    public static boolean zza(com.google.firebase.auth.FirebaseAuth.App app) { return false; }
}
