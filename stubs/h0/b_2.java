// Stand-in for AndroidX's LocalBroadcastManager: broadcasts within the app.
package h0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    static b_2 instance;
    final Context context;
    final HashMap<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();

    b_2(Context context) { this.context = context; }

    public static synchronized b_2 a(Context context) {
        if (instance == null) instance = new b_2(context.getApplicationContext());
        return instance;
    }

    public void b(BroadcastReceiver receiver, IntentFilter filter) { receivers.put(receiver, filter); }

    /**
     * Delivers at once and matches on action alone, while AndroidX queues delivery to the main
     * thread.
     */
    public void c(Intent intent) {
        for (Map.Entry<BroadcastReceiver, IntentFilter> e : new HashMap<>(receivers).entrySet())
            if (e.getValue().hasAction(intent.getAction())) e.getKey().onReceive(context, intent);
    }

    public void d(BroadcastReceiver receiver) { receivers.remove(receiver); }
}
