package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a screen whose content fragments live in fragmentContainerView; toolbarLayout is a nested
 * binding for the toolbar views.
 */
public final class FragmentHostBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final ToolbarLayoutBinding toolbarLayout;

  public FragmentHostBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainerView, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
