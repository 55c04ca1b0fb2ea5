/*
 * Empty view model for the video screen; it holds no state.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.video.viewmodel

import androidx.lifecycle.ViewModel

class VideoViewModel : ViewModel()
