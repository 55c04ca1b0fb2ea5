/*
 * Click action that dismisses the fragment, then passes its dialog and the fixed value 1 to any
 * listener.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View

class DismissClickAction(
    private val fragment: TitleDialogFragment,
    private val onClickListener: DialogInterface.OnClickListener?) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.dismiss()
        onClickListener?.onClick(fragment.dialog, 1)
    }
}
