/*
 * Inflates root_only with no parent and wraps its top element, cast to ConstraintLayout, as the
 * binding's only view; because there are no child lookups, inflate cannot fail on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class RootOnlyBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public RootOnlyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RootOnlyBinding inflate(LayoutInflater inflater) {
    return new RootOnlyBinding((ConstraintLayout) inflater.inflate(R.layout.root_only, null, false));
  }

}
