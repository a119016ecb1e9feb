package com.calrevo.gdgps.model.entity;

import java.io.Serializable;

/**
 * A media file of a driver-behaviour event. mediaPlatform "1" means the platform serves it.
 */
public class AttachmentMedia implements Serializable {
    public static final int MEDIATYPE_AUDIO = 1;
    public static final int MEDIATYPE_VEDIO = 2;

    private String mediaUrl;
    private int mediaType;
    private String mediaPlatform;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaPlatform() {
        return mediaPlatform;
    }
}
