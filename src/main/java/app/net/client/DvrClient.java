/*
 * Implements DvrApi for one recorder. Most calls build a RequestBean stamped with currentTimestamp
 * and the stored imei and send it through the socket manager's service, while download goes over
 * Retrofit. The constructor only configures the OkHttp client and the socket manager. baseUrl,
 * retrofit and downloadService stay null until NetworkManager.init fills them from the resolved
 * address, so download and buildPlayUri need init to have run first. imei is never assigned here,
 * so callers must set it before requests that send it.
 */
package app.net.client;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evderel.dvr.dvrcompanionapp.data.api.socket.SocketManager;
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData;
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean;
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DvrClient extends DvrApi{

    /** HTTP 服务的基础地址，形如 http://IP:8088 */
    public String baseUrl;

    /** 设备的唯一序列号 */
    public String imei;

    /** 处理socket通信的实现类 */
    public final SocketManager socketManager;

    /** HTTP 请求所用的客户端 */
    public final OkHttpClient httpClient;
    public DownloadService downloadService;
    public Retrofit retrofit;

    public DvrClient(){
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(TimeoutInterceptor.INSTANCE);
        TimeUnit unit = TimeUnit.SECONDS;
        // Read allows 100 s, connect 20 s and write 30 s.
        builder.readTimeout(100L, unit);
        builder.connectTimeout(20L, unit);
        builder.writeTimeout(30L, unit);
        // Keeps up to 60 idle connections, each for up to 60 minutes before eviction.
        builder.connectionPool(new ConnectionPool(60, 60L, TimeUnit.MINUTES));
        httpClient = builder.build();

        socketManager = new SocketManager();
    }

    @Override
    public BaseData<AdasInfo> getAdasInfo(AdasInfo adasInfo) throws IOException {
        return socketManager.getSocketUrl().adasInfo(new RequestBean(currentTimestamp(),
                "adasInfo", imei,new Gson().toJson(adasInfo)));
    }

    @Override
    public boolean checkResource(String path) throws IOException {

        BaseData<Boolean> baseData = socketManager.getSocketUrl().checkResource(new RequestBean(currentTimestamp(),
                "checkResource", imei, path));
        boolean success = false;
        // Only a 200 reply counts; any other code yields false whatever the data holds.
        if (baseData.getCode() == 200){
            success = baseData.getData();
        }
        return success;
    }

    @Override
    public boolean deleteFiles(List<String> list) throws IOException {
        // The request data is the imei followed by the paths; the imei is inserted at index 0 of
        // the caller's list, so that list grows by one.
        list.add(0,imei);
        String[] data = list.toArray(new String[0]);
        BaseData<Boolean> baseData = socketManager.getSocketUrl().
                deleteFiles(new RequestBean(currentTimestamp(),"deleteFiles",data));
        boolean  success = false;
        if(baseData.getCode() == 200 ){
            success = baseData.getData();
        }
        return success;
    }

    @Override
    public InputStream download(int type, String name, String path) throws IOException {
        Response<ResponseBody> execute =
                downloadService.download(new RequestBean(currentTimestamp(), "download", imei, path, String.valueOf(type), name)).execute();
        InputStream inputStream = null;
        // Returns null on any code other than 200; on success the caller owns the stream and must
        // close it to release the connection.
        if(execute.code() == 200){
            inputStream = execute.body().byteStream();
        }
        return inputStream;
    }

    @Override
    public int getServerState(String serial) throws IOException {
        int state = 0;
        // An empty serial, or the client's own imei, is answered from the local socket state
        // without a request. Any other serial is asked of the device, and 0 is returned if it does
        // not reply with 200.
        if(TextUtils.isEmpty(serial) || imei.equals(serial)){
            state = socketManager.getState();
        }else{
            BaseData<Integer> baseData =
                    socketManager.getSocketUrl().serverState(new RequestBean(currentTimestamp(), "ServerState", serial));
            if(baseData.getCode() == 200){
                state = baseData.getData();
            }
        }

        return state;
    }

    @Override
    public Uri buildPlayUri(int type, String name, String path) {
        // name is fully percent-encoded while path keeps its slashes: name "a b.mp4" becomes
        // a%20b.mp4 and path "/x y/" becomes /x%20y/. The imei is appended as is.
        String url = baseUrl+"/dvr/file/play?type="+type+"&name="+Uri.encode(name)+"&path="+Uri.encode(path, "/")+"&imei="+imei;
        return Uri.parse(url);
    }

    public final String currentTimestamp(){
        // Nanoseconds since boot rather than wall-clock time, so values rise within one boot but
        // restart after a reboot.
        return String.valueOf(SystemClock.elapsedRealtimeNanos());
    }

    public BaseData<String> pairDevice(String ipAddress) throws IOException {

        // Sends only the given address, without the imei.
        return socketManager.getSocketUrl().pairImei(new RequestBean(currentTimestamp(),
                "pairImei",ipAddress));
    }

    @Override
    public BaseData<List<IFileBean>> getFileData(int type) throws IOException {
        return socketManager.getSocketUrl().getFileData(new RequestBean(currentTimestamp(),
                "getFileData", imei, String.valueOf(type)));
    }

    @Override
    public BaseData<Boolean> operationFinish(int type, String name, String path) throws IOException {
        return socketManager.getSocketUrl().operationFinish(new RequestBean(currentTimestamp(),
                "operationFinish", imei, path, String.valueOf(type), name));
    }

    public BaseData<String> getImei(String arg) throws IOException {
        // Sends arg in place of the stored imei.
        return socketManager.getSocketUrl().getImei(new RequestBean(currentTimestamp(), "getImei", arg));
    }

    public BaseData<SysAboutInfo> sysAbout() throws IOException {
        return socketManager.getSocketUrl().sysAbout(new RequestBean(currentTimestamp(), "sysAbout", imei));
    }
}
