// Stand-in for the Facebook SDK's login button: a click logs in through its login manager and callback manager.
package com.facebook.login.widget;

public class LoginButton extends android.widget.Button {
    public final kotlin.Lazy<Object> z = kotlin.LazyKt.lazy(Y0.C_2::new);
    public P0.h_2 D;
    String[] permissions;
    Y0.q_2 behavior;

    public LoginButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> ((Y0.C_2) z.getValue()).a((f.j_2) getContext(), permissions, behavior, D));
    }

    public void setPermissions(String... permissions) { this.permissions = permissions; }

    public void setLoginBehavior(Y0.q_2 behavior) { this.behavior = behavior; }
}
