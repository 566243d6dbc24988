// Stand-in for AndroidX's ContextCompat: checks a permission.
package C;

public class h_2 {
    public static int checkSelfPermission(android.content.Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
