// Stand-in for the Facebook SDK's login result handler: success, cancel or error, keeping the token.
package Y0;

import android.app.Activity;
import android.content.Intent;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class y_2 {
    public static final String EXTRA_TOKEN = "access_token";
    final FacebookCallback<LoginResult> callback;

    public y_2(C_2 manager, FacebookCallback<LoginResult> callback) { this.callback = callback; }

    public void a(int resultCode, Intent data) {
        // Reads a bare token extra, unlike the SDK, which unpacks a login client result.
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            w0.a_2 accessToken = new w0.a_2(token);
            w0.d_2.f.f().c(accessToken, true);
            callback.onSuccess(new LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new Exception("Login failed"));
        }
    }
}
