// Stand-in for Play services' completion listener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> { void onComplete(Task<T> task); }
