// Stand-in for the Facebook SDK's login behaviour.
package Y0;

public enum q_2 { WEB_ONLY }
