// Stand-in for the LoadingDialog library's style settings.
package K3;

public class a_2 {
    public boolean a = true, f;
    public int b = 1, c = -1;
    public float d = -1f;
    public long e = -1L;
    public String g, h;
}
