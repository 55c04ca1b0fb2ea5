/*
 * Shows a vertical list of general-settings entries read from a string array, and navigates to a
 * destination chosen by the position of the tapped entry. The MenuAdapter is built lazily through
 * AdapterProvider, which reads mRecyclerStrings, so initData must assign the strings before it
 * first reads adapter.value. The click listener reaches back through the provider to the
 * fragment's NavController and navActionIds. createViewModel stores the hosting SeltaZaActivity,
 * which onStart later uses to set the screen title.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.general.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.binding.RecyclerPanelBinding as FragmentGeneralBinding
import app.ui.menu.MenuAdapter
import app.ui.spacing.TopSpacingDecoration
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class GeneralFragment : BaseBindingFragment<ViewBinding>() {
    // Navigation targets, one per entry of the general settings list
    private val navActionIds = arrayOf(R.id.action_generalFragment_to_aboutFragment, R.id.action_generalFragment_to_softwareFragment)
    private lateinit var mNavController: NavController
    private lateinit var mRecyclerStrings: List<String>
    /**
     * Deferred so that MenuAdapter is only constructed when initData reads the value, after
     * mRecyclerStrings has been set. Reading it earlier would touch an uninitialized lateinit.
     */
    private val adapter: Lazy<MenuAdapter> = lazy(AdapterProvider(this))
    private lateinit var mParentActivity: SeltaZaActivity

    override fun initData(savedInstanceState: Bundle?) {
        mNavController = NavHostFragment.findNavController(this)
        (binding!! as FragmentGeneralBinding).generalListRec.run {
            // This must come before the adapter assignment below, because that first read of the
            // lazy value passes these strings to MenuAdapter.
            mRecyclerStrings = listOf(*this@GeneralFragment.resources.getStringArray(R.array.dvr_setting_general_list))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(TopSpacingDecoration())
            adapter = this@GeneralFragment.adapter.value
        }
    }

    /**
     * A function object used as the lazy initializer. It keeps the fragment reference so the
     * listener it creates can reach the navigation state.
     */
    private class AdapterProvider(private val fragment: GeneralFragment) : (() -> MenuAdapter) {
        override fun invoke(): MenuAdapter {
            return MenuAdapter(
                fragment.mRecyclerStrings,
                ItemClickListener(this)
            )
        }

        private class ItemClickListener(private val provider: AdapterProvider) : ((Int) -> Unit) {
            override fun invoke(position: Int) {
                provider.fragment.run {
                    // The position indexes navActionIds directly, so position 0 opens the about
                    // screen and position 1 the software screen.
                    mNavController.navigate(navActionIds[position])
                }
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        // onStart relies on this assignment. A host that is not a SeltaZaActivity makes the
        // cast throw.
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentGeneralBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.general_title))
    }
}
