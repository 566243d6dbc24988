// Stand-in for AndroidX's FileProvider: a content Uri for a file under the given authority.
package androidx.core.content;

public class FileProvider {
    public static android.net.Uri getUriForFile(android.content.Context context, String authority, java.io.File file) {
        // Uses the raw absolute path; AndroidX throws for files outside its configured roots.
        return new android.net.Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
