/*
 * Click handler that flips the given TextView's selected state on each tap.
 */
package app.ui.registerlogin

import android.view.View
import android.widget.TextView

class SelectToggleClick(private val view: TextView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.isSelected = !view.isSelected
    }
}
