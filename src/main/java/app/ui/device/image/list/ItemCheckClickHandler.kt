/*
 * Flips an item's checked state and reports the click through the adapter's callback. It then
 * redraws the list so the radio matches.
 */
package app.ui.device.image.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

/**
 * 点击调换选中状态
 */
class ItemCheckClickHandler(
    private val adapter: StillImageAdapter,
    private val bean: VideoImageListBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        bean.isChoose = !bean.isChoose
        adapter.clickBack(view, bean)
        adapter.notifyDataSetChanged()
    }
}
