/*
 * Closes the still image screen when the view this handler is attached to is clicked.
 */
package app.ui.device.image.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

/**
 * 点击后关闭页面
 */
class FinishClickHandler(
    private val activity: StillImageActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
