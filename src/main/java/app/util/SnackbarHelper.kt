/*
 * Shows a Snackbar on the given view for the given duration, doing nothing when the text is null.
 */
package app.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
   fun showSnackbar(view: View, text: CharSequence?, snackbarDuration: Int) {
      text ?: return
      Snackbar.make(view, text, snackbarDuration).show()
   }
}
