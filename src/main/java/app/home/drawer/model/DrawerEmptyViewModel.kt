/*
 * BaseViewModel subclass that adds no state or behaviour of its own.
 */
package app.home.drawer.model

import app.base.BaseViewModel

class DrawerEmptyViewModel : BaseViewModel()
