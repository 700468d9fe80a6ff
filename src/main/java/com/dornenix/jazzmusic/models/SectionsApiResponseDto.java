/*
 * Carries a reply envelope of isSuccess, msg and respCode plus a list of SectionDto, all set by
 * the constructor.
 */
package com.dornenix.jazzmusic.models;

import java.util.List;

public class SectionsApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private List<SectionDto> respData;

    public SectionsApiResponseDto(boolean isSuccess, String msg, String respCode, List<SectionDto> respData) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.respCode = respCode;
        // The list reference is kept, not copied, so later changes to the caller's list show
        // through getRespData.
        this.respData = respData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public List<SectionDto> getRespData() {
        return respData;
    }
}
