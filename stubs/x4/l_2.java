// Stand-in for the Facebook SDK's current access token.
package x4;

public class l_2 {
    public static w0.a_2 g() { return w0.d_2.f.current; }
}
