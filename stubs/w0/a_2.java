// Stand-in for the Facebook SDK's access token.
package w0;

public record a_2(String token) {}
