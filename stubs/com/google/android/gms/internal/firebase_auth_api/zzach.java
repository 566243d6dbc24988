// Stand-in for Firebase Auth's mapping of a status to an exception.
package com.google.android.gms.internal.firebase_auth_api;

public class zzach {
    public static Exception zza(com.google.android.gms.common.api.Status status) {
        return new com.google.android.gms.common.api.ApiException(status);
    }
}
