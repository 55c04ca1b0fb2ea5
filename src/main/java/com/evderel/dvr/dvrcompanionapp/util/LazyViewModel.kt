package com.evderel.dvr.dvrcompanionapp.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.event.GlobalViewModelOwner
import app.event.UiEventSource

/**
 * The one lazy view-model helper: the screen's view model, its loading/toast/finish/error events
 * observed by the screen, and init run on it once it is created.
 */
fun <VM> GlobalViewModelOwner.lazyViewModel(
    clazz: Class<VM>,
    factory: ViewModelProvider.Factory? = null,
    init: VM.(LifecycleOwner) -> Unit = {}
): Lazy<VM> where VM : ViewModel, VM : UiEventSource = getGlobalViewModel(clazz, factory, init)
