/*
 * Runs the Ecall screen: it inflates the layout, asks for phone and audio permissions, and passes
 * call state changes and button clicks to a CallConnectObserver and an EcallClickListener, each
 * given this fragment. Permissions are asked one at a time. onViewCreated asks for CALL_PHONE with
 * code 2, or for RECORD_AUDIO with code 1 if CALL_PHONE is already granted, and a granted code 2
 * result leads on to the code 1 request. releaseCall returns the views to their idle text and
 * stops the audio controller, and onDestroyView runs it, so the views must have been bound in
 * onViewCreated before then.
 */
package com.evderel.dvr.dvrcompanionapp.ui.twilio.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.twilio.calldata.audio.LocalAudioController
import app.twilio.connect.CallConnectObserver
import app.twilio.connect.EcallClickListener
import app.twilio.viewmodel.TwilioViewModel
import app.util.SnackbarHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.ArrayList

class EcallFragment : Fragment(), ViewModelStoreOwner {
    lateinit var mEcallTv: TextView
    lateinit var mEcallTime: TextView
    lateinit var mEcallButton: Button
    lateinit var mParentActivity: SeltaZaActivity
    lateinit var viewModel: TwilioViewModel
    /**
     * Built in onViewCreated from the fragment's context and stopped through onStop in
     * releaseCall.
     */
    var ecallManager: LocalAudioController? = null
    var isCallActive = false
        set(value) {
            field = value
        }
    /**
     * The status texts and button labels live here; releaseCall restores callLabel and
     * hangUpStatus.
     */
    val callingStatus = "Ecall calling"
    val hangUpStatus = "Ecall hang up"
    val callLabel = "CALL"
    val hangUpLabel = "HANG UP"
    private val gson: Gson = GsonBuilder().create()

    /**
     * Resets the screen to idle: the button reads CALL, the notice shows the hang-up status and
     * the time is cleared, then any audio controller is stopped. It reads lateinit views, so a
     * call before onViewCreated throws UninitializedPropertyAccessException.
     */
    fun releaseCall() {
        isCallActive = false
        mEcallButton.text = callLabel
        mEcallTv.text = hangUpStatus
        mEcallTime.text = ""
        ecallManager?.onStop()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ecall, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The audio controller is stopped whenever the view is torn down, not only when a call
        // ends.
        releaseCall()
    }

    override fun onStart() {
        super.onStart()
        // This cast throws unless the fragment is hosted by SeltaZaActivity.
        mParentActivity = activity as SeltaZaActivity
        mParentActivity.setTitle(getString(R.string.ecall_title))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        // Request code 2 is CALL_PHONE and 1 is RECORD_AUDIO. Each request carries one permission,
        // so only the first result is read.
        // An interrupted request gives no results and is ignored.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            1 -> {
                // Indexing is safe here because an empty result returned above.
                val audioPermissionResult = grantResults[0]
                if (audioPermissionResult != PackageManager.PERMISSION_GRANTED) {
                    SnackbarHelper
                            .showSnackbar(mEcallButton, "Permission denied:RECORD_AUDIO", 0)
                }
            }
            2 -> {
                val callPermissionResult = grantResults[0]
                if (callPermissionResult != PackageManager.PERMISSION_GRANTED) {
                    SnackbarHelper
                            .showSnackbar(mEcallButton, "Permission denied:CALL_PHONE", 0)
                } else {
                    // Once CALL_PHONE is granted, RECORD_AUDIO is asked for only if it is still
                    // missing. For example, with both missing at start the order is: a code 2
                    // request, a grant, then a code 1 request.
                    val permissionsToObtain = ArrayList<String>()
                    if (ContextCompat.checkSelfPermission(requireContext(),
                                    Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        permissionsToObtain.add(Manifest.permission.RECORD_AUDIO)
                    }
                    // RECORD_AUDIO is already held, so the chain of requests ends here.
                    if (permissionsToObtain.isEmpty()) {
                        return
                    }
                    requestPermissions(permissionsToObtain.toTypedArray(), 1)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mEcallButton = view.findViewById(R.id.ecall_call_btn)
        mEcallTv = view.findViewById(R.id.ecall_notice_tv)
        mEcallTime = view.findViewById(R.id.ecall_time_tv)

        // handle permissions
        val permissionsToObtain = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsToObtain.add(Manifest.permission.CALL_PHONE)
        }
        if (permissionsToObtain.isNotEmpty()) {
            requestPermissions(permissionsToObtain.toTypedArray(), 2)
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // CALL_PHONE is already granted, so RECORD_AUDIO is requested straight away.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
        // The controller is created before any permission answer arrives. The !! throws if the
        // fragment has no context.
        ecallManager = context?.let { LocalAudioController(it) }!!
        // ViewModelProvider(this) scopes the model to this fragment, not to the host activity, so
        // it is not shared with other fragments.
        viewModel = ViewModelProvider(this).get(TwilioViewModel::class.java)
        // Binding to viewLifecycleOwner stops delivery after onDestroyView, and a recreated view
        // gets a fresh observer.
        viewModel.callLiveData.observe(viewLifecycleOwner, CallConnectObserver(this))
        mEcallButton.setOnClickListener(EcallClickListener(this))
    }
}
