/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package app.ui.home.adapter

import androidx.lifecycle.ViewModel

class HomeAdapter : ViewModel()
