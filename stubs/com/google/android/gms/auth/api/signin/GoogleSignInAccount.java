// Stand-in for Play services' signed-in Google account.
package com.google.android.gms.auth.api.signin;

public record GoogleSignInAccount(String idToken, String email) implements java.io.Serializable {}
