/*
 * Dialog fragment that builds an AlertDialog from an inflated layout, showing the "TITLE" argument
 * or hiding the title view, and defers window sizing and the "CAN_CANCEL" flag to a
 * CancelableShowListener run on show. Its show override adds itself through a state-loss-tolerant
 * transaction.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evderel.dvr.dvrcompanionapp.R

@Suppress("unused")
class SafeDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = arguments
        val title = bundle?.getString("TITLE")
        // A missing key reads as false; only a missing arguments bundle gives null.
        val cancelable = bundle?.getBoolean("CAN_CANCEL")
        val activity = requireActivity()
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_safe, null)
        val txtTitle = rootView.findViewById<TextView>(R.id.txt_safe_title)

        if (TextUtils.isEmpty(title)) {
            txtTitle.visibility = View.GONE
        } else {
            txtTitle.text = title
        }

        val dialog = AlertDialog.Builder(activity, R.style.SafeDialog)
                .setView(rootView)
                .create()

        dialog.setOnShowListener(CancelableShowListener(owner = this, cancelable = cancelable))
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Reflectively clears the base class's dismissed and shown flags before adding; any
            // lookup or access failure is ignored and the add still runs.
            val bclass = Class.forName("androidx.fragment.app.DialogFragment")
            val mDismissed = bclass.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            val mShownByMe = bclass.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mDismissed.set(this, false)
            mShownByMe.set(this, false)
        } catch (e: Exception) { }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Permits committing even after the host's state was saved.
        ft.commitAllowingStateLoss()
    }
}
