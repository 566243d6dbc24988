// Stand-in for the Facebook SDK's login callback.
package com.facebook;

public interface FacebookCallback<T extends com.facebook.login.LoginResult> {
    void onSuccess(T result);
    void onCancel();
    void onError(Exception error);
}
