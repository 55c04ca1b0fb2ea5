/*
 * Builds one command; every constructor funnels into the three-argument one, so params is an array
 * whose length matches the strings passed.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

/**
 * A command to the dashcam: {"id":"...","method":"...","params":["..."]}. The params are all text.
 */
public class RequestBean
{
    private String id;
    private String method;
    private String[] params;

    /**
     * No arguments gives an empty array, never null.
     */
    public RequestBean( String id, String method )
    {
        this( id, method, new String[0] );
    }

    public RequestBean( String id, String method, String[] params )
    {
        this.id = id;
        this.method = method;
        this.params = params;
    }

    public RequestBean( String id, String method, String p1 )
    {
        this( id, method, new String[]{ p1 } );
    }

    public RequestBean( String id, String method, String p1, String p2 )
    {
        this( id, method, new String[]{ p1, p2 } );
    }

    /**
     * Four values in the order given; there is no three-value form, so such calls build the array
     * themselves.
     */
    public RequestBean( String id, String method, String p1, String p2, String p3, String p4 )
    {
        this( id, method, new String[]{ p1, p2, p3, p4 } );
    }
}
