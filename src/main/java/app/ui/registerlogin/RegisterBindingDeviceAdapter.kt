/*
 * Binds each RegisterBindingDeviceBean to a card_item row, styling it by isBindingSuccess. Bound
 * rows show a check image and a green name with the button hidden. Unbound rows show an unbind
 * button and a red name, and tapping the button hands the button and its item to clickCallback.
 */
package app.ui.registerlogin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ext.clickDelay
import app.ui.binding.CardItemBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean

class RegisterBindingDeviceAdapter(
    list: List<RegisterBindingDeviceBean>,
    private val clickCallback: (View, RegisterBindingDeviceBean) -> Unit
) : BaseBindingAdapter<RegisterBindingDeviceBean>(list) {

    override fun convert(holder: BindingViewHolder, item: RegisterBindingDeviceBean) {
        val binding = holder.binding as CardItemBinding
        with(binding) {
            // A bound row's button text is cleared, since the button is hidden anyway.
            button.text = if (item.isBindingSuccess) "" else button.context.getString(R.string.bind_device_button_unbind)
            // INVISIBLE keeps the button's space in the row, whereas the image below uses GONE and
            // frees its space.
            button.visibility = if (item.isBindingSuccess) View.INVISIBLE else View.VISIBLE
            // A new click handler is set on every bind, so a recycled row calls back with its
            // current item.
            button.clickDelay { clickCallback(button, item) }
            image.visibility = if (item.isBindingSuccess) View.VISIBLE else View.GONE
            name.text = item.localDeviceEntity.deviceName
            name.setTextColor( if (item.isBindingSuccess) name.context.getColor(R.color.green_0BC219) else name.context.getColor(R.color.red_FF2217) )
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The row is inflated against the parent without attaching it; the adapter attaches rows
        // itself.
        return CardItemBinding.bind(inflater.inflate(R.layout.card_item, parent, false))
    }

}
