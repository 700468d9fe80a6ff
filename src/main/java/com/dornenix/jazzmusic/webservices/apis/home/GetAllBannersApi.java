/*
 * Loads the home banners with a cache in front of the server. getBanners first asks the
 * CacheManager singleton for stored banners and, when some are found and a listener exists,
 * answers from them without a request. Otherwise it sends a GET with paging, country, language and
 * platform as headers through callServer. It stores the response in the cache only when it is
 * successful and non-empty, then forwards it to the listener.
 */
package com.dornenix.jazzmusic.webservices.apis.home;

import android.content.Context;

import com.dornenix.jazzmusic.models.BannersApiResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetAllBannersApi extends RetroFitCaller<BannersApiResponseDto> {

    public GetAllBannersApi(Context context) {
        super(context);
    }

    /**
     * API implementation to fetch banners
     *
     * @param startIndex       page start
     * @param fetchSize number of items
     * @param countryId country ID
     * @param lang lang
     * @param iCallBackListener call back result
     */
    public void getBanners(int startIndex, int fetchSize, int countryId, String lang,
                           final ICallBackListener iCallBackListener) {
        //first look in the cache if not found request server, then save the cache
        BannersApiResponseDto cacheBannersResponse = CacheManager.getInstance().getAllBanners();
        // The cached response is returned whatever startIndex, fetchSize, countryId and lang are
        // passed, because getAllBanners takes no key. With a null listener the server is queried
        // even when the cache is filled.
        if (cacheBannersResponse != null && iCallBackListener != null) {
            iCallBackListener.onSuccess(cacheBannersResponse);
        } else {
            IGetAllBanners iGetAllBanners = RetroAPIClient.getApiClient().create(IGetAllBanners.class);

            if (!(ProfileSharedPref.readCategoryPrefrences().trim().equals("")) ||
                    !(ProfileSharedPref.readSubCategoryPrefrences().trim().equals("")) ){
                ProfileSharedPref.readCategoryPrefrences();

                ProfileSharedPref.readSubCategoryPrefrences();
            }


            Call<BannersApiResponseDto> call = iGetAllBanners.getAllBanners(startIndex, fetchSize,  countryId, lang,
                    "ANDROID");
            callServer(call, new ICallBackListener<BannersApiResponseDto>() {

                @Override
                public void onSuccess(BannersApiResponseDto bannersApiResponseDto) {
                    // A null, failed or empty response is passed on but not cached, so the next
                    // getBanners call asks the server again. For example, a successful reply with
                    // zero banners leaves the cache empty.
                    if (bannersApiResponseDto != null && bannersApiResponseDto.isSuccess()
                            && (bannersApiResponseDto.getRespData() != null && bannersApiResponseDto.getRespData().size() > 0)) {
                        CacheManager.getInstance().putAllBanners(bannersApiResponseDto);
                    }
                    // The listener is told after the cache write, so a getBanners call made from
                    // within its onSuccess already finds the stored banners.
                    if (iCallBackListener != null) {
                        iCallBackListener.onSuccess(bannersApiResponseDto);
                    }
                }

                @Override
                public void onFailure(ErrorDto errorDto) {
                    if (iCallBackListener != null) {
                        iCallBackListener.onFailure(errorDto);
                    }
                }
            });
        }
    }

    /**
     * Retrofit2 interface to implement get banners api
     */
    private interface IGetAllBanners {
        @GET("banner/all")
        Call<BannersApiResponseDto> getAllBanners(@Header("startIndex") int startIndex,
                                                  @Header("fetchSize") int fetchSize,
                                                  @Header("countryId") int countryId,
                                                  @Header("lang") String lang,
                                                  @Header("app") String app);
    }
}
