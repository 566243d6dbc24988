// Stand-in for the Facebook SDK's callback manager: request code to handler.
package P0;

public class h_2 {
    public final java.util.HashMap<Integer, Y0.y_2> a = new java.util.HashMap<>();
}
