package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the drawer screen. When built by inflate, rootView and drawerLayout are the same
 * DrawerLayout object.
 */
public final class DrawerMainBinding implements ViewBinding {
  
  public final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final ToolbarIconBinding toolbarIcon;

  public final ImageView imageView;

  public final ImageView imageView2;

  public final RelativeLayout relativeLayout;

  public final RelativeLayout relativeLayout2;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public final View view;

  public DrawerMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      FragmentContainerView fragmentContainerView, ToolbarIconBinding toolbarIcon,
      AppCompatImageView buttonImageView, ImageView imageView, ImageView imageView2,
      RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2,
      RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3,
      View view) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbarIcon = toolbarIcon;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates drawer_main with no parent, so the root's layout_ attributes are not applied. Every
   * listed view is required; the first one not found throws a NullPointerException naming its
   * resource.
   */
  public static DrawerMainBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.drawer_main, null, false);
    // The layout root must be a DrawerLayout; any other root type throws ClassCastException here,
    // before any child lookup.
    DrawerLayout drawerLayout = (DrawerLayout) root;

    // id always holds the last ID tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = root.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = root.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar is bound in place; a view missing inside it is reported from it.
      ToolbarIconBinding toolbarLayoutBinding;
      // toolbarId plays the same role inside the toolbar that id plays for the root.
      int toolbarId;
      toolbarBound: {
        toolbarId = R.id.toolbarStartImageView;
        AppCompatImageView startImageView = toolbarLayout.findViewById(toolbarId);
        if (startImageView != null) {
          toolbarId = R.id.toolbarEndImageView;
          AppCompatImageView endImageView = toolbarLayout.findViewById(toolbarId);
          if (endImageView != null) {
            // This cast runs only after both image views are found, so a toolbar that is not a
            // Toolbar fails here rather than reporting a missing title.
            Toolbar toolbar = (Toolbar) toolbarLayout;
            toolbarId = R.id.toolbarTitleTextView;
            AppCompatTextView titleTextView = toolbarLayout.findViewById(toolbarId);
            if (titleTextView != null) {
              toolbarLayoutBinding = new ToolbarIconBinding(toolbar, startImageView, endImageView, toolbar, titleTextView);
              break toolbarBound;
            }
          }
        }
        String missingToolbarId = toolbarLayout.getResources().getResourceName(toolbarId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingToolbarId));
      }

      id = R.id.buttonImageView;
      AppCompatImageView buttonImageView = root.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.clockImageView;
      ImageView clockImageView = root.findViewById(id);
      if (clockImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = root.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.leftRelativeLayout;
      RelativeLayout leftRelativeLayout = root.findViewById(id);
      if (leftRelativeLayout == null) {
        break missingId;
      }

      id = R.id.drawerLinearLayout;
      LinearLayout linearLayout = root.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rightRelativeLayout;
      RelativeLayout rightRelativeLayout = root.findViewById(id);
      if (rightRelativeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = root.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = root.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = root.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = root.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Adjacent ImageView, RelativeLayout and TextView arguments would still compile if swapped,
      // so the order must match the constructor.
      return new DrawerMainBinding((DrawerLayout) root, drawerLayout, fragmentContainer, toolbarLayoutBinding, buttonImageView, clockImageView, iconImageView, leftRelativeLayout, linearLayout, rightRelativeLayout, recyclerView, textView, textView1, textView2, view);
    }
    // Reached only through a break; when several views are absent, the one looked up first is
    // reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
