// Stand-in for Play services' sign-in helper: its logger and the sign-in screen's intent.
package D1;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;

public class h_2 {
    public static final h_2 a = new h_2();

    public void a(String message, Object... args) { android.util.Log.d("GoogleSignInCommon", String.format(message, args)); }

    public static Intent a(Context context, GoogleSignInOptions options) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope s : options.b) scopes.add(s.uri());
        // Unlike Play services, this stub names no target activity and sends only the scopes and
        // client id.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
            .putExtra("serverClientId", options.i)
            .putStringArrayListExtra("scopes", scopes);
    }
}
