// Stand-in for the Facebook SDK's FacebookCallback, which cannot be had here (Facebook's sign-in
// service is out of reach).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
