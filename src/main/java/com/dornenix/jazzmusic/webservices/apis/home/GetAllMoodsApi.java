/*
 * Fetches the active moods from the server on every call, in pages of forty starting at
 * startIndex. The language header comes from the stored configuration's default language rather
 * than from a parameter. On success the response goes to the caller's listener first and is then
 * written to the CacheManager, while failures are only forwarded.
 */
package com.dornenix.jazzmusic.webservices.apis.home;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.MoodApiResponseDto;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetAllMoodsApi extends RetroFitCaller<MoodApiResponseDto> {

    public GetAllMoodsApi(Context context) {
        super(context);
    }

    /**
     * @param iCallBackListener call back result
     * @param startIndex       inclusive start index of the mood list
     */
    public void getMoods( int startIndex, final ICallBackListener iCallBackListener) {
        String lang = ConfigSharedPref.getConfiguration().getDefaultLang();

        // the cached moods are read but always refreshed from the server
        CacheManager.getInstance().getActiveMoods();

        IGetActiveMoods iGetActiveMoods = RetroAPIClient.getApiClient().create(IGetActiveMoods.class);

        // The fetch size is fixed at 40, so with startIndex 0 and then 40 the two calls ask for up
        // to 40 moods each, starting at those indexes.
        Call<MoodApiResponseDto> call = iGetActiveMoods.getMoods(lang, startIndex, 40);
        callServer(call, new ICallBackListener<MoodApiResponseDto>() {
            @Override
            public void onSuccess(MoodApiResponseDto responseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(responseDto);
                }

                // save to cache
                CacheManager.getInstance().putActiveMoods(responseDto);
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onFailure(errorDto);
                }
            }
        });
    }

    /**
     * This interface is implemented by different APIs to get the active moods
     */
    private interface IGetActiveMoods {
        @GET("mood/all")
        Call<MoodApiResponseDto> getMoods(
                @Header("lang") String lang,
                @Header("startIndex") int startIndex,
                @Header("fetchSize") int fetchSize

        );
    }


}
