/*
 * Inflates the fragment_host layout with no parent and binds its FragmentContainerView and the
 * included title view, which ToolbarLayoutBinding.bind wraps. navHostFragment and titleView are
 * aliases for the same two objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class FragmentHostBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final ToolbarLayoutBinding toolbarLayout;

  // The names the screens read; each for one of the views passed in.
  public final FragmentContainerView navHostFragment;

  public final ToolbarLayoutBinding titleView;

  public FragmentHostBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainerView, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbarLayout = toolbarLayout;
    this.navHostFragment = fragmentContainerView;
    this.titleView = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_host, null, false);
    // nav_host_fragment is found before title_view, so if both are absent the error names
    // nav_host_fragment. The title view's own children are resolved only after the title view
    // itself is found.
    return new FragmentHostBinding((ConstraintLayout) root, find(root, R.id.nav_host_fragment),
        ToolbarLayoutBinding.bind(find(root, R.id.title_view)));
  }
}
