/*
 * Checks that every view binding class inflates under the app theme and that its fields hold the
 * views they are named after. bindings() builds each binding, mostly through inflate and a few
 * through bind on a layout inflated by hand. checkNamedViews turns each public field name into a
 * snake_case id, looks up that id and compares it with the id of the view the field holds. It
 * descends into nested bindings on the way. The second test pins alias fields that callers read,
 * checking that they are the very same view objects.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingFactoriesTest {
    /**
     * Theme attributes used in the layouts resolve only through a themed context, so the inflater
     * comes from an activity with AppTheme set.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        .apply { setTheme(R.style.AppTheme) }
    private val inflater: LayoutInflater = activity.layoutInflater
    /**
     * A parent given with attachToRoot false lets layouts get their layout params without being
     * added to it.
     */
    private val parent = FrameLayout(activity)

    private fun bindings(): List<ViewBinding> = listOf(
        ActionBarBinding.inflate(inflater), AvatarBinding.inflate(inflater, parent, false),
        ButtonCardBinding.inflate(inflater, parent, false), ButtonPanelBinding.inflate(inflater),
        CardItemBinding.bind(inflater.inflate(R.layout.card_item, parent, false)),
        CheckItemBinding.inflate(inflater, parent, false), DetailCardBinding.inflate(inflater, parent, false),
        DialogPanelBinding.inflate(inflater), DrawerMainBinding.inflate(inflater), FormBinding.inflate(inflater),
        FragmentHostBinding.inflate(inflater), HeaderListBinding.inflate(inflater, parent, false),
        HolderFolderBinding.inflate(inflater, parent, false),
        ImageCardBinding.bind(inflater.inflate(R.layout.image_card, parent, false)),
        ImageTextItemBinding.inflate(inflater, parent, false), InfoPanelBinding.inflate(inflater, parent, false),
        LinearInfoBinding.inflate(inflater, parent, false), LinearRecyclerBinding.inflate(inflater, parent, false),
        ListPanelBinding.inflate(inflater, parent, false), ListScreenBinding.inflate(inflater),
        BindDeviceScreenBinding.inflate(inflater), NavDrawerBinding.inflate(inflater),
        ProgressItemBinding.bind(inflater.inflate(R.layout.progress_item, parent, false)),
        RadioCardBinding.inflate(inflater, parent, false), RadioGroupBinding.inflate(inflater),
        RecyclerBinding.inflate(inflater, parent, false), EventListBinding.inflate(inflater, parent, false),
        RecyclerListBinding.inflate(inflater, parent, false), RecyclerPanelBinding.inflate(inflater, parent, false),
        MenuPanelBinding.inflate(inflater, parent, false), RefreshListBinding.inflate(inflater),
        RootOnlyBinding.inflate(inflater), SearchListBinding.inflate(inflater, parent, false),
        SeekBarBinding.inflate(inflater, parent, false), SettingsBinding.inflate(inflater),
        SimpleButtonBinding.inflate(inflater), SimpleListBinding.inflate(inflater, parent, false),
        SwipeCardBinding.inflate(inflater, parent, false), SwipeListBinding.inflate(inflater),
        SwipeMenuItemBinding.inflate(inflater, parent, false), SwipeRefreshBinding.inflate(inflater),
        SwitchInfoBinding.inflate(inflater, parent, false), SwitchPanelBinding.inflate(inflater, parent, false),
        ToolbarItemBinding.inflate(inflater), VideoPlayerBinding.inflate(inflater),
    )

    /** A field named like a layout id (tvDeviceName, ilBase...) must hold the view with that id. */
    private fun checkNamedViews(binding: ViewBinding) {
        // javaClass.fields returns only public fields, which are the binding's view references.
        for (field in binding.javaClass.fields) {
            val id = activity.resources.getIdentifier(
                field.name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(), "id", activity.packageName)
            // Fields are skipped when no id has the converted name (getIdentifier gives 0) or when
            // the name has no capital letter. btnStart is also skipped, since it holds the
            // btnQrStart view.
            if (id == 0 || !field.name.any { it.isUpperCase() } || field.name == "btnStart") continue
            val value = field.get(binding)
            // An included layout's binding is checked recursively first, then its root is compared
            // with the include's id.
            if (value is ViewBinding) checkNamedViews(value)
            val view = if (value is ViewBinding) value.root else value as View
            assertEquals("${binding.javaClass.simpleName}.${field.name}", id, view.id)
        }
    }

    @Test
    fun everyFactoryFindsItsViewsUnderTheAppTheme() {
        bindings().forEach(::checkNamedViews)
    }

    @Test
    fun drawerAndPairScreensExposeTheNamesTheirCallersRead() {
        val drawer = DrawerMainBinding.inflate(inflater)
        // assertSame shows drawerContent, pairButton and firstPanel are the same view objects as
        // the id-named fields, not copies.
        assertSame(drawer.root, drawer.drawerContent)
        assertSame(drawer.ilHomeTitle.ivAdd, drawer.toolbar.pairButton)
        assertSame(drawer.llCurDevice, drawer.firstPanel)
        val pair = RadioGroupBinding.inflate(inflater)
        assertSame(pair.btnQrStart, pair.btnStart)
        assertEquals(R.id.rb_verify3, pair.rbVerify3.id)
        // The radio buttons must sit directly in rgVerify, or the group would not make them
        // exclusive.
        assertSame(pair.rgVerify, pair.rbVerify1.parent)
    }
}
