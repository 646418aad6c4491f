/*
 * Wraps the inflated activity_cat_parental layout with final, typed references to its root
 * ConstraintLayout and fifteen child views. Both inflate overloads end in bind, which can also be
 * given a tree that is already inflated. bind looks up every required view in a fixed order and
 * only then calls the private constructor. If any lookup returns null, no binding is built and
 * bind throws a NullPointerException naming the first id that was missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCatParentalBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as ViewBinding requires; its type matches the cast
   * that bind applies to the tree's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView aucuneseries;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView live;

  @NonNull
  public final TextView movies;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final RecyclerView recyclerparental;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final TextView series;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userInfo;

  /**
   * Stores its arguments without checks; bind has already rejected every null, so the NonNull
   * fields hold for each instance.
   */
  private ActivityCatParentalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView aucuneseries, @NonNull ImageView back,
      @NonNull ImageView home, @NonNull ImageView imageView, @NonNull TextView live,
      @NonNull TextView movies, @NonNull TextView name, @NonNull TextView rattraper,
      @NonNull RecyclerView recyclerparental, @NonNull EditText searchView,
      @NonNull ImageView searsh, @NonNull TextView series, @NonNull Toolbar toolbar,
      @NonNull ImageView userInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.aucuneseries = aucuneseries;
    this.back = back;
    this.home = home;
    this.imageView = imageView;
    this.live = live;
    this.movies = movies;
    this.name = name;
    this.rattraper = rattraper;
    this.recyclerparental = recyclerparental;
    this.searchView = searchView;
    this.searsh = searsh;
    this.series = series;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatParentalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, and the returned
    // root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches: the parent only lets the inflater create matching layout
    // parameters, and attaching happens below. A true attachToParent needs a non-null parent,
    // because it is dereferenced next.
    View root = inflater.inflate(R.layout.activity_cat_parental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCatParentalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out to the error path, so only one id
    // is reported. For example, if home is absent, appBarLayout, aucuneseries and back were found,
    // id holds R.id.home when the block exits, and the views from imageView onward are never
    // searched.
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

      id = R.id.live;
      TextView live = (TextView) rootView.findViewById(id);
      if (live == null) {
        break missingId;
      }

      id = R.id.movies;
      TextView movies = (TextView) rootView.findViewById(id);
      if (movies == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = (TextView) rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      id = R.id.recyclerparental;
      RecyclerView recyclerparental = (RecyclerView) rootView.findViewById(id);
      if (recyclerparental == null) {
        break missingId;
      }

      // The layout id search_view maps to the field searchView; user_info below maps to userInfo
      // the same way.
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

      id = R.id.series;
      TextView series = (TextView) rootView.findViewById(id);
      if (series == null) {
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

      // Reached only when all fifteen lookups succeeded. The root cast means a tree whose root is
      // not a ConstraintLayout fails here with a ClassCastException.
      return new ActivityCatParentalBinding((ConstraintLayout) rootView, appBarLayout, aucuneseries,
          back, home, imageView, live, movies, name, rattraper, recyclerparental, searchView,
          searsh, series, toolbar, userInfo);
    }
    // getResourceName expands the recorded id to its package:type/entry name, so in the example
    // above the message ends with id/home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
