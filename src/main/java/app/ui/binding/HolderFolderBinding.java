/*
 * Exposes holder_folder's root through the ViewBinding interface. inflate() leaves inflating and
 * optional attaching to RequiredViews and looks up no child views, so the layout's contents are
 * not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

/**
 * Binds holder_folder, a row that exposes only its ConstraintLayout root.
 */
public final class HolderFolderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public HolderFolderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HolderFolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Throws ClassCastException if holder_folder's root is not a ConstraintLayout.
    return new HolderFolderBinding((ConstraintLayout) RequiredViews.inflate(inflater,
        R.layout.holder_folder, parent, attachToParent));
  }
}
