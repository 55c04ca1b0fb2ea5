/*
 * Declares an empty BaseViewModel subclass; all its behaviour comes from BaseViewModel.
 */
package app.ui.home.footer

import app.base.BaseViewModel

class HomeFooter : BaseViewModel()
