// Stand-in for the Facebook SDK's login result.
package com.facebook.login;

public record LoginResult(w0.a_2 accessToken) {}
