/*
 * Dialog fragment showing an optional title and a close icon; the icon dismisses it and notifies
 * onClickListener via DismissClickAction, and DialogWidthListener widens the window when shown.
 * newInstance stores the title argument that onCreateDialog reads back.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.R

class TitleDialogFragment : DialogFragment() {

    /**
     * Must be assigned before the dialog is created, since onCreateDialog captures its current
     * value; later assignments don't reach the close action.
     */
    var onClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = arguments
        val title = bundle?.getString("title")
        val listener = onClickListener
        val activity = requireActivity()
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_title, null)
        val txtTitle = rootView.findViewById<TextView>(R.id.txt_title)
        val ivImageView = rootView.findViewById<ImageView>(R.id.iv_close)

        // A null or empty title hides the text view.
        if (TextUtils.isEmpty(title)) {
            txtTitle.visibility = View.GONE
        } else {
            txtTitle.text = title
        }

        ivImageView.clickDelay(DismissClickAction(fragment = this, onClickListener = listener))

        val dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
                .setView(rootView)
                .create()

        dialog.setOnShowListener(DialogWidthListener)
        return dialog
    }

    companion object {
        fun newInstance(title: String?): TitleDialogFragment {
            val fragment = TitleDialogFragment()
            val bundle = Bundle()
            // The key "title" must match the lowercase key read in onCreateDialog.
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
