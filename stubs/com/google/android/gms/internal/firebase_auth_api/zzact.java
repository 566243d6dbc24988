// Stand-in for Firebase Auth's client version.
package com.google.android.gms.internal.firebase_auth_api;

public class zzact {
    public static zzact zza() { return new zzact(); }

    public String zzb() { return "Android/Fallback/stub"; }
}
