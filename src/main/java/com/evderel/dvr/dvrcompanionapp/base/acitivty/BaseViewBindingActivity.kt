/*
 * Returning -1 from getLayoutRes makes BaseActivity.onCreate create mViewModel and stop there.
 * This onCreate then inflates the binding, sets its root as content and runs init.
 */
package com.evderel.dvr.dvrcompanionapp.base.acitivty

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VM : ViewModel,VB : ViewBinding> : BaseActivity<VM>(){
    override fun getLayoutRes(): Int = -1
    private var mBinding: VB?=null
    val binding:VB
        get() = mBinding!!
    abstract fun getViewBinding():VB

    /** The binding as the type the caller names. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <T : ViewBinding> getBinding(): T = binding as T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = getViewBinding()
        setContentView(binding.root)
        init(savedInstanceState)
    }
    /**
     * After this, or before onCreate, reading binding throws NullPointerException.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }
}
