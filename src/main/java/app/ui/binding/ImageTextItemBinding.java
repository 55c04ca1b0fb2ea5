/*
 * Inflates an image-and-caption item and binds its thumbnail and caption without a helper, using a
 * labeled block to collect the first missing id. The root itself serves as both rootView and
 * content, and caption is also exposed as itemName.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView thumbnail;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout itemLayout;

  public ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout content, @NonNull TextView caption) {
    this.rootView = rootView;
    this.caption = caption;
    this.content = content;
    this.thumbnail = thumbnail;
    this.itemName = caption;
    // itemLayout, content and rootView all refer to the same inflated root view.
    this.itemLayout = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build layout parameters for the root, while
    // the lines below decide whether to attach it. parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Every break out of this block leaves id set to the missing view's id and falls through to
    // the throw. The return inside the block is its only normal exit.
    missingId: {
      ImageView thumbnail = root.findViewById(R.id.item_image);
      if (thumbnail == null) {
        id = R.id.item_image;
        break missingId;
      }
      // The cast comes after the item_image check, so a missing item_image is reported even when
      // the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) root;
      TextView caption = root.findViewById(R.id.item_name);
      if (caption == null) {
        id = R.id.item_name;
        break missingId;
      }
      // content is passed twice: once as the root and once as the content layout.
      return new ImageTextItemBinding(content, thumbnail, content, caption);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
