/*
 * Fetches the lists of content ids a user has liked and followed. getLikedFollowedContentLists
 * builds a Retrofit proxy for the private interface, issues a GET keyed by the user id, and passes
 * the call to callServer inherited from RetroFitCaller. Results come back through an inner
 * listener that forwards success or failure to the caller's listener, if one was given.
 */
package com.dornenix.jazzmusic.webservices.apis.followlike;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetLikedFollowedListsApi extends RetroFitCaller<FollowLikeApiResponseDto> {

    public GetLikedFollowedListsApi(Context context) {
        super(context);
    }

    public void getLikedFollowedContentLists(int countryId, String lang, String userId,
                                             final ICallBackListener iCallBackListener) {
        // A new proxy is created on each call from the client that RetroAPIClient.getApiClient
        // returns.
        IGetLikedFollowedLists iGetLikedFollowedLists = RetroAPIClient.getApiClient().create(IGetLikedFollowedLists.class);
        Call<FollowLikeApiResponseDto> call = iGetLikedFollowedLists.getLikedFollowedLists
                ("ANDROID",  countryId, lang, userId);
        callServer(call, new ICallBackListener<FollowLikeApiResponseDto>() {
            @Override
            public void onSuccess(FollowLikeApiResponseDto apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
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
     * This interface is implemented by API to get the liked and followed id lists of a user
     */
    private interface IGetLikedFollowedLists {
        @GET("user/{userId}/likedAndFollowedIdsLists")
        Call<FollowLikeApiResponseDto> getLikedFollowedLists
                (@Header("app") String app, @Header("countryId") int countryId,
                 @Header("lang") String lang, @Path("userId") String userId);
    }
}
