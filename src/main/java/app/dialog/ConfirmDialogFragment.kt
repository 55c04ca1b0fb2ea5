/*
 * A two-button confirmation dialog built from a custom layout. newInstance stores the four texts
 * in the arguments bundle, and onCreateDialog reads them back, hides any view whose text is
 * missing and wires both buttons to onClickListener.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evderel.dvr.dvrcompanionapp.R

/**
 * Title, message and two buttons; either button dismisses, then tells onClickListener
 * BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
class ConfirmDialogFragment : DialogFragment() {

    /**
     * Not part of the arguments, so it must be set before the dialog is created; the buttons keep
     * the value it has at that moment.
     */
    var onClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = arguments
        val activity = requireActivity()
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null)
        fun text(id: Int, key: String) = rootView.findViewById<TextView>(id).also {
            val value = bundle?.getString(key)
            // Null or empty text hides the view, so newInstance with a null negative text gives a
            // one-button dialog.
            if (TextUtils.isEmpty(value)) it.visibility = View.GONE else it.text = value
        }
        text(R.id.tv_title, "title")
        text(R.id.tv_message, "message")
        text(R.id.tv_positive, "positive").setOnClickListener(DialogButtonClickListener(0, this, onClickListener))
        text(R.id.tv_negative, "negative").setOnClickListener(DialogButtonClickListener(1, this, onClickListener))

        // Uses the TransparentDialog style with the inflated layout as the whole content; the
        // builder adds no title or buttons of its own.
        val dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
            .setView(rootView)
            .create()
        dialog.setOnShowListener(ConfirmDialogWidthListener)
        return dialog
    }

    companion object {
        fun newInstance(title: String?, message: String?, positive: String?, negative: String?) =
            ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("positive", positive)
                    putString("negative", negative)
                }
            }
    }
}
