/*
 * Binds the views of the activity_radio_live layout to typed, final fields, so callers reach them
 * without repeated lookups. Either inflate builds the view tree and hands its root to bind, or
 * bind is called directly on a tree that already exists. bind looks up each required id in a fixed
 * order. The first id that is absent stops the search and becomes a NullPointerException naming
 * that id; otherwise all the references go to the private constructor. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and through the visible field.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The constructor is private and is only called from bind, so a binding can only exist once every
 * field has been found and holds a non-null view.
 */
public final class ActivityRadioLiveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the one accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final TextView aspectname;

  @NonNull
  public final TextView aspectratio;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView buttonback;

  @NonNull
  public final ImageView buttonnext;

  @NonNull
  public final TextView catgoryName;

  @NonNull
  public final RecyclerView catrecycler;

  @NonNull
  public final RecyclerView epgRec;

  @NonNull
  public final ConstraintLayout flechdroite;

  @NonNull
  public final ImageView flechegone;

  @NonNull
  public final ConstraintLayout flechgauche;

  @NonNull
  public final ConstraintLayout gone;

  @NonNull
  public final ConstraintLayout gonetv;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircularImageView imageview8;

  @NonNull
  public final LinearLayout lingone;

  @NonNull
  public final TextView listechaine;

  @NonNull
  public final TextView namechaine;

  @NonNull
  public final ConstraintLayout nameofchaine;

  @NonNull
  public final TextView nowplay;

  @NonNull
  public final TextView number;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final RecyclerView tvRec;

  @NonNull
  public final ImageView userInfo;

  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final VideoView videoview;

  /**
   * Filled with the root view itself rather than looked up by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout visible;

  @NonNull
  public final VLCVideoLayout vlcview;

  /**
   * bind only calls this after every lookup has succeeded, so no argument is null here. The body
   * just stores the references it is given, with no checks.
   */
  private ActivityRadioLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout appbar,
      @NonNull TextView aspectname, @NonNull TextView aspectratio, @NonNull ImageView back,
      @NonNull ImageView buttonback, @NonNull ImageView buttonnext, @NonNull TextView catgoryName,
      @NonNull RecyclerView catrecycler, @NonNull RecyclerView epgRec,
      @NonNull ConstraintLayout flechdroite, @NonNull ImageView flechegone,
      @NonNull ConstraintLayout flechgauche, @NonNull ConstraintLayout gone,
      @NonNull ConstraintLayout gonetv, @NonNull ImageView home, @NonNull ImageView image,
      @NonNull ImageView imageView, @NonNull CircularImageView imageview8,
      @NonNull LinearLayout lingone, @NonNull TextView listechaine, @NonNull TextView namechaine,
      @NonNull ConstraintLayout nameofchaine, @NonNull TextView nowplay, @NonNull TextView number,
      @NonNull ProgressBar progressBar1, @NonNull TextView rattraper,
      @NonNull EditText searchView, @NonNull ImageView searsh, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout top, @NonNull RecyclerView tvRec, @NonNull ImageView userInfo,
      @NonNull ConstraintLayout video, @NonNull VideoView videoview,
      @NonNull ConstraintLayout visible, @NonNull VLCVideoLayout vlcview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appbar = appbar;
    this.aspectname = aspectname;
    this.aspectratio = aspectratio;
    this.back = back;
    this.buttonback = buttonback;
    this.buttonnext = buttonnext;
    this.catgoryName = catgoryName;
    this.catrecycler = catrecycler;
    this.epgRec = epgRec;
    this.flechdroite = flechdroite;
    this.flechegone = flechegone;
    this.flechgauche = flechgauche;
    this.gone = gone;
    this.gonetv = gonetv;
    this.home = home;
    this.image = image;
    this.imageView = imageView;
    this.imageview8 = imageview8;
    this.lingone = lingone;
    this.listechaine = listechaine;
    this.namechaine = namechaine;
    this.nameofchaine = nameofchaine;
    this.nowplay = nowplay;
    this.number = number;
    this.progressBar1 = progressBar1;
    this.rattraper = rattraper;
    this.searchView = searchView;
    this.searsh = searsh;
    this.toolbar = toolbar;
    this.top = top;
    this.tvRec = tvRec;
    this.userInfo = userInfo;
    this.video = video;
    this.videoview = videoview;
    this.visible = visible;
    this.vlcview = vlcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that inflate created, or the view that was passed to bind, so it can be
    // handed to setContentView or added to a container.
    return rootView;
  }

  @NonNull
  public static ActivityRadioLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater itself never attaches the view. A parent, when given, still
    // supplies the layout params for the root. Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_radio_live, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the exception is thrown while root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRadioLiveBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    // Each check assigns id before its lookup, so when break leaves the block, id holds exactly
    // the failing resource. The order of the checks decides which id is reported when several are
    // missing: with both back and home absent, the message names back, because back is checked
    // first.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth of the tree. The result is cast to the local variable's type, so an id found on a
      // view of another class throws ClassCastException instead of returning null.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      LinearLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.aspectname;
      TextView aspectname = rootView.findViewById(id);
      if (aspectname == null) {
        break missingId;
      }

      id = R.id.aspectratio;
      TextView aspectratio = rootView.findViewById(id);
      if (aspectratio == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonback;
      ImageView buttonback = rootView.findViewById(id);
      if (buttonback == null) {
        break missingId;
      }

      id = R.id.buttonnext;
      ImageView buttonnext = rootView.findViewById(id);
      if (buttonnext == null) {
        break missingId;
      }

      id = R.id.catgory_name;
      TextView catgoryName = rootView.findViewById(id);
      if (catgoryName == null) {
        break missingId;
      }

      id = R.id.catrecycler;
      RecyclerView catrecycler = rootView.findViewById(id);
      if (catrecycler == null) {
        break missingId;
      }

      id = R.id.epg_rec;
      RecyclerView epgRec = rootView.findViewById(id);
      if (epgRec == null) {
        break missingId;
      }

      id = R.id.flechdroite;
      ConstraintLayout flechdroite = rootView.findViewById(id);
      if (flechdroite == null) {
        break missingId;
      }

      id = R.id.flechegone;
      ImageView flechegone = rootView.findViewById(id);
      if (flechegone == null) {
        break missingId;
      }

      id = R.id.flechgauche;
      ConstraintLayout flechgauche = rootView.findViewById(id);
      if (flechgauche == null) {
        break missingId;
      }

      id = R.id.gone;
      ConstraintLayout gone = rootView.findViewById(id);
      if (gone == null) {
        break missingId;
      }

      id = R.id.gonetv;
      ConstraintLayout gonetv = rootView.findViewById(id);
      if (gonetv == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageview8;
      CircularImageView imageview8 = rootView.findViewById(id);
      if (imageview8 == null) {
        break missingId;
      }

      id = R.id.lingone;
      LinearLayout lingone = rootView.findViewById(id);
      if (lingone == null) {
        break missingId;
      }

      id = R.id.listechaine;
      TextView listechaine = rootView.findViewById(id);
      if (listechaine == null) {
        break missingId;
      }

      id = R.id.namechaine;
      TextView namechaine = rootView.findViewById(id);
      if (namechaine == null) {
        break missingId;
      }

      id = R.id.nameofchaine;
      ConstraintLayout nameofchaine = rootView.findViewById(id);
      if (nameofchaine == null) {
        break missingId;
      }

      id = R.id.nowplay;
      TextView nowplay = rootView.findViewById(id);
      if (nowplay == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searsh;
      ImageView searsh = rootView.findViewById(id);
      if (searsh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_rec;
      RecyclerView tvRec = rootView.findViewById(id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.user_info;
      ImageView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // This is a cast of rootView, not a lookup, so it needs no null check. It throws
      // ClassCastException if the root is not a ConstraintLayout, and that happens before vlcview
      // is looked up.
      ConstraintLayout visible = (ConstraintLayout) rootView;

      // Checked last, so a missing vlcview is only reported when all the earlier views were found.
      id = R.id.vlcview;
      VLCVideoLayout vlcview = rootView.findViewById(id);
      if (vlcview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order exactly. Because many parameters share a type, swapping two
      // of them, for example buttonback and buttonnext (both ImageView), would compile and
      // silently bind the wrong views.
      return new ActivityRadioLiveBinding((ConstraintLayout) rootView, appBarLayout, appbar,
          aspectname, aspectratio, back, buttonback, buttonnext, catgoryName, catrecycler, epgRec,
          flechdroite, flechegone, flechgauche, gone, gonetv, home, image, imageView, imageview8,
          lingone, listechaine, namechaine, nameofchaine, nowplay, number, progressBar1, rattraper,
          searchView, searsh, toolbar, top, tvRec, userInfo, video, videoview, visible, vlcview);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g.
    // com.sellatro.infinity:id/vlcview, so the message names the element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned, so callers of inflate and bind never receive a partial
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
