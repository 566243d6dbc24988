// Stand-in for the Facebook SDK's login manager: starts the login screen, not rebuilt, for a result.
package Y0;

import android.content.Intent;

public class C_2 {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    public void a(f.j_2 activity, String[] permissions, q_2 behavior, P0.h_2 callbackManager) {
        activity.registerForActivityResult(new androidx.fragment.app.H(0),
                (resultCode, data) -> callbackManager.a.get(j0.a_2.f(1)).a(resultCode, data))
            .launch(new Intent(ACTION_LOGIN).putExtra("permissions", permissions).putExtra("behavior", behavior.name()));
    }
}
