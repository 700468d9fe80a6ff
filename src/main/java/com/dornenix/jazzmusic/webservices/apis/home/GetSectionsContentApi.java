/*
 * Loads the content of one section for a view-all screen. getSectionContent builds a Retrofit
 * proxy, sends a GET with the section id in the path and the user, paging, country, language and
 * platform as headers, and hands the call to callServer from RetroFitCaller. Unlike the banners
 * and moods requests, nothing is read from or written to a cache, so each call reaches the server.
 */
package com.dornenix.jazzmusic.webservices.apis.home;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.ViewAllResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetSectionsContentApi extends RetroFitCaller<ViewAllResponseDto> {

    public GetSectionsContentApi(Context context) {
        super(context);
    }

    /**
     * @param id        id of the section
     * @param fetchSize        number of items
     * @param iCallBackListener call back result
     * @param startIndex       inclusive start index of the section content list
     */
    public void getSectionContent(String id, String userId, int startIndex, int fetchSize, int countryId,
                                  String lang, final ICallBackListener iCallBackListener) {
        IGetSectionContent iGetSectionContent = RetroAPIClient.getApiClient().create(IGetSectionContent.class);
        // The arguments are positional and must match the interface method, with the id first for
        // the path and startIndex before fetchSize. With startIndex 20 and fetchSize 10, the
        // headers ask for ten items from index 20.
        Call<ViewAllResponseDto> call = iGetSectionContent.getSectionContent(id, userId, startIndex, fetchSize,  countryId, lang,
                "ANDROID");
        callServer(call, new ICallBackListener<ViewAllResponseDto>() {

            // Both callbacks pass the result through unchanged, and with a null listener the
            // response or error is dropped.
            @Override
            public void onSuccess(ViewAllResponseDto viewAllResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(viewAllResponseDto);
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

    /**
     * Retrofit2 interface to implement view all api to get the data for given section id
     */
    private interface IGetSectionContent {
        @GET("sections/{id}/content")
        Call<ViewAllResponseDto> getSectionContent(@Path("id") String id, @Header("userId") String userId,
                                                   @Header("startIndex") int startIndex,
                                                   @Header("fetchSize") int fetchSize,
                                                   @Header("countryId") int countryId,
                                                   @Header("lang") String lang,
                                                   @Header("app") String app);
    }
}
