/*
 * Fills each row of an about list with a label from the given strings and a value picked from
 * aboutInfo by row position. The label list must follow the same order as the position mapping
 * below; for example, position 2 pairs with wifiMac.
 */
package app.seltaza.about.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.LinearInfoBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo

class AboutInfoAdapter(l: List<String>) : BaseBindingAdapter<String>(l) {

    /**
     * Rows read this only when they are bound, so a new value shows only after the rows are bound
     * again.
     */
    var aboutInfo = SysAboutInfo()

    override fun convert(holder: BindingViewHolder, data: String) {
        val bd = holder.binding as LinearInfoBinding
        bd.itemName.text = data
        when (holder.adapterPosition) {
            0 -> bd.itemData.text = aboutInfo.carrier
            1 -> bd.itemData.text = aboutInfo.version
            2 -> bd.itemData.text = aboutInfo.wifiMac
            3 -> bd.itemData.text = aboutInfo.btMac
            4 -> bd.itemData.text = aboutInfo.model
            5 -> bd.itemData.text = aboutInfo.sn
            6 -> bd.itemData.text = aboutInfo.imei
            7 -> bd.itemData.text = aboutInfo.adaskey
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return LinearInfoBinding.inflate(inflater, parent, false)
    }
}
