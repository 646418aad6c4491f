/*
 * Wraps a category item layout, exposing its root, a count TextView, an ImageView and a title
 * TextView, with mainLayout being the root itself. inflate turns item_cat_replay into a view tree
 * and passes it to bind, which looks up three children by ID in order. The first one that is
 * missing ends the lookup and is reported by resource name through a NullPointerException.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;

public final class ItemCatReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleTv;

  private ItemCatReplayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.count = count;
    this.imageView2 = imageView2;
    this.mainLayout = mainLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cat_replay, parent, false);
    // Adding only after inflating with attachToRoot false keeps the layout params from parent; a
    // true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if count is present but imageView2 is not, id is left
      // at R.id.imageView2 and title_tv is never checked.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // mainLayout takes the root object itself, so no ID is checked for it; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemCatReplayBinding((ConstraintLayout) rootView, count, imageView2, mainLayout,
          titleTv);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
