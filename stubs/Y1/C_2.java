// Stand-in for Play services' API exception mapper.
package Y1;

public class C_2 {
    public C_2(int n) {}
}
