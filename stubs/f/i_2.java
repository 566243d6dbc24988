// Stand-in for AppCompat's context-available listener: there is no delegate to install here.
package f;

public class i_2 {
    public i_2(j_2 activity) {}
    public void a(android.content.Context context) {}
}
