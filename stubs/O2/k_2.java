// Stand-in for Firebase Auth's receiver of the provider page's answer.
package O2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.TaskCompletionSource;

public class k_2 extends BroadcastReceiver {
    public static final String ID_TOKEN = "com.google.firebase.auth.internal.ID_TOKEN";
    public static final String ERROR = "com.google.firebase.auth.internal.ERROR";
    final FirebaseAuth.SignInHelper helper;
    final TaskCompletionSource<AuthResult> source;

    /**
     * Unlike Firebase's receiver, this stub keeps neither the activity nor the auth instance.
     */
    public k_2(FirebaseAuth.SignInHelper helper, android.app.Activity activity, TaskCompletionSource<AuthResult> source, FirebaseAuth auth) {
        this.helper = helper;
        this.source = source;
    }

    @Override public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra(ID_TOKEN);
        if (token != null) source.setResult(new AuthResult(token));
        else source.setException(new Exception(intent.getStringExtra(ERROR)));
        h0.b_2.a(context).d(this);
        helper.c = null;
        helper.b = false;
    }
}
