/*
 * Inflates the drawer_main layout and checks every required id inside a labeled block rather than
 * through the shared find helper. Each id is stored in id before its lookup, and a null result
 * breaks out of the block to a single throw that names that id. The included title bar is bound
 * inline into a ToolbarIconBinding with a nested block of its own, so a missing child there is
 * named from the title bar's resources. Several views are stored under two or three field names
 * that all refer to one object.
 */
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

import com.evderel.dvr.dvrcompanionapp.R;

public final class DrawerMainBinding implements ViewBinding {
  
  public final DrawerLayout rootView;

  /**
   * The same object as rootView, because inflate passes the root for both parameters.
   */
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

  // The names the screens read; each for one of the views passed in.
  public final DrawerLayout dlBase;

  /**
   * Also the root drawer; rootView, drawerLayout, dlBase and drawerContent all hold one view.
   */
  public final DrawerLayout drawerContent;

  public final ToolbarIconBinding ilHomeTitle;

  /**
   * The same binding as toolbarIcon and ilHomeTitle, built from il_home_title.
   */
  public final ToolbarIconBinding toolbar;

  public final TextView tvDeviceName;

  public final TextView tvHomeCancel;

  /**
   * Shares its view with tvHomeCancel, the one found at tv_home_cancel.
   */
  public final TextView subtitleView;

  public final TextView tvHomeSelectContent;

  /**
   * Holds the view found at iv_device_tips; the iv_device view arrives as the imageView2
   * parameter.
   */
  public final ImageView ivDeviceTips;

  public final View vIsOnline;

  public final RecyclerView rvHomeDeviceList;

  /**
   * Holds relativeLayout2, found at rl_home_bottom; relativeLayout comes from rl_device_list.
   */
  public final RelativeLayout rlHomeBottom;

  public final AppCompatImageView ivHomeDelete;

  /**
   * The same view as ivHomeDelete, found at iv_home_delete.
   */
  public final AppCompatImageView iconSecond;

  public final LinearLayout llCurDevice;

  /**
   * The same layout as llCurDevice, found at ll_cur_device.
   */
  public final LinearLayout firstPanel;

  /**
   * Parameter order must match the call at the end of inflate. inflate looks up
   * drawer_fragment_host and passes it here, so that container must exist in the layout.
   */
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
    this.dlBase = drawerLayout;
    this.drawerContent = drawerLayout;
    this.ilHomeTitle = toolbarIcon;
    this.toolbar = toolbarIcon;
    this.tvDeviceName = textView;
    this.tvHomeCancel = textView2;
    this.subtitleView = textView2;
    this.tvHomeSelectContent = textView3;
    this.ivDeviceTips = imageView;
    this.vIsOnline = view;
    this.rvHomeDeviceList = recyclerView;
    this.rlHomeBottom = relativeLayout2;
    this.ivHomeDelete = buttonImageView;
    this.iconSecond = buttonImageView;
    this.llCurDevice = linearLayout;
    this.firstPanel = linearLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks thirteen ids in the root and three inside the title bar, in the order written, and
   * throws NullPointerException naming the first one that is absent.
   */
  public static DrawerMainBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.drawer_main, null, false);
    // This cast runs before any lookup, so a top element that is not a DrawerLayout fails with
    // ClassCastException instead of the missing-id error.
    DrawerLayout drawerLayout = (DrawerLayout) root;

    // Assigned just before each findViewById so that, when a break leaves the block, it still
    // holds the id whose lookup returned null.
    int id;
    // The only normal exit is the return at the end of this block; every break falls through to
    // the throw below it.
    missingId: {
      id = R.id.drawer_fragment_host;
      FragmentContainerView fragmentContainer = root.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.il_home_title;
      // Looked up as a plain View; it is cast to Toolbar only after its first two children have
      // been found.
      View toolbarLayout = root.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar is bound in place; a view missing inside it is reported from it.
      ToolbarIconBinding toolbarLayoutBinding;
      // Kept apart from id so that a failure inside the title bar names the missing child, not
      // il_home_title, which was found.
      int toolbarId;
      // Completes only through break toolbarBound once iv_add, iv_menu and tv_title are all found;
      // falling out of the nested ifs reaches the throw.
      toolbarBound: {
        toolbarId = R.id.iv_add;
        AppCompatImageView startImageView = toolbarLayout.findViewById(toolbarId);
        if (startImageView != null) {
          toolbarId = R.id.iv_menu;
          AppCompatImageView endImageView = toolbarLayout.findViewById(toolbarId);
          if (endImageView != null) {
            // Because the cast comes after two children are found, a title bar missing iv_add or
            // iv_menu reports that id before any ClassCastException can occur.
            Toolbar toolbar = (Toolbar) toolbarLayout;
            toolbarId = R.id.tv_title;
            AppCompatTextView titleTextView = toolbarLayout.findViewById(toolbarId);
            if (titleTextView != null) {
              // The same Toolbar object is passed as both the first and the fourth constructor
              // argument.
              toolbarLayoutBinding = new ToolbarIconBinding(toolbar, startImageView, endImageView, toolbar, titleTextView);
              break toolbarBound;
            }
          }
        }
        // Resolved through the title bar's resources; getResourceName returns the id in
        // package:type/entry form.
        String missingToolbarId = toolbarLayout.getResources().getResourceName(toolbarId);
        // Thrown directly rather than through break missingId, because id still holds
        // il_home_title and would name the wrong view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingToolbarId));
      }

      id = R.id.iv_home_delete;
      // Passed to the constructor once but stored there under ivHomeDelete and iconSecond.
      AppCompatImageView buttonImageView = root.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.iv_device_tips;
      ImageView clockImageView = root.findViewById(id);
      if (clockImageView == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView iconImageView = root.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.rl_device_list;
      RelativeLayout leftRelativeLayout = root.findViewById(id);
      if (leftRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ll_cur_device;
      LinearLayout linearLayout = root.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_home_bottom;
      RelativeLayout rightRelativeLayout = root.findViewById(id);
      if (rightRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rv_home_device_list;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView textView = root.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_home_cancel;
      TextView textView1 = root.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_home_select_content;
      TextView textView2 = root.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.v_is_online;
      View view = root.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is passed both as rootView and as drawerLayout. imageView and imageView2 receive
      // the iv_device_tips and iv_device views, in that order.
      return new DrawerMainBinding((DrawerLayout) root, drawerLayout, fragmentContainer, toolbarLayoutBinding, buttonImageView, clockImageView, iconImageView, leftRelativeLayout, linearLayout, rightRelativeLayout, recyclerView, textView, textView1, textView2, view);
    }
    // Reached only through a break, where id is the one whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
