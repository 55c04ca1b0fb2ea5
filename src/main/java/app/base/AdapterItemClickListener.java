/*
 * Forwards a click on an item view, or on a child of it, to the matching listener on a
 * BaseQuickAdapter. The holder's adapter position is read when the click happens, not when the
 * listener was made, so a row that has moved reports its current place. A holder that is no longer
 * bound to a row gives position -1, and the click is dropped.
 */
package app.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 reports to the adapter's item click listener and kind 1 to its item child click listener. Nothing is returned, so
 * a missing listener just drops the click.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks which of the adapter's two click listeners is asked for.
     */
    public final int kind;
    /**
     * Stored as Object and cast to BaseQuickAdapter on each click, so a wrong type only fails when
     * the view is clicked.
     */
    public final Object adapter;
    /**
     * Cast to BaseViewHolder on each click; only its adapter position is used.
     */
    public final Object holder;

    public AdapterItemClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // -1 is RecyclerView's NO_POSITION, meaning the holder is not bound to a row, for
            // example while it is being removed. No listener is called then.
            if (adapterPosition != -1) {
                adapterPosition += 0;
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.adapter;
                // If Android passes a null view, this throws with the name "v" before any listener
                // is reached.
                Intrinsics.checkExpressionValueIsNotNull(view, "v");
                Objects.requireNonNull(adapter);
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, view, adapterPosition);
                }
            }
            return;
        }
        int adapterPosition2 = ((BaseViewHolder) this.holder).getAdapterPosition();
        if (adapterPosition2 != -1) {
            adapterPosition2 += 0;
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.adapter;
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            Objects.requireNonNull(adapter);
            // The listener is fetched on every click, so one set on the adapter after this object
            // was made is still used.
            OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(adapter, view, adapterPosition2);
            }
        }
    }
}
