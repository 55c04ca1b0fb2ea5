/*
 * Shows the app's version and the newest version held in the version store, and runs an update
 * check through the view model it shares with the parent SeltaZaActivity. A button click shows the
 * loading state and re-posts the check trigger. The newVersion observer then hides loading and
 * passes the received version to update. It refreshes the version text from the store and may open
 * a confirmation dialog whose button clicks go to SoftwareDialogClickListener. mParentActivity is
 * set only in createViewModel, and onStart and the dialog code read it.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.software.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VersionUpdateBean
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.store.version.VersionStore
import app.store.version.VersionStoreImpl
import app.ui.binding.ButtonCardBinding as FragmentSoftwareBinding
import app.ext.update
import app.ext.clickDelay as zClick
import app.seltaza.viewmodel.SeltaZaViewModel
import app.software.listener.SoftwareDialogClickListener
import app.util.SnackbarHelper
import app.dialog.ConfirmDialogFragment
import java.text.SimpleDateFormat
import java.util.Date

class SoftwareFragment : BaseBindingFragment<FragmentSoftwareBinding>() {
    lateinit var mParentActivity: SeltaZaActivity
    private var versionInfo: VersionStore? = null

    override fun createViewModel(): BaseViewModel {
        // The cast throws if the fragment is attached to any other activity type.
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentSoftwareBinding =
        FragmentSoftwareBinding.inflate(inflater, viewGroup, false)

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        versionInfo = VersionStoreImpl.instance
        binding.tvCurrentVersion.text = "Current version: 1.0.3.0"
        updateVersionText()
        with(binding.acbClick) {
            isSelected = true
            text = getString(R.string.check_for_update)
            zClick {
                showLoading(true)
                val trigger = (viewModel as SeltaZaViewModel).newVersionTrigger
                // Posting the trigger's own current value makes its observers run again without
                // any new input, so each click starts a fresh check; postValue delivers it on the
                // main thread later.
                trigger.postValue(trigger.value)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() = (viewModel as SeltaZaViewModel).newVersion.observe(
        this, Observer { pair ->
            showLoading(false)
            if (pair == null) {
                // Loading was already hidden above, so a null pair just ends the check silently.
                return@Observer
            }

            // update version info when new version update been checked
            if (pair.second != null) {
                update(
                    VersionUpdateBean(
                        pair.second,
                    )
                )
                // The text is rebuilt from versionInfo, so it shows whatever the store holds after
                // update ran.
                updateVersionText()

                // third decides whether the update dialog is shown
                if (pair.third) {
                    // The format receives the received version (second) first and then first, in
                    // that order.
                    val message = String.format(
                        getString(R.string.check_current_version_x_is_update), pair.second, pair.first
                    )
                    val positive = getString(R.string.update_now)
                    val title = getString(R.string.update_title)
                    val negative = getString(R.string.cancel)
                    val dialog = ConfirmDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("message", message)
                    bundle.putString("positive", positive)
                    bundle.putString("negative", negative)
                    dialog.arguments = bundle
                    dialog.onClickListener = SoftwareDialogClickListener(this@SoftwareFragment)
                    // A null tag is passed, so a second check can open another dialog while one is
                    // already showing.
                    dialog.show(mParentActivity.supportFragmentManager, null)
                }
            }

            // no version was received
            if (pair.second.isNullOrEmpty()) {
                // isNullOrEmpty also matches an empty string, so an empty second passes the
                // non-null branch above and still shows this error.
                SnackbarHelper
                    .showSnackbar(binding.ivLogo, getString(R.string.msg_error_occurred), -1)
            }
        }
    )

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.software_title))
    }

    @SuppressLint("SetTextI18n")
    private fun updateVersionText() {
        versionInfo?.let {
            // A last time of 0 means no check time is known, and the suffix is left empty.
            val localSince = if (it.getLastTime() != 0L) {
                val l = it.getLastTime()
                val mTime = try {
                    // The pattern gives month-day and 24-hour time in the default locale and time
                    // zone; if formatting throws, the time is empty and the suffix reads
                    // "(last:)".
                    SimpleDateFormat("MM-dd HH:mm").format(Date(l))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                "(${"last:$mTime"})"
            } else {
                ""
            }

            // A blank name is replaced by an empty string, so the label then holds only the prefix
            // and the time suffix.
            binding.tvNewestVersion.text = "Newest version: ${it.getVersionName().takeUnless { it.isBlank() } ?: ""} $localSince"
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
