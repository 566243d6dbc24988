// Stand-in for the Facebook SDK's access token manager: holds the current token.
package w0;

public class d_2 {
    public static final d_2 f = new d_2();
    public a_2 current;

    public d_2 f() { return this; }

    public void c(a_2 token, boolean save) { current = token; }
}
