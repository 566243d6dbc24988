// Stand-in for the Facebook SDK's access token.
package w0;

public record a_2(String token) {
    public static final java.util.Date s = new java.util.Date(Long.MAX_VALUE);
}
