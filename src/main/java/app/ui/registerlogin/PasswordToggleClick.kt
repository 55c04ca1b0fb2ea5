/*
 * Click handler that flips the toggle's selected state and then masks or reveals the input's text
 * to match.
 */
package app.ui.registerlogin

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import app.ui.binding.SearchFieldBinding

class PasswordToggleClick(
    private val toggle: ImageView,
    private val binding: SearchFieldBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        toggle.isSelected = !toggle.isSelected
        // Selected means visible: when deselected, password masking is applied; when selected, the
        // transformation is cleared.
        binding.input.transformationMethod = if (!toggle.isSelected) PasswordTransformationMethod() else null
        // The cursor moves to the end of the text, or to 0 when the text is null.
        binding.input.setSelection(binding.input.text?.toString()?.length ?: 0)
    }
}
