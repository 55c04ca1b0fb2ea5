/*
 * BaseViewModel subclass with no state or behaviour of its own.
 */
package app.home.viewmodel.callbacks

import app.base.BaseViewModel

internal class HomeSharedViewModel : BaseViewModel()
