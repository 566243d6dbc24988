// Stand-in for AndroidX's ComponentActivity: saved-state providers, context listeners and activity results.
package f;

import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class j_2 extends android.app.Activity {
    public interface Callback { void a(int resultCode, Intent data); }

    public static class Registry {
        final HashMap<String, h_2> providers = new HashMap<>();
        public void registerSavedStateProvider(String key, h_2 provider) { providers.put(key, provider); }
    }

    public class Launcher {
        final int requestCode;
        Launcher(int requestCode) { this.requestCode = requestCode; }
        public void launch(Intent intent) { startActivityForResult(intent, requestCode); }
    }

    static final int FIRST_CODE = 0x10000;
    final Registry registry = new Registry();
    final ArrayList<i_2> contextListeners = new ArrayList<>();
    final ArrayList<Callback> callbacks = new ArrayList<>();

    public Registry getSavedStateRegistry() { return registry; }

    public void addOnContextAvailableListener(i_2 listener) { contextListeners.add(listener); }

    public Launcher registerForActivityResult(androidx.fragment.app.H contract, Callback callback) {
        callbacks.add(callback);
        // Codes count up from FIRST_CODE, one per registration, while AndroidX draws random codes
        // from that value upward.
        return new Launcher(FIRST_CODE + callbacks.size() - 1);
    }

    @Override protected void onCreate(Bundle state) {
        for (i_2 l : contextListeners) l.a(this);
        super.onCreate(state);
    }

    @Override protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Bundles go straight under each key and are never read back, while AndroidX nests them
        // under its own key.
        for (Map.Entry<String, h_2> e : registry.providers.entrySet()) out.putBundle(e.getKey(), e.getValue().a());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - FIRST_CODE;
        if (i >= 0 && i < callbacks.size()) callbacks.get(i).a(resultCode, data);
    }
}
