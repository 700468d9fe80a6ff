/*
 * Asks the server for the device's public IP address and caches it. On success the response goes
 * to the caller's listener first. Only then, if the response code is "00", is the response data
 * stored in the shared static Constants.putlicIP for other code to read. A failure leaves that
 * value as it was.
 */
package com.dornenix.jazzmusic.webservices.apis.streaming;

import android.content.Context;

import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.IPAddressResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;

public class GetPublicIPApi extends RetroFitCaller<IPAddressResponseDto> {
    public GetPublicIPApi(Context context) {
        super(context);
    }

    public void getIP(final ICallBackListener iCallBackListener) {

        Call<IPAddressResponseDto> call = RetroAPIClient.getApiClient().create(IGetPublicIP.class).getPublicIP();
        callServer(call, new ICallBackListener<IPAddressResponseDto>() {
            @Override
            public void onSuccess(IPAddressResponseDto apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
                }
                // The listener runs before this assignment, so code inside its onSuccess that
                // reads Constants.putlicIP still sees the earlier value.
                if (apiResponseDto.getRespCode().equals("00")) {
                    Constants.putlicIP = apiResponseDto.getRespData();
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) {
                    iCallBackListener.onFailure(t);
                }
            }

        });

    }

    private interface IGetPublicIP {
        @GET("getIp")
        Call<IPAddressResponseDto> getPublicIP();

    }


}
