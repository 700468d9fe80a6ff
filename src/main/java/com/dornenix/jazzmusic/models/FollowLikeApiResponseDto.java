/*
 * Reply envelope whose respData carries the liked and followed ID lists as a
 * LikedFollowedContentListsDto. It has getters only, and the primitive isSuccess is false unless
 * it is assigned.
 */
package com.dornenix.jazzmusic.models;

public class FollowLikeApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private LikedFollowedContentListsDto respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public LikedFollowedContentListsDto getRespData() {
        return respData;
    }
}
