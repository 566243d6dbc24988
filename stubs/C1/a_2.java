// Stand-in for Play services' GoogleSignInClient: its context, options and mode.
package C1;

import android.content.Context;

public class a_2 {
    final Context context;
    final Object options;

    /**
     * Activity, api and settings are ignored here, unlike Play services' client.
     */
    public a_2(Context context, android.app.Activity activity, x1.a_2 api, Object options, com.google.android.gms.common.api.k_2 settings) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Context getApplicationContext() { return context; }

    public Object getApiOptions() { return options; }

    /** The sign-in mode: 4, the sign-in screen, is always there in this stand-in. */
    public int c() { return 4; }
}
