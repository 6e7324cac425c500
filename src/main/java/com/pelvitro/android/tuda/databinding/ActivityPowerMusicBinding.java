/*
 * Binds the activity_power_music layout, rooted in a ConstraintLayout, to typed fields: four
 * Buttons, a nested ConstraintLayout, a Guideline, two ImageViews, two LinearLayouts, a
 * MusicWaveView and nine TextViews, plus clRoot, which is the root itself. inflate creates the
 * tree and passes it to bind, and bind looks up each child by id in order, throwing a
 * NullPointerException that names the first missing one. An instance exists only after every
 * lookup succeeded, so none of the public fields is ever null.
 */
package com.pelvitro.android.tuda.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.MusicWaveView;

public final class ActivityPowerMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnReduce;

  @NonNull
  public final ConstraintLayout clFun;

  /**
   * Not found by id but taken from rootView directly, so it is the object getRoot returns; bind
   * never looks up an id for it.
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

  /**
   * Binding needs a view of exactly this class, or a subclass, under the mwvMusic id.
   */
  @NonNull
  public final MusicWaveView mwvMusic;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvResistance;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesUnit;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so construction only happens in bind, where clRoot and rootView are passed as the
   * same object.
   */
  private ActivityPowerMusicBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnFinish, @NonNull Button btnPlay, @NonNull Button btnReduce,
      @NonNull ConstraintLayout clFun, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideCenter, @NonNull ImageView ivBack, @NonNull ImageView ivStar,
      @NonNull LinearLayout llData, @NonNull LinearLayout llStar, @NonNull MusicWaveView mwvMusic,
      @NonNull TextView tvCalorie, @NonNull TextView tvMode, @NonNull TextView tvModeTitle,
      @NonNull TextView tvResistance, @NonNull TextView tvStar, @NonNull TextView tvTime,
      @NonNull TextView tvTimes, @NonNull TextView tvTimesUnit, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFinish = btnFinish;
    this.btnPlay = btnPlay;
    this.btnReduce = btnReduce;
    this.clFun = clFun;
    this.clRoot = clRoot;
    this.guideCenter = guideCenter;
    this.ivBack = ivBack;
    this.ivStar = ivStar;
    this.llData = llData;
    this.llStar = llStar;
    this.mwvMusic = mwvMusic;
    this.tvCalorie = tvCalorie;
    this.tvMode = tvMode;
    this.tvModeTitle = tvModeTitle;
    this.tvResistance = tvResistance;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
    this.tvTimesUnit = tvTimesUnit;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() into the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_power_music, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, or addView throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPowerMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block to the throw below, leaving the constructor
    // call unreached.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.btnReduce;
      Button btnReduce = rootView.findViewById(id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.clFun;
      ConstraintLayout clFun = rootView.findViewById(id);
      if (clFun == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a layout whose root is not a ConstraintLayout
      // fails with ClassCastException before guideCenter and later ids are checked; id is not
      // updated for this step because no lookup happens.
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

      id = R.id.mwvMusic;
      // The generic findViewById casts to MusicWaveView at this assignment, so a different view
      // class under mwvMusic throws ClassCastException instead of reaching the null check.
      MusicWaveView mwvMusic = rootView.findViewById(id);
      if (mwvMusic == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = rootView.findViewById(id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tvResistance;
      TextView tvResistance = rootView.findViewById(id);
      if (tvResistance == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTimesUnit;
      TextView tvTimesUnit = rootView.findViewById(id);
      if (tvTimesUnit == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; this second cast of rootView yields
      // the same object already stored in clRoot.
      return new ActivityPowerMusicBinding((ConstraintLayout) rootView, btnAdd, btnFinish, btnPlay,
          btnReduce, clFun, clRoot, guideCenter, ivBack, ivStar, llData, llStar, mwvMusic,
          tvCalorie, tvMode, tvModeTitle, tvResistance, tvStar, tvTime, tvTimes, tvTimesUnit,
          tvWeight);
    }
    // Only the first missing id is reported. For example, a missing tvWeight is named as
    // "com.pelvitro.android.tuda:id/tvWeight".
    String missingId = rootView.getResources().getResourceName(id);
    // With btnAdd through clFun present and guideCenter absent, id holds R.id.guideCenter here, so
    // the message names that id rather than any later missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
