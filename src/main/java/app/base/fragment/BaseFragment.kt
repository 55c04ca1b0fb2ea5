/*
 * Base fragment that creates its view model in onCreate and inflates getLayoutId in onCreateView.
 * Once the view exists, it runs initData, initListeners and initViews in that order. The host is
 * kept as mActivity from onAttach and is used to show a single loading dialog, which each call
 * replaces and onDestroy dismisses. Subclasses can also get view models scoped to this fragment
 * through a cached provider.
 */
package app.base.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.dialog.SafeDialogFragment

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    companion object {

        const val NO_FLAGS: Int = 0
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is tracked, and show=false
     * only dismisses. The lock on the fragment keeps the dismiss and the replacement together. It
     * needs mActivity, so call it only after onAttach.
     */
    fun showLoading(
        show: Boolean, cancelable: Boolean = true, msg: String = "Loading..."
    ) {
        synchronized(this) {
            loadingDialog?.dismiss()
            if (show) {
                //构建对话框
                val dialog = SafeDialogFragment()
                dialog.arguments = Bundle().also { bundle ->
                    bundle.putString("TITLE", msg)
                    bundle.putBoolean("CAN_CANCEL", cancelable)
                }
                //显示对话框
                dialog.show(mActivity.supportFragmentManager, null)
                loadingDialog = dialog
            }
        }
    }


    private var loadingDialog: DialogFragment? = null


    private var viewModelProvider: ViewModelProvider? = null
    /**
     * The provider is created on first use and then reused. It is scoped to this fragment, so one
     * class returns one instance for the fragment's life.
     */
    protected fun <T : androidx.lifecycle.ViewModel> obtainViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }

    protected var activityViewModelProvider: ViewModelProvider? = null

    private var firstVisible: Boolean = true
    lateinit var mActivity: AppCompatActivity
        private set

    val viewModel: VM get() = mViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    fun startIntent(intent: Intent) = startActivity(intent)


    private lateinit var mViewModel: VM


    protected abstract fun createViewModel(): VM

    /**
     * mViewModel is only set here, so reading viewModel before onCreate throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 创建ViewModel
        mViewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that showLoading left open.
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // firstVisible is cleared the first time onResume runs while the lifecycle reads STARTED,
        // and it is never set back to true.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (firstVisible) {
                firstVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Data is set up before listeners and views, so initViews can use what initData loaded.
        initData(savedInstanceState)
        initListeners()
        initViews()
    }

    protected open fun initViews() {

    }

    protected open fun initListeners() {
    }

    protected open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * 获取布局id
     *
     * @return Layout 布局id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int


}
