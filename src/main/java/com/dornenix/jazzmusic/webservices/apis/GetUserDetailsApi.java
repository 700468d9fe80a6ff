/*
 * Asks GET user/details for the account behind a number or email, with every value sent as a
 * header. On a "00" answer it saves the result as the profile's user details. The caller gets no
 * callback, so success shows only through ProfileSharedPref, and a failure is dropped without
 * notice.
 */
package com.dornenix.jazzmusic.webservices.apis;

import android.content.Context;

import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.DetailsApiResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Looks up the user behind a number found by header enrichment and saves it as the user details.
 */
public class GetUserDetailsApi extends RetroFitCaller<DetailsApiResponseDto> {

    public GetUserDetailsApi(Context context) {
        super(context);
    }

    public void getUserDetails(final String msisdn, int countryId, String email, String lang) {
        IGetUserDetails serverApi = RetroAPIClient.getApiClient().create(IGetUserDetails.class);
        Call<DetailsApiResponseDto> call = serverApi.getUserDetails(msisdn, countryId, email, lang, Constants.APP_TYPE);
        callServer(call, new ICallBackListener<DetailsApiResponseDto>() {
            @Override
            public void onSuccess(DetailsApiResponseDto dto) {
                // Both a "00" code and non-null data are required. Any other code, or "00" with no
                // data, leaves the stored details unchanged.
                if ("00".equals(dto.getRespCode()) && dto.getRespData() != null) {
                    Gson gson = new Gson();
                    // respData is serialised to JSON and parsed back as RegisterDeviceDto, which
                    // copies the fields whose JSON names match; the other fields keep their
                    // defaults.
                    RegisterDeviceDto user = gson.fromJson(gson.toJson(dto.getRespData()), RegisterDeviceDto.class);
                    // The value sent in the msisdnOrEmail header replaces any msisdn in the reply,
                    // so the saved user always holds the caller's value, even when that value was
                    // an email.
                    user.setMsisdn(msisdn);
                    ProfileSharedPref.saveUserDetails(user);
                }
            }

            @Override
            public void onFailure(ErrorDto errorObj) {
            }
        });
    }

    private interface IGetUserDetails {
        @GET("user/details")
        Call<DetailsApiResponseDto> getUserDetails(@Header("msisdnOrEmail") String msisdn,
                                                   @Header("countryId") int countryId,
                                                   @Header("email") String email,
                                                   @Header("lang") String lang,
                                                   @Header("app") String app);
    }
}
