// Stand-in for the LoadingDialog library's controller: its views, its dialog and how it shows.
package L3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.xiasuhuei321.loadingdialog.view.LVCircularRing;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.xiasuhuei321.loadingdialog.view.RightDiaView;
import com.xiasuhuei321.loadingdialog.view.WrongDiaView;
import java.util.ArrayList;

public class e_2 {
    public static K3.a_2 o;
    public LVCircularRing a;
    public c_2 b;
    public LinearLayout c;
    public TextView d;
    public RightDiaView e;
    public WrongDiaView f;
    public String g;
    public ArrayList<View> h;
    public boolean i, j;
    public long k;
    public int l;
    public LoadCircleView m;
    public android.os.Handler n;

    /** Shows the dialog with the loading view of style l: 1 the circle, else the ring. */
    public void d() {
        for (View v : h) v.setVisibility(View.GONE);
        (l == 1 ? m : a).setVisibility(View.VISIBLE);
        b.show();
    }
}
