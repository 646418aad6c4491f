/*
 * Holds the views of the activity_categories layout: its ConstraintLayout root and eleven child
 * views, including a CarouselRecyclerview from the imported carousel library. Every binding passes
 * through bind, whether it was created by inflate or from an existing view tree. bind resolves the
 * views by id one at a time and calls the private constructor only once all are present. A missing
 * view aborts with a NullPointerException that names its id.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

/**
 * No public constructor exists, so every instance comes from bind and references views found under
 * a single root.
 */
public final class ActivityCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView aucuneseries;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CarouselRecyclerview carouselRecyclerview;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userInfo;

  /**
   * Plain assignments; nullness was already checked in bind.
   */
  private ActivityCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView aucuneseries, @NonNull ImageView back,
      @NonNull CarouselRecyclerview carouselRecyclerview, @NonNull ImageView home,
      @NonNull ImageView imageView, @NonNull TextView rattraper, @NonNull EditText searchView,
      @NonNull ImageView searsh, @NonNull Toolbar toolbar, @NonNull ImageView userInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.aucuneseries = aucuneseries;
    this.back = back;
    this.carouselRecyclerview = carouselRecyclerview;
    this.home = home;
    this.imageView = imageView;
    this.rattraper = rattraper;
    this.searchView = searchView;
    this.searsh = searsh;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching happens on the
    // next lines, which require a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which id is reported when several are missing. For instance,
    // with both carouselRecyclerview and toolbar absent, the carousel lookup comes fourth and
    // breaks first, so the exception names R.id.carouselRecyclerview and toolbar is never checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.aucuneseries;
      TextView aucuneseries = (TextView) rootView.findViewById(id);
      if (aucuneseries == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The cast requires the view with this id to be a CarouselRecyclerview; otherwise a
      // ClassCastException follows.
      id = R.id.carouselRecyclerview;
      CarouselRecyclerview carouselRecyclerview = (CarouselRecyclerview) rootView.findViewById(id);
      if (carouselRecyclerview == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = (ImageView) rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = (TextView) rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searsh;
      ImageView searsh = (ImageView) rootView.findViewById(id);
      if (searsh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ImageView userInfo = (ImageView) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // Every local here is non-null; the cast of rootView requires a ConstraintLayout root.
      return new ActivityCategoriesBinding((ConstraintLayout) rootView, appBarLayout, aucuneseries,
          back, carouselRecyclerview, home, imageView, rattraper, searchView, searsh, toolbar,
          userInfo);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
