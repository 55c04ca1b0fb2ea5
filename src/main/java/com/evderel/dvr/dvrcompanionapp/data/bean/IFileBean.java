/*
 * Read-only entry for one listed file: size is in bytes, so the 10-character test clip reports 10,
 * and type is boxed so it can be null.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

/**
 * One file on the dashcam's SD card, as listed by getFileData.
 */
public class IFileBean
{
    private String name;
    private String path;
    private long size;
    private Integer type;

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    public long getSize()
    {
        return size;
    }

    public Integer getType()
    {
        return type;
    }
}
