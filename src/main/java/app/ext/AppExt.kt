/*
 * Shared view helpers: a debounced click, a press animation, Glide image loading, a
 * location-permission check and a Wi-Fi connectivity check.
 */
package app.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.DebouncedClickListener
import com.bumptech.glide.Glide
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import kotlin.jvm.internal.Ref

/** The one debounced click: a second tap within 1000 ms is ignored. */
fun View.clickDelay(action: (View) -> Unit) =
    setOnClickListener(DebouncedClickListener(Ref.BooleanRef().apply { element = true }, action))

/** A short press animation. */
fun View.scaleView() {
    // Shrinks the view to 90% in 100 ms, then the end action grows it back, 200 ms in all; scaling
    // is around the view's pivot, which is its centre by default.
    animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
        .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(100) }
}

/**
 * The one image loader. filePath is a path/URL or a drawable id; fit shows the whole image,
 * otherwise it is cropped to the view.
 */
fun loadImage(context: Context, imageView: ImageView, fit: Boolean = false, filePath: Any? = null, errorDrawableRes: Int = 0) {
    val request = Glide.with(context).load(filePath).error(errorDrawableRes)
    (if (fit) request.fitCenter() else request.centerCrop()).into(imageView)
}

/** True when fine location is granted; otherwise asks for it (answer in onRequestPermissionsResult). */
fun checkLocationPermission(activity: Activity, requestCode: Int): Boolean {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) return true
    // The request is asynchronous: false here means the answer is pending, not that permission was
    // denied.
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
    return false
}

/** True when the phone is on a Wi-Fi whose SSID can be read. */
fun Context.isConnected() = SysWifiManager.getValidConnectionInfo() != null
