/*
 * Widens a shown AlertDialog to three quarters of the display width.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Point
import androidx.appcompat.app.AlertDialog

object ConfirmDialogWidthListener : DialogInterface.OnShowListener {
    /**
     * Same sizing as DialogWidthListener: 75% of the display width.
     */
    override fun onShow(di: DialogInterface?) {
        // Dialogs of any other type are left unchanged.
        if(di is AlertDialog) {
            val window = di.window!!
            val layoutParams = window.attributes

            val size = Point()
            window.windowManager?.defaultDisplay?.getSize(size)
            // On a display 1080 pixels wide the dialog becomes 810 pixels wide; only the width
            // changes.
            layoutParams?.width = (size.x * 0.75f).toInt()
            window.attributes = layoutParams
        }
    }
}
