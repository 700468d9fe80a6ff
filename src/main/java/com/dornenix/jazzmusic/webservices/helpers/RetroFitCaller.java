/*
 * Wraps a Retrofit call so that its outcome reaches an ICallBackListener. callServer stores the
 * listener and enqueues the call with this object as its callback, unless the call was already
 * executed. A 2xx response passes its body to the listener. Other HTTP responses and transport
 * failures are turned into an ErrorDto, and most of them also show a toast. The listener is a
 * single field shared by every call on one instance, so a later callServer replaces the listener
 * for any call still in flight.
 */
package com.dornenix.jazzmusic.webservices.helpers;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.utils.stringcolor.StringUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetroFitCaller<T> implements Callback<T> {

    /**
     * Used both for showing toasts and for resolving string resources.
     */
    private Context mContext;
    private ICallBackListener iCallBackListener;

    public RetroFitCaller(Context context) {
        this.mContext = context;
    }

    /**
     * For an already executed call nothing is enqueued, so no result arrives for it, though the
     * new listener is still stored.
     */
    public <T extends Call> void callServer(final T callObj, ICallBackListener iCallBackListener) {
        this.iCallBackListener = iCallBackListener;

        if (!callObj.isExecuted()) {
            callObj.enqueue(this);
        }

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) { // 2xx
            responseSuccess(response.body());

        } else {
            // Any non-2xx status goes through getErrorFromResponse, which chooses between a server
            // error code and the plain HTTP status.
            responseFailure(getErrorFromResponse(response.code(), response.errorBody()));

        }
    }

    @Override
    public void onFailure(final Call<T> call, Throwable t) {
        try {
            // I/O and network errors become codes 500 and 502, for which the listeners offer a retry;
            // other throwables get a readable message instead.
            if (t instanceof IOException) {
                responseFailure(new ErrorDto(-1, 500, ""));
            } else if (t instanceof NetworkErrorException) {
                responseFailure(new ErrorDto(-1, 502, ""));
            } else {
                responseFailure(new ErrorDto(-1, -1, mContext.getString(R.string.server_failed_to_respond)));
            }

            t.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until callServer has set a non-null listener.
     */
    public void responseSuccess(T data) {
        if (iCallBackListener != null)
            iCallBackListener.onSuccess(data);
    }

    /**
     * Every failure reaches the listener; codes other than 500, and any httpStatus other than -1, also
     * show a toast. Exceptions are swallowed.
     */
    public void responseFailure(ErrorDto errorObj) {
        try {
            if (errorObj.httpStatus == -1) {

                // Cases 900 and 502 behave like default: they toast errorObj.message, which is
                // empty for the 502 built in onFailure. Only 500 notifies without a toast.
                switch (errorObj.serverCode) {
                    case 900:
                        Toast.makeText(mContext, errorObj.message, Toast.LENGTH_LONG).show();
                        if (iCallBackListener != null)
                            iCallBackListener.onFailure(errorObj);
                        break;

                    case 500:
                        if (iCallBackListener != null)
                            iCallBackListener.onFailure(errorObj);
                        break;

                    case 502:
                        Toast.makeText(mContext, errorObj.message, Toast.LENGTH_LONG).show();
                        if (iCallBackListener != null)
                            iCallBackListener.onFailure(errorObj);
                        break;

                    default:
                        Toast.makeText(mContext, errorObj.message, Toast.LENGTH_LONG).show();
                        if (iCallBackListener != null)
                            iCallBackListener.onFailure(errorObj);
                        break;
                }
            } else {
                // An HTTP error built with an empty message, such as status 404 from
                // getErrorFromResponse, shows "Response: 404".
                if (TextUtils.isEmpty(errorObj.message))
                    Toast.makeText(mContext, "Response: " + errorObj.httpStatus, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mContext, "Response: " + errorObj.message, Toast.LENGTH_LONG).show();
                if (iCallBackListener != null)
                    iCallBackListener.onFailure(errorObj);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Parses the error body as JSON whose message field holds a numeric code, then looks up a
     * string resource named error_code_ plus that code. For example, message "1038" returns that
     * resource's text if it exists, otherwise "Error Code: 1038". Without a matching resource,
     * codes below 1000, a non-numeric message or a body that fails to parse all fall back to
     * ErrorDto(statusCode, -1, "").
     */
    private ErrorDto getErrorFromResponse(int statusCode, ResponseBody responseBody) {
        int errorCode = 0;
        try {
            Gson gson = new Gson();
            ServerErrorResponse serverErrorResponse = gson.fromJson(responseBody.string(), ServerErrorResponse.class);
            String message = serverErrorResponse.message;
            errorCode = Integer.parseInt(message);

            String errorString = "error_code_" + message;// Example => error_code_1038
            int stringId = mContext.getResources().getIdentifier(errorString, "string", mContext.getPackageName());

            // getIdentifier returns 0 when no resource has that name.
            if (stringId != 0) {
                String errorStringFromServer = StringUtil.getStringFromResId(mContext, stringId);

                return new ErrorDto(-1, errorCode, errorStringFromServer);
            }
        } catch (Exception e) {

        }

        if (errorCode >= 1000) {
            return new ErrorDto(-1, errorCode, "Error Code: " + errorCode);
        } else {
            return new ErrorDto(statusCode, -1, "");
        }
    }

    /**
     * Gson fills only the message field from the server's error JSON.
     */
    private class ServerErrorResponse {
        public String message;
    }

}
