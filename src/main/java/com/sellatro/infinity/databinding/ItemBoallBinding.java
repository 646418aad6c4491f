/*
 * Wraps one list item layout, exposing its root plus a circular image, a lock image, an inner
 * ConstraintLayout and two TextViews. inflate turns the item layout into a view tree and passes it
 * to bind. bind finds all five children by ID in a fixed order and stops at the first that is
 * absent, reporting its resource name. Adapter code can inflate against the list as parent without
 * attaching, so the item gets proper layout params.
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
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ItemBoallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircularImageView from an external library rather than a plain ImageView, so the layout must
   * declare that same class for bind's cast to succeed.
   */
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final ImageView loked;

  /**
   * Unlike the other item bindings in this package, which reuse the root for mainLayout, this one
   * looks it up by the main_layout ID. findViewById also checks the root itself, so if the root
   * carries that ID, mainLayout is the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textcount;

  @NonNull
  public final TextView titleTv;

  private ItemBoallBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView image,
      @NonNull ImageView loked, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textcount, @NonNull TextView titleTv) {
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
  public static ItemBoallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_boall, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoallBinding bind(@NonNull View rootView) {
    // id keeps the ID last tried; for example, if image and loked exist but main_layout does not,
    // the break leaves id at R.id.main_layout, and the error below names that view.
    int id;
    missingId: {
      id = R.id.image;
      CircularImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loked;
      ImageView loked = rootView.findViewById(id);
      if (loked == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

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

      // Reached only after all five lookups succeed; the root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ItemBoallBinding((ConstraintLayout) rootView, image, loked, mainLayout, textcount,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
