package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds a drawer root that holds the bottomNavigationView; getRoot returns the DrawerLayout.
 */
public final class NavDrawerBinding implements ViewBinding {
  
  public final DrawerLayout rootView;

  public final BottomNavigationView bottomNavigationView;

  public NavDrawerBinding(DrawerLayout rootView, BottomNavigationView bottomNavigationView,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
