/*
 * Shows a vertical list of drawer entries whose data travels from a repository LiveData, through
 * the view model, into the adapter. initViews seeds the repository's drawerInfo with entries built
 * from the DataRepository menu items, but only while it holds no value. initListeners forwards the
 * entity of each repository result into the view model's drawers LiveData. The second observer
 * hands that list to the adapter and redraws it. initData attaches the adapter and a vertical
 * layout manager to the recycler view.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.drawer.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.data.repository.async.DataRepository
import app.about.viewmodel.DataResult
import app.ui.binding.RecyclerBinding as FragmentDrawerBinding
import app.home.drawer.adapter.DrawerAdapter
import app.home.drawer.adapter.listener.DefaultDrawerItemListener
import app.home.drawer.model.DrawerViewModel
import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

class DrawerFragment : BaseBindingFragment<ViewBinding>() {
    private val tag = "DrawerFragment"

    /**
     * The adapter starts with an empty list and is built lazily, so requireContext runs only on
     * first use. The drawers observer and initData both use this one instance.
     */
    private val adapter by lazy {
        DrawerAdapter(requireContext(), ArrayList())
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding
            = FragmentDrawerBinding.inflate(inflater, viewGroup, false)
    override fun createViewModel(): BaseViewModel
            = obtainViewModel(DrawerViewModel::class.java)

    override fun initViews(){
        val viewModel = viewModel as DrawerViewModel

        // Seeding only when the value is null keeps an earlier result from being replaced and
        // emitted again.
        if(viewModel.repository.drawerInfo.value == null){
            viewModel.repository.drawerInfo.value = DataResult((DataRepository.instance.menuItems.map { DrawerInfo(it) }.toMutableList()))
        }
    }
    /**
     * Both observers are bound to this fragment's lifecycle. A repository result reaches the
     * adapter only through the drawers LiveData in between.
     */
    override fun initListeners(){
        (viewModel as DrawerViewModel).repository.drawerInfo.observe(this, Observer { result->
            @Suppress("UNCHECKED_CAST")
            val result1 = result as DataResult<List<DrawerInfo>>
            Log.d(tag, "initObserver result1 :$result1")
            (viewModel as DrawerViewModel).drawers.value = result1.entity
        })
        (viewModel as DrawerViewModel).drawers.observe(this, Observer { result->
            @Suppress("UNCHECKED_CAST")
            val result2 = result as List<DrawerInfo>
            Log.d(tag, "initObserver result2 :$result2")
            adapter.apply {
                drawers = result2
                // The whole list is swapped at once, so the adapter redraws every row rather than
                // tracking single changes.
                notifyDataSetChanged()
            }
        })
    }
    override fun initData(savedInstanceState: Bundle?){
        (binding as FragmentDrawerBinding).rv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@DrawerFragment.adapter.apply {
                // Items are handed to DefaultDrawerItemListener, which is set up once when the
                // adapter is attached.
                setOnItemClickListener(DefaultDrawerItemListener())
            }
        }
    }
}
