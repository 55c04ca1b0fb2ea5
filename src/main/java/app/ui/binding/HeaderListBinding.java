package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a header text above a list; textView is the first argument and recyclerView the second.
 */
public final class HeaderListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final TextView textView;

  public final RecyclerView recyclerView;

  public HeaderListBinding(ConstraintLayout rootView, TextView textView,
      RecyclerView recyclerView, TextView textTag) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
