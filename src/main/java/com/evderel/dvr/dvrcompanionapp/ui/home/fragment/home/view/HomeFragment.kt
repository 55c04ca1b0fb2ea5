/*
 * Home tab screen: it inflates its layout binding, makes the content view announce itself with a
 * toast and open DeviceDetailActivity, and hands the base class a HomeViewModel after putting a
 * HomeSharedViewModel in the hosting activity's store. initData casts the binding that
 * createBinding returned, so the two must agree on its type.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.binding.LinearRecyclerBinding as FragmentHomeBinding
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import app.home.viewmodel.callbacks.HomeSharedViewModel
import app.ui.home.item.HomeViewModel

class HomeFragment : BaseBindingFragment<ViewBinding>()  {
    /**
     * 初始化数据
     */
    override fun initData(bundle: Bundle?) {
        // Throws if the binding is still null; the cast holds only while createBinding returns a
        // FragmentHomeBinding.
        val binding = binding!! as FragmentHomeBinding
        binding.content.setOnClickListener{
            val context = mActivity.applicationContext
            // The toast uses the application context, and the detail activity is then started with
            // two empty strings.
            Toast.makeText(context, "跳转到指定界面", Toast.LENGTH_LONG).show()
            // 这里从外部启动一个Activity
            startIntent(DeviceDetailActivity.createIntent(getContext(), "", ""))
        }
    }
    /**
     * 初始化视图
     */
    override fun initViews() {

    }

    /**
     * 事件监听
     */
    override fun initListeners() {
    }

    /**
     * 设置当前界面的ViewModel
     */
    override fun createViewModel(): BaseViewModel {
        // The provider is created once and reused. It is scoped to mActivity, so the get call
        // below puts a HomeSharedViewModel in the activity's store, where it outlives this
        // fragment.
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(mActivity)
        }

        // 创建Activity范围的ViewModel
        activityViewModelProvider!![HomeSharedViewModel::class.java]
        // The shared model fetched above is not kept; only the HomeViewModel goes back to the base
        // class.
        return obtainViewModel(HomeViewModel::class.java)
    }

    /**
     * 生成当前布局的Binding
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        val binding = FragmentHomeBinding.inflate(inflater, group, false)
        return binding
    }

}
