/*
 * Receives either the decoded result or an ErrorDto when a server call finishes.
 */
package com.dornenix.jazzmusic.webservices.helpers;

import com.dornenix.jazzmusic.models.ErrorDto;

public interface ICallBackListener<T> {

    void onSuccess(T data);
    void onFailure(ErrorDto errorObj);

}
