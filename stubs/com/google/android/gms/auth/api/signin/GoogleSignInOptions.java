// Stand-in for Play services' GoogleSignInOptions: scopes, account, client id and extensions.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope s = new Scope("email"), t = new Scope("profile"), u = new Scope("openid"),
        v = new Scope("https://www.googleapis.com/auth/games_lite"), w = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions r =
        new GoogleSignInOptions(3, new ArrayList<>(List.of(u)), null, true, false, false, null, null, new HashMap<>(), null);

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d, e, f;
    public final String i, o, q;
    public final HashMap<Object, Object> p;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, HashMap<Object, Object> extensions, String logSessionId) {
        a = version; b = scopes; c = account; d = idTokenRequested; e = serverAuthCodeRequested;
        f = forceCodeForRefreshToken; i = serverClientId; o = hostedDomain; p = extensions; q = logSessionId;
    }

    public static HashMap<Object, Object> e(Map<Object, Object> extensions) { return new HashMap<>(extensions); }
}
