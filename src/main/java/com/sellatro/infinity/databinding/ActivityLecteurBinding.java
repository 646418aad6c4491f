/*
 * Binds the activity_lecteur layout to typed fields along the same path: the inflate overloads
 * build the view tree, and bind either fills every field or throws. The root ConstraintLayout is
 * exposed twice, as the private root and as mainLayout, while visible is an ordinary child that is
 * found by id. The layout holds two player surfaces, an ExoPlayer StyledPlayerView and a libVLC
 * VLCVideoLayout, and both must be present for binding to succeed.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityLecteurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aspectratio;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button cancelbutton;

  @NonNull
  public final TextView episodename;

  @NonNull
  public final ConstraintLayout getnext;

  @NonNull
  public final ConstraintLayout hot;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView listep;

  /**
   * Same object that getRoot returns. bind takes it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView nameseason;

  @NonNull
  public final TextView nameserisvod;

  @NonNull
  public final TextView nextep;

  @NonNull
  public final Button playbutton;

  @NonNull
  public final StyledPlayerView pvMain;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView uptonext;

  @NonNull
  public final RecyclerView viewepisodes;

  @NonNull
  public final ConstraintLayout viewlist;

  /**
   * Unlike the root, this is a separate child, so the layout must give it its own visible id.
   */
  @NonNull
  public final ConstraintLayout visible;

  @NonNull
  public final VLCVideoLayout vlcview;

  /**
   * Called only from bind once every lookup has returned non-null, so none of the fields it
   * assigns is ever null.
   */
  private ActivityLecteurBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aspectratio,
      @NonNull ImageView back, @NonNull Button cancelbutton, @NonNull TextView episodename,
      @NonNull ConstraintLayout getnext, @NonNull ConstraintLayout hot, @NonNull LinearLayout layout,
      @NonNull TextView listep, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView nameseason, @NonNull TextView nameserisvod, @NonNull TextView nextep,
      @NonNull Button playbutton, @NonNull StyledPlayerView pvMain, @NonNull TextView textView7,
      @NonNull ConstraintLayout top, @NonNull TextView uptonext,
      @NonNull RecyclerView viewepisodes, @NonNull ConstraintLayout viewlist,
      @NonNull ConstraintLayout visible, @NonNull VLCVideoLayout vlcview) {
    this.rootView = rootView;
    this.aspectratio = aspectratio;
    this.back = back;
    this.cancelbutton = cancelbutton;
    this.episodename = episodename;
    this.getnext = getnext;
    this.hot = hot;
    this.layout = layout;
    this.listep = listep;
    this.mainLayout = mainLayout;
    this.nameseason = nameseason;
    this.nameserisvod = nameserisvod;
    this.nextep = nextep;
    this.playbutton = playbutton;
    this.pvMain = pvMain;
    this.textView7 = textView7;
    this.top = top;
    this.uptonext = uptonext;
    this.viewepisodes = viewepisodes;
    this.viewlist = viewlist;
    this.visible = visible;
    this.vlcview = vlcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLecteurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLecteurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params from it, but not attached by the
    // inflater. This makes the returned view the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.activity_lecteur, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLecteurBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below. Only the final return
    // produces a binding.
    missingId: {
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

      id = R.id.cancelbutton;
      Button cancelbutton = rootView.findViewById(id);
      if (cancelbutton == null) {
        break missingId;
      }

      id = R.id.episodename;
      TextView episodename = rootView.findViewById(id);
      if (episodename == null) {
        break missingId;
      }

      id = R.id.getnext;
      ConstraintLayout getnext = rootView.findViewById(id);
      if (getnext == null) {
        break missingId;
      }

      id = R.id.hot;
      ConstraintLayout hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.listep;
      TextView listep = rootView.findViewById(id);
      if (listep == null) {
        break missingId;
      }

      // No id is assigned before this step, so id still holds listep's value. That does no harm,
      // because this step cannot break out of the block.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.nameseason;
      TextView nameseason = rootView.findViewById(id);
      if (nameseason == null) {
        break missingId;
      }

      id = R.id.nameserisvod;
      TextView nameserisvod = rootView.findViewById(id);
      if (nameserisvod == null) {
        break missingId;
      }

      id = R.id.nextep;
      TextView nextep = rootView.findViewById(id);
      if (nextep == null) {
        break missingId;
      }

      id = R.id.playbutton;
      Button playbutton = rootView.findViewById(id);
      if (playbutton == null) {
        break missingId;
      }

      id = R.id.pv_main;
      StyledPlayerView pvMain = rootView.findViewById(id);
      if (pvMain == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.uptonext;
      TextView uptonext = rootView.findViewById(id);
      if (uptonext == null) {
        break missingId;
      }

      id = R.id.viewepisodes;
      RecyclerView viewepisodes = rootView.findViewById(id);
      if (viewepisodes == null) {
        break missingId;
      }

      id = R.id.viewlist;
      ConstraintLayout viewlist = rootView.findViewById(id);
      if (viewlist == null) {
        break missingId;
      }

      id = R.id.visible;
      ConstraintLayout visible = rootView.findViewById(id);
      if (visible == null) {
        break missingId;
      }

      id = R.id.vlcview;
      // Declared as VLCVideoLayout, so a view with this id but of another class throws
      // ClassCastException here rather than being reported as missing.
      VLCVideoLayout vlcview = rootView.findViewById(id);
      if (vlcview == null) {
        break missingId;
      }

      // rootView and mainLayout end up as the same object in two fields.
      return new ActivityLecteurBinding((ConstraintLayout) rootView, aspectratio, back,
          cancelbutton, episodename, getnext, hot, layout, listep, mainLayout, nameseason,
          nameserisvod, nextep, playbutton, pvMain, textView7, top, uptonext, viewepisodes,
          viewlist, visible, vlcview);
    }
    // id holds the id of whichever lookup failed. For example, if only the VLC surface is absent,
    // the message names vlcview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
