package com.dornenix.jazzmusic.webservices.apis.home;

import android.content.Context;
import android.text.TextUtils;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.HomeSectionResponseDto;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Home sections follow the same cache-first flow as banners, using the sections entry of
 * CacheManager.
 */
public class GetHomeSectionsApi extends RetroFitCaller<HomeSectionResponseDto> {

    /**
     * The user the cached sections were fetched for.
     */
    private static String cachedUserId;

    public GetHomeSectionsApi(Context context) {
        super(context);
    }

    /**
     * API implementation to fetch home sections and the content
     * @param fetchSize        number of items
     * @param iCallBackListener call back result
     * @param startIndex       inclusive start index of the home section list
     * @param countryId country ID
     * @param lang lang
     * @param userId user ID
     */
    public void getHomeSectionContent(String userId, int startIndex, int fetchSize, int countryId, String lang,
                                      final ICallBackListener iCallBackListener) {
        //first look in the cache if not found request server, then save the cache
        HomeSectionResponseDto cacheHomeSectionResponse = CacheManager.getInstance().getAllSections();
        // A cached response is returned only when a listener exists, for the first page of the
        // user it was fetched for, whatever fetchSize is passed. With a null listener the server
        // is queried and the cache may be refreshed.
        if (cacheHomeSectionResponse != null && iCallBackListener != null && startIndex == 0
                && TextUtils.equals(userId, cachedUserId)) {
            iCallBackListener.onSuccess(cacheHomeSectionResponse);
        } else {
            IGetHomeSectionContent iGetHomeSectionContent = RetroAPIClient.getApiClient().create(IGetHomeSectionContent.class);
            Call<HomeSectionResponseDto> call = iGetHomeSectionContent.getHomeSectionContent(userId, startIndex,
                    fetchSize,  countryId, lang, "ANDROID");
            callServer(call, new ICallBackListener<HomeSectionResponseDto>() {

                @Override
                public void onSuccess(HomeSectionResponseDto homeSectionResponseDto) {
                    // This DTO exposes its flag as isIsSuccess, not isSuccess as on banners. Only
                    // successful, non-empty first pages are cached, so an empty home list is
                    // fetched again on the next call.
                    if (homeSectionResponseDto != null && homeSectionResponseDto.isIsSuccess() && startIndex == 0
                            && (homeSectionResponseDto.getRespData() != null && homeSectionResponseDto.getRespData().size() > 0)) {
                        CacheManager.getInstance().putAllSections(homeSectionResponseDto);
                        cachedUserId = userId;
                    }
                    // The listener gets the raw server response even when it was not cached, such
                    // as a failed or empty reply.
                    if (iCallBackListener != null) {
                        iCallBackListener.onSuccess(homeSectionResponseDto);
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
     * Retrofit2 interface to implement get home sections api
     */
    private interface IGetHomeSectionContent {
        /**
         * Every parameter, including userId, is sent as a header. Retrofit writes the ints as
         * decimal text.
         */
        @GET("sections/home")
        Call<HomeSectionResponseDto> getHomeSectionContent(@Header("userId") String userId,
                                                           @Header("startIndex") int startIndex,
                                                           @Header("fetchSize") int fetchSize,
                                                           @Header("countryId") int countryId,
                                                           @Header("lang") String lang,
                                                           @Header("app") String app);
    }
}
