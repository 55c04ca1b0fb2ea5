/*
 * Forwards a long click on an item view, or on a child of it, to the matching long click listener
 * on a BaseQuickAdapter, with the holder's current adapter position. The listener's boolean is
 * returned to Android as the long-click result. An unbound holder or a missing listener therefore
 * yields false, and the long press counts as not consumed.
 */
package app.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 reports to the adapter's item long click listener and kind 1 to its item child long click
 * listener. The holder must be a BaseViewHolder and the adapter a BaseQuickAdapter.
 */
public final class AdapterItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public AdapterItemLongClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        // Starts false, so every path that reaches no listener reports the long press as not
        // consumed.
        boolean handled = false;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // -1 means the holder is bound to no row; handled stays false and no listener is
            // called.
            if (adapterPosition != -1) {
                int position = adapterPosition - 0;
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.adapter;
                Intrinsics.checkExpressionValueIsNotNull(view, "v");
                Objects.requireNonNull(adapter);
                OnItemChildLongClickListener listener = adapter.getOnItemChildLongClickListener();
                if (listener != null) {
                    // The child listener's answer alone decides whether Android treats the long
                    // press as consumed.
                    handled = listener.onItemChildLongClick(adapter, view, position);
                }
            }
            return handled;
        }
        int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
        if (adapterPosition != -1) {
            int position = adapterPosition - 0;
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.adapter;
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            Objects.requireNonNull(adapter);
            OnItemLongClickListener listener = adapter.getOnItemLongClickListener();
            if (listener != null) {
                // Same rule for the whole-item listener: its return value becomes the result of
                // onLongClick.
                handled = listener.onItemLongClick(adapter, view, position);
            }
        }
        return handled;
    }
}
