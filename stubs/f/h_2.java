// Stand-in for AppCompat's saved-state provider: the delegate here keeps no state of its own.
package f;

public class h_2 {
    public h_2(j_2 activity) {}
    public android.os.Bundle a() { return new android.os.Bundle(); }
}
