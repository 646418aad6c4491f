/*
 * Wraps a list item layout close to the item_boall one, but its image is a plain ImageView and
 * mainLayout is the root itself rather than a looked-up child. inflate builds the view tree from
 * item_boall_tv and hands it to bind, which resolves four children by ID in order. The first
 * missing child stops the lookup and is reported by resource name.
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

public final class ItemBoallTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView loked;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textcount;

  @NonNull
  public final TextView titleTv;

  private ItemBoallTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView loked, @NonNull ConstraintLayout mainLayout, @NonNull TextView textcount,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.image = image;
    this.loked = loked;
    this.mainLayout = mainLayout;
    this.textcount = textcount;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoallTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoallTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached in the next step, and only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_boall_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoallTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loked;
      ImageView loked = rootView.findViewById(id);
      if (loked == null) {
        break missingId;
      }

      // mainLayout is the root cast directly, with no ID lookup, so it cannot trigger the
      // missing-view path. id still holds R.id.loked until the next lookup overwrites it, and the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textcount;
      TextView textcount = rootView.findViewById(id);
      if (textcount == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainLayout, so getRoot() and mainLayout refer
      // to one object.
      return new ItemBoallTvBinding((ConstraintLayout) rootView, image, loked, mainLayout,
          textcount, titleTv);
    }
    // Reached only through a break. For example, a layout without title_tv leaves id at
    // R.id.title_tv, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
