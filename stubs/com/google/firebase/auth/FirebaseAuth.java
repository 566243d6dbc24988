// Stand-in for Firebase Auth: its app and the state of a sign-in through the provider's page.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return instance; }

    public static class App {
        public final String b = "[DEFAULT]";
        public final Options c = new Options();
        public void a() {}
    }

    public static class Options { public String a; }

    public static class Pending {
        public Task<AuthResult> a;
        public long b;
    }

    public static class SignInHelper {
        public boolean b;
        public android.content.BroadcastReceiver c;
    }

    public static class State {
        public final Pending a = new Pending();
        public final SignInHelper b = new SignInHelper();
    }

    public final App a = new App();
    public final State o = new State();
    /** The tenant: none is set in this stand-in. */
    public String b() { return null; }
}
