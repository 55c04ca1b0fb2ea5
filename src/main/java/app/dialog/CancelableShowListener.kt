/*
 * When an AlertDialog is shown, sizes its window to three quarters of the display width with an
 * equal height, then applies the given cancelable flag to the owning fragment.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Point
import androidx.appcompat.app.AlertDialog

class CancelableShowListener(private val owner: SafeDialogFragment, private val cancelable: Boolean?) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        if(di is AlertDialog) {
            val window = di.window ?: return
            val layoutParams = window.attributes

            val size = Point()
            window.windowManager?.defaultDisplay?.getSize(size)
            layoutParams?.width = (size.x * 0.75f).toInt()
            // Square window: a 1080-pixel-wide display yields 810 by 810.
            layoutParams?.height = layoutParams?.width ?: 0
            window.attributes = layoutParams

            // Apply the cancelable flag to the fragment and its dialog
            owner.isCancelable = cancelable!!
        }
    }
}
