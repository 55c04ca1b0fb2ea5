/*
 * Shows the settings menu as a vertical list and turns each tapped row into a navigation action
 * picked from navIds by row position. Rows 7 and 8 first need a worker token: the adapter callback
 * checks the login token, then the cached TokenStore token, and otherwise asks WorkerTokenManager
 * for one with this fragment as the TokenCallback. onSuccess navigates, onError shows a snackbar,
 * and onWorkerUnavailable offers a dialog that creates a worker through TwilioViewModel.
 * createViewModel must run before onStart, because it sets the parent activity that onStart reads.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.menu.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.R
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import com.evderel.dvr.dvrcompanionapp.data.bean.CreateWorkerBean
import app.ui.binding.MenuPanelBinding as FragmentMenuBinding
import app.ui.menu.MenuAdapter
import app.ui.menu.spacing.MenuTopSpacingDecoration
import app.twilio.viewmodel.TwilioViewModel
import app.twilio.token.CreateWorkerObserver
import app.twilio.token.TokenCallback
import app.twilio.token.TokenStore
import app.twilio.token.WorkerTokenManager
import app.store.account.AccountStoreImpl
import app.store.remote.RemotePageStore
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.util.SnackbarHelper
import com.google.android.material.snackbar.Snackbar

class MenuFragment : BaseBindingFragment<ViewBinding>(), TokenCallback{

    private lateinit var mParentActivity : SeltaZaActivity
    private lateinit var mNavController: NavController
    private lateinit var mRecyclerStrings : List<String>
    /**
     * Indexed directly by the tapped row position, so row i of the menu string array must match
     * entry i here. For example, a tap on row 3 navigates with the sdcard action. A list with more
     * than nine rows would make a tap past the end throw ArrayIndexOutOfBoundsException.
     */
    private val navIds = arrayOf(
            R.id.action_menuFragment_to_displayFragment,
            R.id.action_menuFragment_to_soundsFragment,
            R.id.action_menuFragment_to_eventFragment,
            R.id.action_menuFragment_to_sdcardFragment,
            R.id.action_menuFragment_to_unitsFragment,
            R.id.action_menuFragment_to_languageFragment,
            R.id.action_menuFragment_to_generalFragment,
            R.id.action_menuFragment_to_ecallFragment,
            R.id.action_menuFragment_to_liveviewFragment
    )

    /**
     * Lazy, so mRecyclerStrings is read only on first access in initData, after it has been
     * assigned. Touching the adapter earlier would throw UninitializedPropertyAccessException.
     */
    private val adapter by lazy {
        MenuAdapter(mRecyclerStrings){ position ->
            when (position) {
                // Remote page entries need a worker token before navigating
                7, 8 -> {
                    // Every branch below ends in onError or onSuccess, either directly or through
                    // the callback given to requestToken, and those methods hide this loader
                    // again.
                    showLoading(true, false)

                    with(WorkerTokenManager.getInstance()) {

                        // The order matters: with no login there is nothing to request a worker
                        // token with, and a cached token skips the request entirely.
                        if (TextUtils.isEmpty(AccountStoreImpl.instance.getAccessToken()))
                            this@MenuFragment.onError("User not logged in")
                        else if (TextUtils.isEmpty(TokenStore.token))
                            // The row position travels with the request so that onSuccess can
                            // index navIds for the same row once the token arrives.
                            requestToken(this@MenuFragment,this@MenuFragment, true, position, this@MenuFragment)
                        else
                            this@MenuFragment.onSuccess(position)
                    }
                }
                else ->  { mNavController.navigate(navIds[position]) }
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        mNavController = NavHostFragment.findNavController(this)

        val binding = binding as FragmentMenuBinding
        val recyclerView = binding.menuListRec

        var menuStrings = resources.getStringArray(R.array.dvr_setting_menu_list)
        // Both string arrays feed the same navIds mapping by position, so they must list their
        // rows in the same order.
        if (RemotePageStore.instance.isOpenRemotePage())
            menuStrings = resources.getStringArray(R.array.dvr_setting_menu_list_1)
        mRecyclerStrings = listOf(*menuStrings)

        recyclerView.run{
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(MenuTopSpacingDecoration())
            // Qualified because inside run, a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@MenuFragment.adapter
        }
    }

    override fun createViewModel(): BaseViewModel {
        // Also sets mParentActivity, which onStart reads. The host must be a SeltaZaActivity or
        // the cast throws ClassCastException.
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onWorkerUnavailable() {
        showLoading(false)

        // Hides the loader first, since the user now has to decide; Accept shows it again while
        // the worker is created.
        context?.let { AlertDialog.Builder(it) }!!.run {
            setTitle("Create twilio account")
            setPositiveButton("Accept") { _ , _ ->

                showLoading(true, false)

                with(WorkerTokenManager.getInstance()) {
                    // This fragment's own view model, not one an earlier fragment left on the
                    // token manager singleton.
                    val twilioViewModel = ViewModelProvider(this@MenuFragment).get(TwilioViewModel::class.java)

                    twilioViewModel.apply {
                        // CreateWorkerObserver reports the result back through this fragment's
                        // TokenCallback methods; one observer however often the dialog is accepted.
                        createWorkerLiveData.removeObservers(this@MenuFragment)
                        createWorkerLiveData.observe(this@MenuFragment, CreateWorkerObserver(this@MenuFragment))

                        val accountUid = AccountStoreImpl.instance.getAccountId()
                        val accountName = AccountStoreImpl.instance.getEmail()

                        val createBody = CreateWorkerBean(accountUid, accountName)
                        val hashMap = HashMap<String, String>().run {
                            put("accountUid", createBody.accountUid.orEmpty())
                            put("accountName", accountName)
                            this
                        }

                        // Assigning the map is the only step here that hands the request to the
                        // view model. Any result reaches this fragment through
                        // createWorkerLiveData and the observer registered above.
                        createWorkerRequest.value = hashMap
                    }
                }
            }
            setNegativeButton("Cancle", null)
            create()
        }.show()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from a submenu puts this screen's title back.
        mParentActivity.setTitle(getString(R.string.advance_setting))
    }

    override fun onSuccess(position: Int) {
        showLoading(false)
        mNavController.navigate(navIds[position])
    }

    override fun onError(content: String) {
        showLoading(false)
        val binding = binding as FragmentMenuBinding
        val recyclerView = binding.menuListRec
        // Anchored to the list view, so the message shows inside this fragment's layout.
        SnackbarHelper.showSnackbar(recyclerView, content, Snackbar.LENGTH_SHORT)
    }
}
