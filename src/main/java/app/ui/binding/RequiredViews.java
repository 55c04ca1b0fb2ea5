/*
 * Shared by the binding factories so they inflate and look up views the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The two steps every binding factory shares: inflating a layout (attached to parent on request)
 * and looking up a required view, which throws a NullPointerException naming the missing id.
 */
final class RequiredViews {

  private RequiredViews() {
  }

  static View inflate(LayoutInflater inflater, int layout, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate() return the layout's own root rather than parent, while parent
    // still supplies its layout parameters; addView then attaches the root when asked.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return root;
  }

  static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
