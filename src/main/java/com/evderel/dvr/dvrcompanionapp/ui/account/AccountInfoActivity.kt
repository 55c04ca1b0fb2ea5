/*
 * Shows the signed-in account as a two-row list, nickname then email, read from AccountStoreImpl,
 * with a logout footer below the rows. The adapter and initData share the accounts list. The
 * footer's click opens the logout dialog through ShowLogoutDialogClick. The logout LiveData is
 * observed on the AccountInfoViewModel obtained through getGlobalViewModel.
 */
package com.evderel.dvr.dvrcompanionapp.ui.account

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.account.AccountStoreImpl
import app.ext.clickDelay
import app.ui.binding.ListScreenBinding
import app.ui.account.AccountInfoAdapter
import app.ui.account.AccountInfoViewModel
import app.ui.account.ShowLogoutDialogClick
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.AccountInfoBean

class AccountInfoActivity : BaseViewBindingActivity<AccountInfoViewModel, ListScreenBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Passed to the adapter by reference, so rows added here appear only after the adapter is
     * notified.
     */
    val accounts = mutableListOf<AccountInfoBean>()
    private val accountAdapter: AccountInfoAdapter by lazy {
        AccountInfoAdapter(accounts) { _, _ ->
        }
    }

    // When logout is reported, the cached account data is cleared and the screen is closed.
    val viewModel: Lazy<AccountInfoViewModel> =
        getGlobalViewModel(AccountInfoViewModel::class.java) { viewModel, _ ->
            viewModel.logoutLiveData.observe(this@AccountInfoActivity) {
                AccountStoreImpl.instance.clear()
                finishView()
            }
        }

    override fun getViewBinding() = ListScreenBinding.inflate(layoutInflater)


    /**
     * Each call appends two rows without clearing first, so running it twice would list nickname
     * and email twice.
     */
    override fun initData() {
        super.initData()
        with(AccountStoreImpl.instance) {
            accounts.add(AccountInfoBean(getString(R.string.title_account_information), getNickname().takeIf { it.isNotEmpty() } ?: ""))
            accounts.add(AccountInfoBean(getString(R.string.title_email), getEmail().takeIf { it.isNotEmpty() } ?: ""))
        }
        getAdapter().notifyDataSetChanged()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        with(binding.recyclerView) {
            adapter = this@AccountInfoActivity.getAdapter()
            layoutManager = LinearLayoutManager(this@AccountInfoActivity, RecyclerView.VERTICAL, false)
        }
        with(binding.toolbar) {
            ibReturn.clickDelay { finishView() }
            iftTitle.text = getString(R.string.my_account)
        }
        // Any existing footer is removed first, so running initView again still leaves exactly one
        // logout footer.
        getAdapter().removeAllFooterView()
        val footView = layoutInflater.inflate(R.layout.footer_login_out, binding.rootView, false)
        footView.findViewById<TextView>(R.id.tv_login_out).clickDelay(ShowLogoutDialogClick(this))
        getAdapter().addFooterView(footView)
    }

    /**
     * mViewModel comes from the activity scope, while logout is observed on the instance from
     * getGlobalViewModel above.
     */
    override fun initViewModel() = getActivityScopeViewModel(AccountInfoViewModel::class.java)

    fun getAdapter(): AccountInfoAdapter{
        return accountAdapter
    }
}
