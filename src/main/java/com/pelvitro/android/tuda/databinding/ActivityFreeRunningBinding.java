/*
 * Wraps an inflated activity_free_running view tree whose root is a ConstraintLayout, and keeps a
 * typed, final reference to each of the views looked up below. inflate builds the tree and passes
 * its root to bind; bind can also be used alone on a tree inflated elsewhere. bind fetches the ids
 * in declaration order and throws with the resource name of the first absent one, so no returned
 * binding has a null field. getRoot hands back the root for placing on screen.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityFreeRunningBinding implements ViewBinding {
  /**
   * Holds the object bind received, after the cast to ConstraintLayout. It has no id lookup of its
   * own, and callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the other fields, so it is found by findViewById under the root. The
   * root's own type is checked separately by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSlopeAdd;

  @NonNull
  public final ImageView ivSlopeReduce;

  @NonNull
  public final ImageView ivSpeedAdd;

  @NonNull
  public final ImageView ivSpeedReduce;

  @NonNull
  public final ImageView ivStar;

  /**
   * lineBottom and lineTop are typed as plain View, so any view class with those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llStar;

  /**
   * Typed as ProgressBar. A view with id pbGoalProgress of another class makes the assignment in
   * bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ProgressBar pbGoalProgress;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationDes;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvSlopeLevel;

  @NonNull
  public final TextView tvSlopeTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLevel;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind. bind calls this once all lookups have succeeded, so
   * each argument is non-null when stored.
   */
  private ActivityFreeRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull Guideline guideCenter, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivFinish, @NonNull ImageView ivPause,
      @NonNull ImageView ivSlopeAdd, @NonNull ImageView ivSlopeReduce,
      @NonNull ImageView ivSpeedAdd, @NonNull ImageView ivSpeedReduce, @NonNull ImageView ivStar,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout llStar,
      @NonNull ProgressBar pbGoalProgress, @NonNull TextView tvCalorie,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationDes, @NonNull TextView tvEquipment, @NonNull TextView tvGoal,
      @NonNull TextView tvPause, @NonNull TextView tvSlopeLevel, @NonNull TextView tvSlopeTitle,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLevel, @NonNull TextView tvSpeedTitle,
      @NonNull TextView tvSpeedUnit, @NonNull TextView tvStar, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.clData = clData;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivFinish = ivFinish;
    this.ivPause = ivPause;
    this.ivSlopeAdd = ivSlopeAdd;
    this.ivSlopeReduce = ivSlopeReduce;
    this.ivSpeedAdd = ivSpeedAdd;
    this.ivSpeedReduce = ivSpeedReduce;
    this.ivStar = ivStar;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llStar = llStar;
    this.pbGoalProgress = pbGoalProgress;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDuration = tvDuration;
    this.tvDurationDes = tvDurationDes;
    this.tvEquipment = tvEquipment;
    this.tvGoal = tvGoal;
    this.tvPause = tvPause;
    this.tvSlopeLevel = tvSlopeLevel;
    this.tvSlopeTitle = tvSlopeTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLevel = tvSpeedLevel;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStar = tvStar;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value equal to the inflated root even when a parent is
    // passed. The parent, when present, only supplies the layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_free_running, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null or this line
      // throws NullPointerException. The root is added as the parent's last child.
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFreeRunningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets every failed check jump straight past the constructor call to the
    // code that reads id.
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the view that was
      // not found.
      id = R.id.clData;
      ConstraintLayout clData = rootView.findViewById(id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivSlopeAdd;
      ImageView ivSlopeAdd = rootView.findViewById(id);
      if (ivSlopeAdd == null) {
        break missingId;
      }

      id = R.id.ivSlopeReduce;
      ImageView ivSlopeReduce = rootView.findViewById(id);
      if (ivSlopeReduce == null) {
        break missingId;
      }

      id = R.id.ivSpeedAdd;
      ImageView ivSpeedAdd = rootView.findViewById(id);
      if (ivSpeedAdd == null) {
        break missingId;
      }

      id = R.id.ivSpeedReduce;
      ImageView ivSpeedReduce = rootView.findViewById(id);
      if (ivSpeedReduce == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.pbGoalProgress;
      ProgressBar pbGoalProgress = rootView.findViewById(id);
      if (pbGoalProgress == null) {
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

      id = R.id.tvDurationDes;
      TextView tvDurationDes = rootView.findViewById(id);
      if (tvDurationDes == null) {
        break missingId;
      }

      id = R.id.tvEquipment;
      TextView tvEquipment = rootView.findViewById(id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = rootView.findViewById(id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvSlopeLevel;
      TextView tvSlopeLevel = rootView.findViewById(id);
      if (tvSlopeLevel == null) {
        break missingId;
      }

      id = R.id.tvSlopeTitle;
      TextView tvSlopeTitle = rootView.findViewById(id);
      if (tvSlopeTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedLevel;
      TextView tvSpeedLevel = rootView.findViewById(id);
      if (tvSpeedLevel == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      TextView tvSpeedTitle = rootView.findViewById(id);
      if (tvSpeedTitle == null) {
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

      // Last lookup: passing this check means all of the ids above were found.
      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown here, after every child lookup has already passed.
      return new ActivityFreeRunningBinding((ConstraintLayout) rootView, clData, guideCenter,
          guideEnd, guideStart, ivFinish, ivPause, ivSlopeAdd, ivSlopeReduce, ivSpeedAdd,
          ivSpeedReduce, ivStar, lineBottom, lineTop, llStar, pbGoalProgress, tvCalorie, tvDistance,
          tvDistanceUnit, tvDuration, tvDurationDes, tvEquipment, tvGoal, tvPause, tvSlopeLevel,
          tvSlopeTitle, tvSpeed, tvSpeedLevel, tvSpeedTitle, tvSpeedUnit, tvStar, tvTimer);
    }
    // Resolves the int id to its resource name, whose entry part matches the missing id (such as
    // tvTimer), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so bind never returns null or a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
