// Stand-in for AppCompat's AlertDialog: a framework AlertDialog built from the params.
package f;

public class g extends android.app.AlertDialog {
    public g(android.content.Context context, d_2 p) {
        super(context);
        setTitle(p.e);
        setMessage(p.g);
        if (p.h != null) setButton(BUTTON_POSITIVE, p.h, p.i);
        if (p.j != null) setButton(BUTTON_NEGATIVE, p.j, p.k);
        if (p.l != null) setButton(BUTTON_NEUTRAL, p.l, p.m);
        setOnCancelListener(p.o);
    }
}
