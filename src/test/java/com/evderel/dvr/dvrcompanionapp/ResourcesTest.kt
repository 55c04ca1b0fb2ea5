/*
 * Pins resource ids that the app's code uses as plain numbers. Each literal must still resolve to
 * the named resource, so a shift in id assignment fails here before it shows the wrong string or
 * image. It also checks that RootOnlyBinding inflates a ConstraintLayout under AppTheme.
 */
package com.evderel.dvr.dvrcompanionapp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import app.ui.binding.RootOnlyBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * ContextThemeWrapper applies AppTheme without starting an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun layoutInflatesThroughItsBindingUnderTheAppTheme() {
        val binding = RootOnlyBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding.root is ConstraintLayout)
        assertEquals("root_only", context.resources.getResourceEntryName(R.layout.root_only))
    }

    @Test
    fun numericIdsInTheCodeResolveToTheirNamedResources() {
        assertEquals("warm_tips", context.resources.getResourceEntryName(2131951975))
        // The literal and R.string.warm_tips must give the same text; if they differ, code holding
        // the number shows another string.
        assertEquals(context.getString(R.string.warm_tips), context.getString(2131951975))
        assertEquals(R.array.home_drawer_titles, 2130903055)
        assertEquals("My account", context.resources.getStringArray(2130903055)[3])
        assertEquals("ic_bind_success", context.resources.getResourceEntryName(2131689502))
        // the first commit's R.java ids keep their values
        assertEquals(2131361792, R.id.ALT)
    }
}
