/*
 * Declares the operations the app runs against the recorder: ADAS info, file listing, resource
 * checks, deletion, download, playback URIs, server state and download acknowledgement. DvrClient
 * implements them, mostly through its socket manager. Every method that contacts the device
 * declares IOException.
 */
package app.net.client;

import android.net.Uri;

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData;
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class DvrApi {

    /**
     * Sends the given AdasInfo and returns the device's wrapped reply as is.
     */
    public abstract BaseData<AdasInfo> getAdasInfo(AdasInfo adasInfo) throws IOException;
    /**
     * Returns the device's boolean answer for path; DvrClient gives false on any reply code other
     * than 200.
     */
    public abstract boolean checkResource(String path) throws IOException;
    /**
     * Same convention as checkResource: false unless the reply code is 200 and its data is true.
     */
    public abstract boolean deleteFiles(List<String> list) throws IOException;

    /**
     * 通过下载接口获取文件的输入流
     *
     * @param type 文件类别
     * @param name 文件名称
     * @param path 文件路径
     */
    public abstract InputStream download(int type,String name,String path) throws IOException;

    /**
     * 构造用于直接播放多媒体文件的URI
     *
     * @return 播放地址
     */
    public abstract Uri buildPlayUri(int type,String name,String path);


    /**
     * 获取服务状态
     */
    public abstract int getServerState(String serial) throws IOException;

    /** 文件列表（type: 100 循环录像, 102 事件录像, 200 照片） */
    public abstract BaseData<List<IFileBean>> getFileData(int type) throws IOException;

    /** 通知设备文件已下载完成 */
    public abstract BaseData<Boolean> operationFinish(int type, String name, String path) throws IOException;
}
