package app.net.client;

import java.io.IOException;

/**
 * 子类根据不同的网络方式获取设备的IP地址，
 * 用于拼接客户端所需的url。
 *
 *@use {@link NetworkManager#init()}
 *
 */
public abstract class AddressResolver {

    /**
     * Returns the device address as text, or null when none is found; NetworkManager.init treats
     * null as failure.
     */
    public abstract String resolve() throws IOException;
}
