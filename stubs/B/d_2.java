// Stand-in for AndroidX's ActivityCompat: asks for permissions.
package B;

public class d_2 {
    public static void a(android.app.Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
