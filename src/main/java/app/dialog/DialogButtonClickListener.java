/*
 * Handles the two buttons of a ConfirmDialogFragment. It always dismisses the fragment first, then
 * tells an optional DialogInterface.OnClickListener which button was pressed, passing the
 * fragment's Dialog as the interface.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog must be a ConfirmDialogFragment. The listener may be null, in which case only
 * dismiss runs.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;
    /**
     * Held as Object and cast on each click; a non-null value must implement
     * DialogInterface.OnClickListener or the cast throws.
     */
    public final Object listener;

    public DialogButtonClickListener(int kind, Object dialog, Object listener) {
        this.kind = kind;
        this.dialog = dialog;
        this.listener = listener;
    }

    // kind 0 reports the positive button (-1), kind 1 the negative button (-2)
    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ConfirmDialogFragment) this.dialog).dismiss();
            // Read after dismiss, so the listener is told about the button only once dismissal has
            // been requested and cannot keep the dialog open.
            onClickListener = (DialogInterface.OnClickListener) this.listener;
            if (onClickListener != null) {
                onClickListener.onClick(((ConfirmDialogFragment) this.dialog).getDialog(), DialogInterface.BUTTON_NEGATIVE);
                return;
            }
            return;
        }
        ((ConfirmDialogFragment) this.dialog).dismiss();
        onClickListener = (DialogInterface.OnClickListener) this.listener;
        if (onClickListener != null) {
            // Same order as the negative path, dismiss and then notify, but with BUTTON_POSITIVE
            // (-1).
            onClickListener.onClick(((ConfirmDialogFragment) this.dialog).getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
    }
}
