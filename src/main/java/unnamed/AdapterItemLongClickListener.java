package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.e.a.a.a.b.d_2;

import java.util.Objects;

import l.s.c.Intrinsics;

/**
 * Kind 0 reports to the adapter's i_3 listener and kind 1 to its k listener. The holder must be a
 * BaseViewHolder and the adapter a d.e.a.a.a.a.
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
        // The press stays unconsumed (false) when the position is -1 or no listener is set.
        boolean handled = false;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws NullPointerException.
                throw null;
            }
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // RecyclerView reports -1 when the holder has no adapter position, so such presses are
            // ignored.
            if (adapterPosition != -1) {
                Objects.requireNonNull((d.e.a.a.a.a) this.adapter);
                // The offset is zero, so the listener gets the raw adapter position.
                int position = adapterPosition - 0;
                d.e.a.a.a.a adapter = (d.e.a.a.a.a) this.adapter;
                Intrinsics.b(view, "v");
                Objects.requireNonNull(adapter);
                Intrinsics.f(view, "v");
                d.e.a.a.a.b.b listener = adapter.k;
                if (listener != null) {
                    handled = listener.a(adapter, view, position);
                }
            }
            return handled;
        }
        int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
        if (adapterPosition != -1) {
            Objects.requireNonNull((d.e.a.a.a.a) this.adapter);
            int position = adapterPosition - 0;
            d.e.a.a.a.a adapter = (d.e.a.a.a.a) this.adapter;
            Intrinsics.b(view, "v");
            Objects.requireNonNull(adapter);
            Intrinsics.f(view, "v");
            d_2 listener = adapter.i_3;
            if (listener != null) {
                handled = listener.a(adapter, view, position);
            }
        }
        return handled;
    }
}
