/*
 * Bundles a version string with a list of file beans; neither getter guards against null.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

import java.util.List;

public class Result
{
    private String version;

    private List<IFileBean> fileList;

    public List<IFileBean> getFileList()
    {
        return fileList;
    }

    public String getVersion()
    {
        return version;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getFileList.
     */
    public void setFileList( List<IFileBean> fileList )
    {
        this.fileList = fileList;
    }

    public void setVersion( String version )
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        return "Result{" +
                "version='" + version + '\'' +
                ", fileList=" + fileList +
                '}';
    }
}
