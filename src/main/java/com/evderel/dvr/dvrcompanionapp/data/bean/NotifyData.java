/*
 * Pairs a payload of any type with a method string. Both stay null after the no-arg constructor,
 * and neither getter replaces null, unlike the beans whose getters return empty strings.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

public class NotifyData
{
    private Object data;
    private String method;

    public NotifyData()
    {

    }

    public NotifyData( Object data, String method )
    {
        this.data = data;
        this.method = method;
    }

    /**
     * Returns Object, so callers cast it to whatever type they expect for the given method string.
     */
    public Object getData()
    {
        return data;
    }

    public void setData( Object data )
    {
        this.data = data;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod( String method )
    {
        this.method = method;
    }

    @Override
    public String toString()
    {
        return "NotifyData{" +
                "data=" + data +
                ", method='" + method + '\'' +
                '}';
    }
}
