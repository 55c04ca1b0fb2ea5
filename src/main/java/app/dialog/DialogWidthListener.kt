/*
 * Shared stateless show listener that sets an AlertDialog's window width to three quarters of the
 * display width, leaving height unchanged; a 1440-pixel display gives 1080.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Point
import androidx.appcompat.app.AlertDialog

object DialogWidthListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        if(di is AlertDialog) {
            val window = di.window!!
            val layoutParams = window.attributes

            val size = Point()
            window.windowManager?.defaultDisplay?.getSize(size)
            layoutParams?.width = (size.x * 0.75f).toInt()
            window.attributes = layoutParams
        }
    }
}
