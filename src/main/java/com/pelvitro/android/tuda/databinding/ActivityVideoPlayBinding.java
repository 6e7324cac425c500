/*
 * Binds the views of the activity_video_play layout to typed, final fields, so callers reach them
 * without looking them up again. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind finds each required child by id, casts the root to ConstraintLayout and
 * hands everything to the private constructor. A binding can only come from these static methods,
 * and its fields never change after that. It refers to the views of one tree, so a newly inflated
 * tree needs a new binding.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Root of the tree that bind received and the value getRoot returns; the same object is also
   * stored in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ConstraintLayout clFun;

  /**
   * Not looked up by id: bind fills it with the root view itself, so clRoot and getRoot always
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIncline;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final VideoView vbVideo;

  /**
   * Only bind calls this, and only after every lookup has found a view, so no field is ever null.
   */
  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnPlay, @NonNull ConstraintLayout clFun, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideCenter, @NonNull ImageView ivBack, @NonNull ImageView ivStar,
      @NonNull LinearLayout llData, @NonNull LinearLayout llStar, @NonNull TextView tvCalorie,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDuration,
      @NonNull TextView tvIncline, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedUnit,
      @NonNull TextView tvStar, @NonNull TextView tvTimer, @NonNull VideoView vbVideo) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPlay = btnPlay;
    this.clFun = clFun;
    this.clRoot = clRoot;
    this.guideCenter = guideCenter;
    this.ivBack = ivBack;
    this.ivStar = ivStar;
    this.llData = llData;
    this.llStar = llStar;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDuration = tvDuration;
    this.tvIncline = tvIncline;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStar = tvStar;
    this.tvTimer = tvTimer;
    this.vbVideo = vbVideo;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
   * without a cast.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment; the caller must place
   * the returned root somewhere itself.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout's view; this dereferences parent, so
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the resource id that was not
    // found, and the code after the block turns that id into the message. A full pass returns from
    // inside the block and never reaches that code.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.clFun;
      ConstraintLayout clFun = rootView.findViewById(id);
      if (clFun == null) {
        break missingId;
      }

      // The root itself becomes clRoot without a search by id; a root that is not a
      // ConstraintLayout throws ClassCastException here, after only the first three lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = rootView.findViewById(id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIncline;
      TextView tvIncline = rootView.findViewById(id);
      if (tvIncline == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vbVideo;
      VideoView vbVideo = rootView.findViewById(id);
      if (vbVideo == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned views; the root is cast again to fill the
      // rootView field.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, btnFinish, btnPlay, clFun,
          clRoot, guideCenter, ivBack, ivStar, llData, llStar, tvCalorie, tvDistance, tvDistanceUnit,
          tvDuration, tvIncline, tvSpeed, tvSpeedUnit, tvStar, tvTimer, vbVideo);
    }
    // Only reached through a break. The name has the form package:type/entry, e.g.
    // "com.pelvitro.android.tuda:id/tvTimer" when tvTimer is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true, and an inflate call
    // fails at the same point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
