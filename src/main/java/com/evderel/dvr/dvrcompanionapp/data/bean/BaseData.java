/*
 * Generic envelope for every command reply; the type parameter fixes what data holds, as
 * BaseData<Int> carries a setting's numeric value.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

/**
 * Reply of the dashcam to a command: {"code":200,"msg":"","data":...}. Only code 200 is a success.
 */
public class BaseData<T>
{
    private int code;
    private String msg;
    private T data;

    public BaseData()
    {
    }

    public int getCode()
    {
        return code;
    }

    public void setCode( int code )
    {
        this.code = code;
    }

    public T getData()
    {
        return data;
    }

    public void setData( T data )
    {
        this.data = data;
    }

    /**
     * Shows msg too, which is otherwise reachable only through this text.
     */
    @Override
    public String toString()
    {
        return "BaseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
