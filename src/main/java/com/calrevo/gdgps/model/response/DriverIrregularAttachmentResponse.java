/*
 * Response holding a list of AttachmentMedia entries in the AdasMediaData field; the setter stores
 * the given list reference without copying it.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.AttachmentMedia;

import java.util.List;

public class DriverIrregularAttachmentResponse {
    List<AttachmentMedia> AdasMediaData;

    public List<AttachmentMedia> getAdasMediaData() {
        return AdasMediaData;
    }

    public void setAdasMediaData(List<AttachmentMedia> adasMediaData) {
        AdasMediaData = adasMediaData;
    }
}
