/*
 * Plain fragment for the video tab: onCreate obtains a VideoViewModel scoped to this fragment, and
 * onCreateView inflates fragment_video, leaving the container to attach the view.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.fragment.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.home.fragment.video.viewmodel.VideoViewModel

class VideoFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(this)

        // The VideoViewModel lives in this fragment's store, so it survives configuration changes
        // and is cleared when the fragment is finally destroyed.
        var model: VideoViewModel = viewModelProvider.get(VideoViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

}
