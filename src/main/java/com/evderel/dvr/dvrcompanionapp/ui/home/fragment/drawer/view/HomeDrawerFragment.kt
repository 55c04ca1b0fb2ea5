/*
 * Builds a fixed drawer list from a string array of titles paired with icon resources, and shows
 * the signed-in account's email and nickname in a header. initViews fills drawerBeans and
 * refreshes the lazily built adapter. initData attaches that adapter and wires the header views.
 * onStart reads the account store each time the fragment becomes visible, keeps it in tokenInfo
 * and updates the header text. Every account-related tap goes through openAccountOrLogin, which
 * opens the login screen when the access token is empty and the account info screen otherwise.
 * Because it reads tokenInfo, onStart must have run before any such tap.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.drawer.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.store.account.AccountStoreImpl
import app.ui.binding.DetailCardBinding as FragmentHomeDrawerBinding
import app.home.drawer.adapter.HomeDrawerAdapter
import app.home.drawer.model.DrawerEmptyViewModel
import com.evderel.dvr.dvrcompanionapp.data.bean.HomeDrawerBean
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.R

class HomeDrawerFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * This is the list given to the adapter. It is filled only in initViews.
     */
    private val drawerBeans = mutableListOf<HomeDrawerBean>()
    // icons, one per drawer entry; the last one is reused for any further entries
    private val iconResIds = listOf(
        2131689487,
        2131689485,
        2131689486,
        2131689484,
        2131689489,
        2131689483
    )
    private val adapter by lazy {
        // The click callback ignores the clicked item and acts only on its position.
        HomeDrawerAdapter(drawerBeans) { _, position ->
            // the fourth entry leads to the account screen
            if (position == 3) openAccountOrLogin(this)
        }
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding =
        FragmentHomeDrawerBinding.inflate(inflater, viewGroup, false)

    override fun createViewModel(): BaseViewModel =
        obtainViewModel(DrawerEmptyViewModel::class.java)

    override fun initViews() {

        val titles = resources.getStringArray(R.array.home_drawer_titles)

        // Icons are matched to titles by index. For example, with eight titles, indices 0 to 5 get
        // their own icon and 6 and 7 both get the last one. An empty title array adds nothing.
        titles.mapIndexed { index, title ->
            val iconId = iconResIds.getOrNull(index) ?: iconResIds.last()
            drawerBeans.add(HomeDrawerBean(title, iconId))
        }

        // The adapter is notified only after every title has been added, so it redraws once.
        adapter.notifyDataSetChanged()
    }

    override fun initData(savedInstanceState: Bundle?) {
        (binding as FragmentHomeDrawerBinding).apply {
            with(rv) {
                adapter = this@HomeDrawerFragment.adapter
                layoutManager = LinearLayoutManager(this@HomeDrawerFragment.context)
            }
            // The account text, the logo and the user name all lead to the same destination.
            tvAccount.clickDelay {
                openAccountOrLogin(this@HomeDrawerFragment)
            }
            ivLogo.clickDelay {
                openAccountOrLogin(this@HomeDrawerFragment)
            }

            tvUserName.clickDelay {
                openAccountOrLogin(this@HomeDrawerFragment)
            }

        }
    }

    private lateinit var tokenInfo: AccountStoreImpl

    /**
     * This runs on every start, so the header picks up a login or logout made on the screens it
     * opens.
     */
    override fun onStart() {
        super.onStart()
        with(AccountStoreImpl) {
            instance.also { tk ->

                with(binding as FragmentHomeDrawerBinding) {
                    // With an empty access token, the email shows as an empty string and the
                    // nickname is replaced by the not_logged_in string. With a token, both come
                    // from the store.
                    tvAccount.text = with(tk) { getEmail().takeIf { getAccessToken().isNotEmpty() } ?: "" }
                    tvUserName.text = with(tk) { getNickname().takeIf { getAccessToken().isNotEmpty() } ?: this@HomeDrawerFragment.getString(R.string.not_logged_in) }
                }

                tokenInfo = tk
            }
        }

    }

    /**
     * The helper lives in the companion object, so it takes the fragment explicitly to reach
     * tokenInfo and startIntent.
     */
    private companion object {
        fun openAccountOrLogin(fragment: HomeDrawerFragment) = with(fragment) {
            // An empty token is treated as logged out. The login screen gets its intent from
            // LoginActivity.createIntent, while the account screen uses a plain explicit intent.
            if (tokenInfo.getAccessToken().isEmpty()) {
                startIntent(LoginActivity.createIntent(requireContext()))
            } else {
                startIntent(Intent(context, AccountInfoActivity::class.java))
            }
        }
    }
}
