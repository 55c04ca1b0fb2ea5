/*
 * Holds three string values named normal, event and picture, each returned as an empty string when
 * unset so callers can use it without a null check.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

public class StoredInfo
{
    private String normal;
    private String event;
    private String picture;

    public String getNormal()
    {
        if(normal==null)
        {
            return "";
        }
        return normal;
    }

    /**
     * Accepts null, which getNormal then reports as "".
     */
    public void setNormal( String normal )
    {
        this.normal = normal;
    }

    public String getEvent()
    {
        if(event==null)
        {
            return "";
        }
        return event;
    }

    public void setEvent( String event )
    {
        this.event = event;
    }

    public String getPicture()
    {
        if(picture==null)
        {
            return "";
        }
        return picture;
    }

    public void setPicture( String picture )
    {
        this.picture = picture;
    }

    /**
     * Reads the fields directly, so unset values print as null, not as the empty string the
     * getters return.
     */
    @Override
    public String toString()
    {
        return "StoredInfo{" +
                "normal='" + normal + '\'' +
                ", event='" + event + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
