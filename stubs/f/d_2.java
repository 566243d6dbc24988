// Stand-in for AppCompat's AlertController params: title, message, three buttons and the cancel listener.
package f;

import android.content.DialogInterface;

public class d_2 {
    public CharSequence e, g, h, j, l;
    public DialogInterface.OnClickListener i, k, m;
    public DialogInterface.OnCancelListener o;
}
