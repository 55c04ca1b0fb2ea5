/*
 * Tapping flips the toggle's selected state, then masks or shows the bound input's text to match.
 */
package app.ui.registerlogin

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import app.ui.binding.SearchFieldBinding

class PasswordVisibilityClick(
    private val toggle: ImageView,
    private val binding: SearchFieldBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        toggle.isSelected = !toggle.isSelected
        // Deselected masks the text with a password transformation; selected removes any
        // transformation.
        binding.input.transformationMethod = if (!toggle.isSelected) PasswordTransformationMethod() else null
        // The cursor goes to the end of the text, or to position 0 when there is no text.
        binding.input.setSelection(binding.input.text?.toString()?.length ?: 0)
    }
}
