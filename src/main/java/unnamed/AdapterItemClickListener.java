package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import l.s.c.Intrinsics;

/**
 * Kind 0 reports to the adapter's h listener and kind 1 to its j listener. Nothing is returned, so
 * a missing listener just drops the click.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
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
            // Any kind other than 0 or 1 throws NullPointerException.
            if (kind != 1) {
                throw null;
            }
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // -1 means the holder has no adapter position, so the click is skipped.
            if (adapterPosition != -1) {
                Objects.requireNonNull((d.e.a.a.a.a) this.adapter);
                // Adding zero leaves the position as RecyclerView reports it.
                adapterPosition += 0;
                d.e.a.a.a.a adapter = (d.e.a.a.a.a) this.adapter;
                Intrinsics.b(view, "v");
                Objects.requireNonNull(adapter);
                Intrinsics.f(view, "v");
                d.e.a.a.a.b.a listener = adapter.j;
                if (listener != null) {
                    listener.a(adapter, view, adapterPosition);
                }
            }
            return;
        }
        int adapterPosition2 = ((BaseViewHolder) this.holder).getAdapterPosition();
        if (adapterPosition2 != -1) {
            Objects.requireNonNull((d.e.a.a.a.a) this.adapter);
            adapterPosition2 += 0;
            d.e.a.a.a.a adapter = (d.e.a.a.a.a) this.adapter;
            Intrinsics.b(view, "v");
            Objects.requireNonNull(adapter);
            Intrinsics.f(view, "v");
            d.e.a.a.a.b.c listener = adapter.h;
            if (listener != null) {
                listener.a(adapter, view, adapterPosition2);
            }
        }
    }
}
