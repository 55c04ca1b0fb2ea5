/*
 * Declares an empty BaseViewModel subclass; all its behaviour comes from BaseViewModel.
 */
package app.ui.home.item

import app.base.BaseViewModel

class HomeViewModel : BaseViewModel()
