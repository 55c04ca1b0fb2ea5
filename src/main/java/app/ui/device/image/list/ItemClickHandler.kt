/*
 * Forwards a click on a list item to the adapter's clickBack callback. It passes the clicked view
 * and the bean this handler was built for.
 */
package app.ui.device.image.list

import android.view.View
import app.ui.binding.RadioCardBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

/**
 * 点击列表项时回调
 */
class ItemClickHandler(
    private val binding: RadioCardBinding,
    private val adapter: StillImageAdapter,
    private val bean: VideoImageListBean
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.run {
            clickBack.invoke(v, bean)
        }
    }
}
