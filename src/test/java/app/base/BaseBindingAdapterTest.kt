/*
 * Checks that the binding adapter builds item holders through createBinding and still gives a
 * footer its own holder.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseBindingAdapterTest {
    @Test
    fun itemsGetTheirBindingAndAFooterStillShows() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = object : BaseBindingAdapter<String>(mutableListOf("item")) {
            override fun convert(holder: BindingViewHolder, item: String) {}
            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) = RootOnlyBinding.inflate(inflater)
        }
        val footer = TextView(context)
        // With one item and a footer, position 0 is the item and position 1 the footer.
        adapter.addFooterView(footer)
        val parent = FrameLayout(context)

        // Created for the item's view type, this must be the BindingViewHolder carrying the
        // binding that createBinding made.
        val item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        assertTrue(item is BindingViewHolder && item.binding is RootOnlyBinding)
        // header and footer holders are BRVAH's own BaseViewHolders, as RecyclerView sees them
        val footerHolder = (adapter as RecyclerView.Adapter<*>).onCreateViewHolder(parent, adapter.getItemViewType(1))
        // The footer view is wrapped: the holder's itemView is a container whose first child is
        // the very TextView added.
        assertSame(footer, (footerHolder.itemView as ViewGroup).getChildAt(0))
    }
}
