/*
 * Binds the views of the activity_series_info layout to typed, final fields. inflate builds the
 * tree and passes its root to bind, while bind also works on a tree built elsewhere. bind finds
 * each required id in order, stops at the first absent one, and throws a NullPointerException
 * naming it; otherwise it builds the binding through the private constructor.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;

/**
 * Only bind constructs this class, so every public field is non-null once an instance exists.
 */
public final class ActivitySeriesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the id SCROLLER_ID, so the field name and the resource name are not identical.
   */
  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final ImageView backpage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView episode;

  @NonNull
  public final ImageView favBtn;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView iconseries;

  @NonNull
  public final TextView mRating;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView realise;

  @NonNull
  public final RecyclerView recyclerViewseason;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final Button trailer;

  /**
   * The constructor just stores the references it is given. Its parameter order is the contract
   * bind's call must match.
   */
  private ActivitySeriesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView SCROLLERID, @NonNull ImageView backpage, @NonNull TextView date,
      @NonNull TextView desc, @NonNull RecyclerView episode, @NonNull ImageView favBtn,
      @NonNull TextView genre, @NonNull ImageView iconseries, @NonNull TextView mRating,
      @NonNull TextView mTitle, @NonNull ImageView posterImage, @NonNull TextView realise,
      @NonNull RecyclerView recyclerViewseason, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull Button trailer) {
    this.rootView = rootView;
    this.SCROLLERID = SCROLLERID;
    this.backpage = backpage;
    this.date = date;
    this.desc = desc;
    this.episode = episode;
    this.favBtn = favBtn;
    this.genre = genre;
    this.iconseries = iconseries;
    this.mRating = mRating;
    this.mTitle = mTitle;
    this.posterImage = posterImage;
    this.realise = realise;
    this.recyclerViewseason = recyclerViewseason;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.trailer = trailer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred by passing false, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesInfoBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing view in this
      // order. For example, if date and trailer are both absent, the message names date.
      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = rootView.findViewById(id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.backpage;
      ImageView backpage = rootView.findViewById(id);
      if (backpage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.episode;
      RecyclerView episode = rootView.findViewById(id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.favBtn;
      ImageView favBtn = rootView.findViewById(id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.iconseries;
      ImageView iconseries = rootView.findViewById(id);
      if (iconseries == null) {
        break missingId;
      }

      id = R.id.mRating;
      TextView mRating = rootView.findViewById(id);
      if (mRating == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.realise;
      TextView realise = rootView.findViewById(id);
      if (realise == null) {
        break missingId;
      }

      id = R.id.recyclerViewseason;
      RecyclerView recyclerViewseason = rootView.findViewById(id);
      if (recyclerViewseason == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.trailer;
      Button trailer = rootView.findViewById(id);
      if (trailer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seventeen lookups succeed, so a
      // wrong root type throws ClassCastException only when every view was found. episode and
      // recyclerViewseason are both RecyclerView, and the three textView fields are all TextView,
      // so swapping any of these arguments would still compile.
      return new ActivitySeriesInfoBinding((ConstraintLayout) rootView, SCROLLERID, backpage, date,
          desc, episode, favBtn, genre, iconseries, mRating, mTitle, posterImage, realise,
          recyclerViewseason, textView11, textView13, textView15, trailer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource's full package:type/name form, as
    // returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
