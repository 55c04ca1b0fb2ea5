/*
 * Shows a live video view that switches with a notice text, driven by a VideoConfig. VideoConfig
 * is given the VideoView and showVideo as its onVideoShown callback, so it can swap the two views
 * itself. State changes from callLiveData go to LiveviewConnectObserver and clicks go to
 * LiveviewClickListener, each given this fragment. releaseCall runs in onDestroyView: it restores
 * the idle labels, hides the video and stops the VideoConfig.
 */
package com.evderel.dvr.dvrcompanionapp.ui.twilio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.twilio.calldata.video.VideoConfig
import app.twilio.connect.LiveviewClickListener
import app.twilio.connect.LiveviewConnectObserver
import app.twilio.viewmodel.TwilioViewModel
import com.twilio.video.VideoView
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class LiveviewFragment : Fragment(), ViewModelStoreOwner {
    lateinit var mLiveviewTv: TextView
    lateinit var mLiveviewButton: Button
    lateinit var mLiveviewView: VideoView
    lateinit var mParentActivity: SeltaZaActivity
    lateinit var viewModel: TwilioViewModel
    var liveviewManager: VideoConfig? = null
    var isCallActive = false
        set(value) {
            field = value
        }

    val connectingStatus = "Liveview connecting"
    val hangUpStatus = "Liveview hang up"
    val callLabel = "CALL"
    val hangUpLabel = "HANG UP"
    private val gson: Gson = GsonBuilder().create()

    fun releaseCall() {
        isCallActive = false
        mLiveviewTv.text = hangUpStatus
        mLiveviewButton.text = callLabel
        showVideo(false)

        liveviewManager?.onStop()
    }

    /**
     * Exactly one of the two views is visible. INVISIBLE keeps the layout space, so the hidden
     * view does not shift the other.
     */
    fun showVideo(status: Boolean) {
        if (status) {
            mLiveviewView.visibility = View.VISIBLE
            mLiveviewTv.visibility = View.INVISIBLE
        } else {
            mLiveviewView.visibility = View.INVISIBLE
            mLiveviewTv.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_liveview, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        releaseCall()
    }
    override fun onStart() {
        super.onStart()
        // The cast throws unless the host is SeltaZaActivity.
        mParentActivity = activity as SeltaZaActivity
        mParentActivity.setTitle(getString(R.string.liveview_title))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mLiveviewButton = view.findViewById(R.id.liveview_video_btn)
        mLiveviewView = view.findViewById(R.id.liveview_video_view)
        mLiveviewTv = view.findViewById(R.id.liveview_notice_tv)
        // The notice is shown before any connection exists.
        showVideo(false)

        // This is null without a context, and then the !! on the next line throws.
        liveviewManager = context?.let { VideoConfig(it) }
        liveviewManager!!.setVideoView(mLiveviewView)
        // The bound reference lets VideoConfig toggle this fragment's views.
        liveviewManager!!.onVideoShown = ::showVideo
        viewModel = ViewModelProvider(this).get(TwilioViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.callLiveData.observe(viewLifecycleOwner, LiveviewConnectObserver(this))
        mLiveviewButton.setOnClickListener(LiveviewClickListener(this))
    }
}
