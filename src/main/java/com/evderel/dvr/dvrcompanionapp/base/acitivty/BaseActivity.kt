/*
 * This base activity wires up a ViewModel, a layout and a fixed init sequence, and adds helpers
 * for loading dialogs, toasts, navigation and ViewModel scopes. onCreate gets mViewModel from the
 * subclass first, then sets getLayoutRes as content and runs init. A layout id of -1 stops it
 * before init, so a subclass can set its own content and call init itself. BaseMActivity's loading
 * hooks are sent to one tracked dialog, which onDestroy dismisses.
 */
package com.evderel.dvr.dvrcompanionapp.base.acitivty

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evderel.dvr.dvrcompanionapp.R
import app.base.BaseApplication
import app.dialog.SafeDialogFragment
import com.http.mhttpsurport.baseUi.BaseMActivity
import kotlinx.coroutines.Job

abstract class BaseActivity<VM : ViewModel> : BaseMActivity() {
    abstract fun initViewModel(): VM
    lateinit var mViewModel: VM
    open fun initObserver(){}
    open fun initView(savedInstanceState: Bundle?){}
    open fun initData(){}

    /**
     * Views exist before observers attach, and observers attach before initData runs.
     */
    fun init(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initObserver()
        initData()
    }

    private var loadingDialog:DialogFragment?=null

    /**
     * Under the activity lock, any earlier dialog is dismissed first, so at most one tracked
     * loading dialog is kept, and passing false only dismisses. The message and cancel flag reach
     * SafeDialogFragment as the arguments TITLE and CAN_CANCEL.
     */
    fun loadingFragment(isLoading:Boolean,cancel:Boolean = true,message:String = "Loading...") {
        synchronized(this) {
            loadingDialog?.dismissAllowingStateLoss()
            if (isLoading) {
                loadingDialog = SafeDialogFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("TITLE",message)
                    bundle.putBoolean("CAN_CANCEL",cancel)
                    arguments = bundle
                }
                loadingDialog?.show(supportFragmentManager, null)
            }
        }
    }

    override fun showLoadingView(show: Boolean, coroutine: Job?) {
        loadingFragment(show)
    }

    override fun dismissLoading() {
        loadingFragment(false)
    }

    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null
    /**
     * This throws IllegalStateException while the activity has no Application yet.
     */
    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. "
                    + "You can't request ViewModel before onCreate call.")
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * The provider is made on the first call and then reused, and its models live in this
     * activity's ViewModelStore.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T{
        mActivityProvider ?: apply {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!!.get(modelClass)
    }

    /**
     * Models live in the application's ViewModelStore, so callers asking for the same class share
     * one instance. This throws ClassCastException if the application is not a BaseApplication.
     */
    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T{
        mApplicationProvider ?: apply {
            val app = applicationContext as BaseApplication
            val factory = getAppFactory(this)
            mApplicationProvider = ViewModelProvider(app.viewModelStore,factory)
        }
        return mApplicationProvider!!.get(modelClass)
    }

    abstract fun getLayoutRes():Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = initViewModel()
        // A value of -1 means the subclass supplies its content; returning here skips init, so
        // that subclass must call init itself.
        if (getLayoutRes() != -1){
            setContentView(getLayoutRes())
        }else{
            return
        }
        init(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismissAllowingStateLoss()
    }

    val isAlive get() = !isFinishing && !isDestroyed

    /**
     * A null message shows nothing, so showError with a null throwable or message shows no toast.
     */
    override fun showToast(msg: String?) {
        msg?.let { showToast(it, Toast.LENGTH_LONG) }
    }

    override fun showError(e: Throwable?) {
        showToast(e?.message)
    }

    fun showToast(text:String,long: Int = Toast.LENGTH_LONG){
        Toast.makeText(applicationContext,text,long).show()
    }
    fun showToast(@StringRes stringRes:Int,long: Int = Toast.LENGTH_LONG){
        showToast(application.getString(stringRes),long)
    }

    @JvmOverloads
    fun startActivityWithTransition(target: Intent, slide:Boolean? = true){
        // A null or false slide clears the current task and starts target as the root of a new
        // one.
        if (slide != true){
            target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(target)
    }

    fun startActivityWithTransition(target: Intent, requestCode :Int){
        startActivityForResult(target,requestCode)
    }

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction: FragmentTransaction = this.supportFragmentManager.beginTransaction()
        // The current layout must contain fg_container, and commit() throws if it is called after
        // the state is saved.
        transaction.replace(R.id.fg_container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
