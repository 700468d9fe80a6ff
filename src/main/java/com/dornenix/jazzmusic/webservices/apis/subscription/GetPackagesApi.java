/*
 * Fetches the subscription packages offered for a country and passes the parsed
 * PackagesResponseDto to the caller's listener. getPackages builds a Retrofit proxy for the
 * private IGetPackages interface and sends country, language and platform as HTTP headers. It then
 * hands the call to the inherited callServer with a listener that forwards both outcomes
 * unchanged.
 */
package com.dornenix.jazzmusic.webservices.apis.subscription;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PackagesResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetPackagesApi extends RetroFitCaller<PackagesResponseDto> {

    public GetPackagesApi(Context context) {
        super(context);
    }

    /**
     * Nothing is stored locally, and a null listener is allowed; the result is then simply
     * dropped.
     */
    public void getPackages(String type, int countryId, final ICallBackListener iCallBackListener) {

        IGetPackages iGetPackages = RetroAPIClient.getApiClient().create(IGetPackages.class);
        // Arguments follow IGetPackages: countryId first, then type into the lang header, then the
        // fixed platform name.
        final Call<PackagesResponseDto> call = iGetPackages.getPackages(countryId, type, "ANDROID");

        callServer(call, new ICallBackListener<PackagesResponseDto>() {
            @Override
            public void onSuccess(PackagesResponseDto apiResponseDto) {
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface IGetPackages {
        @GET("susbcription/getPackages")
        Call<PackagesResponseDto> getPackages(
                @Header("countryId") int countryId,
                @Header("lang") String type,
                @Header("app") String app);
    }
}
