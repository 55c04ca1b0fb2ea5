/*
 * Holds the single DvrClient and Wi-Fi resolver for the process and wires them to the device.
 * bindNetwork binds the process to a Wi-Fi network and then calls init. init resolves the device
 * address, builds Retrofit on port 8088 with the length-prefixed converter, and starts the socket
 * manager on the same address. subscribe sends a subscribe request carrying whatever imei the
 * client holds.
 */
package app.net.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;

import java.io.IOException;

import app.base.BaseApplication;
import retrofit2.Retrofit;

/**
 * 网络客户端的单例入口：解析设备地址、初始化客户端并发送订阅。
 */
public class NetworkManager {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance.
     */
    public static volatile  NetworkManager instance = null;

    public final DvrClient client;
    public final AddressResolver resolver;

    public NetworkManager(){
        client = new DvrClient();
        resolver = new WifiAddressResolver();
    }
    public static NetworkManager getInstance(){
        if(instance == null){
            synchronized (NetworkManager.class){
                if(instance == null){
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析设备IP地址并初始化HTTP与socket客户端，获取地址失败时抛出异常。
     */
    public void init(){
        // A resolver IOException is only printed; address stays null and falls through to the
        // RuntimeException below.
        String address = null;
        try {
            address = resolver.resolve();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(address != null){
            // baseUrl is set first because both the Retrofit builder below and
            // DvrClient.buildPlayUri read it.
            client.baseUrl = "http://"+address+":8088";
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(client.baseUrl);
            builder.client(client.httpClient);
            LengthPrefixedConverterFactory converterFactory = new LengthPrefixedConverterFactory();
            builder.addConverterFactory(converterFactory);
            client.downloadService = (client.retrofit = builder.build()).create(DownloadService.class);
            client.socketManager.init(address);
        }else{
            throw new RuntimeException("NET INIT FAIL , GET IP ADDRESS FAIL");
        }
    }

    /**
     * 通过 SocketManager 发送订阅请求。
     */
    public void subscribe(){
        client.socketManager.subscribe(new RequestBean(client.currentTimestamp(),"subscribe",client.imei));
    }

    /**
     * 将进程绑定到 Wi-Fi 网络（设备热点）后初始化客户端；找不到可绑定的 Wi-Fi 网络时抛出异常。
     */
    public void bindNetwork(){
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Takes the first Wi-Fi network the process can be bound to; if binding one fails, the
            // loop moves on to the next.
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && manager.bindProcessToNetwork(network)) {
                init();
                return;
            }
        }
        throw new RuntimeException("BIND NETWORK FAIL , NO WIFI NETWORK");
    }
}
