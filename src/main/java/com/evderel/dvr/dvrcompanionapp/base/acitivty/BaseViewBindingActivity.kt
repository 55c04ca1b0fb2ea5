package com.evderel.dvr.dvrcompanionapp.base.acitivty

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.base.BaseViewModel

abstract class BaseViewBindingActivity<VM : BaseViewModel,VB : ViewBinding> : BaseActivity<VM>(){
    /**
     * With -1, the base onCreate returns early, so init runs once, after the binding is set.
     */
    override fun getLayoutRes(): Int = -1
    private var mBinding: VB?=null
    val binding:VB
        get() = mBinding!!
    abstract fun getViewBinding():VB
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = getViewBinding()
        setContentView(binding.root)
        init(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Reading binding after this throws.
        mBinding = null
    }
}
