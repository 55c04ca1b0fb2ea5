/*
 * Declares the single download POST; its RequestBean body is length-prefix encoded, and Retrofit
 * returns the ResponseBody unconverted.
 */
package app.net.client;

import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通过 Retrofit 下载设备上的文件。
 */

public interface DownloadService {

    @POST("/dvr/file/download")
    Call<ResponseBody> download(@Body RequestBean requestBean);

}
