/*
 * Empty view model for the Me screen; it holds no state.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.me.viewmodel

import androidx.lifecycle.ViewModel

class MeViewModel : ViewModel()
