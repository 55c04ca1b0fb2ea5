package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import static app.ui.binding.RequiredViews.find;

/**
 * Binds a drawer root that holds the bottomNavigationView; getRoot returns the DrawerLayout.
 */
public final class NavDrawerBinding implements ViewBinding {
  
  public final DrawerLayout rootView;

  public final BottomNavigationView bottomNavigationView;

  // The names the screens read; each for one of the views passed in.
  public final BottomNavigationView bottomNavigation;

  public NavDrawerBinding(DrawerLayout rootView, BottomNavigationView bottomNavigationView,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigation = bottomNavigationView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static NavDrawerBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.nav_drawer, null, false);
    return new NavDrawerBinding((DrawerLayout) root, find(root, R.id.bottom_nav),
        find(root, R.id.main_layout));
  }
}
