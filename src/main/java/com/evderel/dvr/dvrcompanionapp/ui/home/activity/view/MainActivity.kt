/*
 * Hosts a bottom navigation bar that switches a NavHostFragment between the home, video and me
 * destinations. Tapping a tab that is already checked is handled as done without navigating again.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.NavDrawerBinding as ActivityMainBinding
import app.dvr.companion.core.ui.home.activity.viewmodel.MainViewModel
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity

class MainActivity : BaseViewBindingActivity<MainViewModel, ActivityMainBinding>() {
    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast expects the nav_host_fragment container to hold a NavHostFragment; any other
        // fragment type throws ClassCastException here.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Returning true tells the bar to show the item as selected. The early return for an
        // already checked tab stops the same destination from being pushed onto the back stack
        // twice. Unknown ids return false, so the selection stays as it was.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.tab_home -> {
                    if (menuItem.isChecked) {
                        return@setOnNavigationItemSelectedListener true
                    }
                    menuItem.isChecked = true
                    navController.navigate(R.id.homeFragment)
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.tab_video -> {
                    if (menuItem.isChecked) {
                        return@setOnNavigationItemSelectedListener true
                    }
                    menuItem.isChecked = true
                    navController.navigate(R.id.videoFragment)

                    return@setOnNavigationItemSelectedListener true
                }

                R.id.tab_me -> {
                    if (menuItem.isChecked) {
                        return@setOnNavigationItemSelectedListener true
                    }
                    menuItem.isChecked = true
                    navController.navigate(R.id.meFragment)
                    return@setOnNavigationItemSelectedListener true
                }

                else -> false
            }
        }
    }

    /**
     * The view model is scoped to this activity, so fragments in the nav host can share the same
     * instance.
     */
    override fun initViewModel() = getActivityScopeViewModel(MainViewModel::class.java)
}
