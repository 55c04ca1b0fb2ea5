/*
 * Resolves the device address as the DHCP server of the current Wi-Fi connection, returning null
 * when that address is zero or a runtime error occurs.
 */
package app.net.client;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import app.base.BaseApplication;

/**
 * 实现Wifi模式下，AddressResolver抽象类的resolve方法
 *
 *
 */
public class WifiAddressResolver extends AddressResolver{
    @Override
    public String resolve() {
        String address = null;
        try{
            Context context = BaseApplication.appContext;
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            long receiverAddress = dhcpInfo.serverAddress;
            // A zero value leaves address null. The int stores the first octet in its low byte, so
            // bytes a, b, c, d from low to high give "a.b.c.d".
            if (receiverAddress != 0){
                /* 将DHCP服务器地址按字节转为点分十进制 */
                address = (int) (receiverAddress & 0xff)
                        + "." + (int) ((receiverAddress >> 8) & 0xff)
                        + "." + (int) ((receiverAddress >> 16) & 0xff)
                        + "." + (int) ((receiverAddress >> 24) & 0xff);
            }

        }catch (RuntimeException e){
            e.printStackTrace();
        }

        return address;
    }
}
