// Stand-in for AndroidX's start-activity-for-result contract.
package androidx.fragment.app;

public class H {
    public final int a;
    public H(int a) { this.a = a; }
}
