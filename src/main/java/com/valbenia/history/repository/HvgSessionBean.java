/*
 * Holds four string attributes of the session behind a repository operation, namely session type,
 * IP address, HTTP id and tracking info. It is a mutable bean with one getter and one setter per
 * field and no validation, and every field starts as null.
 */
package com.valbenia.history.repository;

/**
 * Contains information for a repository operation.
 */
public class HvgSessionBean
{
    private String sessionType;
    private String ipAddress;
    private String httpId;
    private String trackingInfo;

    public String getSessionType()
    {
        return sessionType;
    }

    public void setSessionType(String sessionType)
    {
        this.sessionType = sessionType;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }

    public String getHttpId()
    {
        return httpId;
    }

    public void setHttpId(String httpId)
    {
        this.httpId = httpId;
    }

    public String getTrackingInfo()
    {
        return trackingInfo;
    }

    public void setTrackingInfo(String trackingInfo)
    {
        this.trackingInfo = trackingInfo;
    }


}
