package app.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
   fun showSnackbar(view: View, charSequence: CharSequence?, snackbarDuration: Int) {
      // A null message shows nothing, but an empty one still shows a snackbar.
      charSequence ?: return
      Snackbar.make(view, charSequence, snackbarDuration).show()
   }
}
