// Stand-in for the Facebook SDK (FacebookCallback). Not the real SDK: written from this app's
// calls only.
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
