// Stand-in for a library object the activity only constructs.
package o4;

public class H {}
