/*
 * Plain fragment for the me tab: onCreate obtains a MeViewModel scoped to this fragment, and
 * onCreateView inflates fragment_me without attaching it to the container.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.me.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.home.fragment.me.viewmodel.MeViewModel

class MeFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(this)

        // The first get creates the MeViewModel in this fragment's store; later calls, as after a
        // configuration change, return that same instance.
        var model: MeViewModel = viewModelProvider.get(MeViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

}
