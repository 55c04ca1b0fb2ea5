/*
 * Points the app's Wi-Fi DHCP server at the local stub, starts the stub, and then sets up the
 * network client with the stub's imei.
 */
package app.data

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import dashcam.DashcamStub
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the dashcam stand-in serving [folder] and connects the app to it, found as the Wi-Fi DHCP server (127.0.0.1). */
fun connectToDashcam(folder: File): DashcamStub {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager)
        .setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
    val stub = Screens.startDashcam(folder)
    // Initialized only after the DHCP address is set and the stub is listening.
    NetworkManager.getInstance().init()
    NetworkManager.getInstance().client.imei = stub.imei
    return stub
}
