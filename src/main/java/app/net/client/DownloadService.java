package app.net.client;

import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;

import n.i0;

import p.h0.o_2;

/**
 * 通过 Retrofit 下载设备上的文件。
 */

public interface DownloadService {

    /**
     * The RequestBean body goes out through the length-prefixed request converter.
     */
    @o_2("/dvr/file/download")
    p.d_2<i0> download(@p.h0.a RequestBean requestBean);

}
