/*
 * Binds AccountInfoBean rows into InfoPanelBinding views through BaseBindingAdapter. createBinding
 * inflates a row without attaching it to the parent. convert fills in the name and value texts and
 * wires a row click back to the caller's callback.
 */
package app.ui.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ext.clickDelay
import app.ui.binding.InfoPanelBinding as ItemAccountInfoBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.AccountInfoBean

class AccountInfoAdapter(
    list: MutableList<AccountInfoBean>?,
    val clickBack: (AccountInfoBean, Int) -> Unit
) : BaseBindingAdapter<AccountInfoBean>(list) {
    override fun convert(holder: BindingViewHolder, item: AccountInfoBean) {
        val binding = holder.binding as ItemAccountInfoBinding
        binding.tvName.text = item.name
        binding.tvValue.text = item.value
        // Click handler registered through the shared view click helper.
        binding.clBase.clickDelay {
            // The position is read when the click happens rather than at bind time, so it follows
            // later moves of the row.
            clickBack(item, holder.adapterPosition)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemAccountInfoBinding.inflate(inflater, parent, false)
    }
}
