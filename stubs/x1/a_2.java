// Stand-in for Play services' sign-in API key.
package x1;

public class a_2 {
    public static final a_2 a = new a_2();
}
