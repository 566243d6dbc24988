// Stand-in for Play services' API settings: the exception mapper and the looper.
package com.google.android.gms.common.api;

public class k_2 {
    public k_2(Y1.C_2 mapper, android.os.Looper looper) {}
}
