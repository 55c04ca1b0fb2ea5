package app.dvr.companion.core.ui.home.activity.viewmodel

import app.base.BaseViewModel

/** MainActivity's view model: the tabs keep no state of their own. */
class MainViewModel : BaseViewModel()
