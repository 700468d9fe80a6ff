/*
 * Runs a keyword search as a POST to the search endpoint, with every parameter carried in an HTTP
 * header rather than the body. search lowercases the keyword and builds the call through the
 * private Retrofit interface. It then passes the inherited callServer's result to the caller's
 * listener.
 */
package com.dornenix.jazzmusic.webservices.apis.search;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.search.SearchResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class SearchApi extends RetroFitCaller<SearchResponse> {

    public SearchApi(Context context) {
        super(context);
    }

    public void search(
            String type, String keyword, String deviceId, String lang , int startIndex, int fetchSize,
            int countryId, final ICallBackListener iCallBackListener

    ) {

        // keyword must not be null, because toLowerCase is called on it before anything is sent,
        // and the lowercasing uses the default locale. lang and deviceId swap places here compared
        // with this method's own parameters, to match the interface order. Both are Strings, so a
        // mix-up would still compile.
        Call<SearchResponse> call = RetroAPIClient.getApiClient().create(ISearchContent.class).search(
                type, keyword.toLowerCase(), lang , deviceId, startIndex, fetchSize, countryId

        );

        callServer(call, new ICallBackListener<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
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

    private interface ISearchContent {
        @POST("search")
        Call<SearchResponse> search(
                @Header("type") String type,
                @Header("keyword") String keyword,
                @Header("lang") String lang,
                @Header("deviceId")String deviceId,
                @Header("startIndex") int startIndex,
                @Header("fetchSize") int fetchSize,
                @Header("countryId") int countryId
        );
    }


}
