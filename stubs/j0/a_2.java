// Stand-in for the Facebook SDK's request code offsets.
package j0;

public class a_2 {
    public static int f(int offset) { return 0xface + offset; }
}
