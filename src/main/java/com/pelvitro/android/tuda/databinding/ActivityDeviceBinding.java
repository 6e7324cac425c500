/*
 * Gives typed references to fifteen views of the activity_device layout: four ConstraintLayout
 * containers, three Guidelines and eight TextViews, plus the root. inflate creates the view tree
 * and hands it to bind, which resolves each id in a fixed order and stops at the first one it
 * cannot find. Only a complete set of lookups reaches the private constructor, so callers get
 * either a binding whose public fields are all non-null or a NullPointerException naming the
 * missing id. The binding keeps no state other than these final references.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot; it is the view bind was called with, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEllipticalMachine;

  @NonNull
  public final ConstraintLayout clPowerPump;

  @NonNull
  public final ConstraintLayout clTreadmill;

  @NonNull
  public final ConstraintLayout clWatch;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView tvEllipticalState;

  @NonNull
  public final TextView tvEllipticalTitle;

  @NonNull
  public final TextView tvPowerState;

  @NonNull
  public final TextView tvPowerTitle;

  @NonNull
  public final TextView tvTreadmillState;

  @NonNull
  public final TextView tvTreadmillTitle;

  @NonNull
  public final TextView tvWatchState;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; many
   * parameters share a type, so a swapped argument in the call at the end of bind would still
   * compile and quietly attach the wrong view to a field.
   */
  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEllipticalMachine, @NonNull ConstraintLayout clPowerPump,
      @NonNull ConstraintLayout clTreadmill, @NonNull ConstraintLayout clWatch,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull TextView tvEllipticalState, @NonNull TextView tvEllipticalTitle,
      @NonNull TextView tvPowerState, @NonNull TextView tvPowerTitle,
      @NonNull TextView tvTreadmillState, @NonNull TextView tvTreadmillTitle,
      @NonNull TextView tvWatchState, @NonNull TextView tvWatchTitle) {
    this.rootView = rootView;
    this.clEllipticalMachine = clEllipticalMachine;
    this.clPowerPump = clPowerPump;
    this.clTreadmill = clTreadmill;
    this.clWatch = clWatch;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.tvEllipticalState = tvEllipticalState;
    this.tvEllipticalTitle = tvEllipticalTitle;
    this.tvPowerState = tvPowerState;
    this.tvPowerTitle = tvPowerTitle;
    this.tvTreadmillState = tvTreadmillState;
    this.tvTreadmillTitle = tvTreadmillTitle;
    this.tvWatchState = tvWatchState;
    this.tvWatchTitle = tvWatchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout stored at construction; callers pass this to setContentView or
    // add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false; attaching, when asked for, is done by addView below,
    // and with attachToParent true a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout lacking any required id fails here, at
    // inflation, and not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first null, so if both clEllipticalMachine
      // and clWatch are absent, only clEllipticalMachine is reported.
      id = R.id.clEllipticalMachine;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view with this id but of another class throws ClassCastException instead of
      // yielding null.
      ConstraintLayout clEllipticalMachine = rootView.findViewById(id);
      if (clEllipticalMachine == null) {
        break missingId;
      }

      id = R.id.clPowerPump;
      ConstraintLayout clPowerPump = rootView.findViewById(id);
      if (clPowerPump == null) {
        break missingId;
      }

      id = R.id.clTreadmill;
      ConstraintLayout clTreadmill = rootView.findViewById(id);
      if (clTreadmill == null) {
        break missingId;
      }

      id = R.id.clWatch;
      ConstraintLayout clWatch = rootView.findViewById(id);
      if (clWatch == null) {
        break missingId;
      }

      // The Guidelines are required in the same way as the visible views, so removing one from the
      // layout makes bind throw.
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

      id = R.id.tvEllipticalState;
      TextView tvEllipticalState = rootView.findViewById(id);
      if (tvEllipticalState == null) {
        break missingId;
      }

      id = R.id.tvEllipticalTitle;
      TextView tvEllipticalTitle = rootView.findViewById(id);
      if (tvEllipticalTitle == null) {
        break missingId;
      }

      id = R.id.tvPowerState;
      TextView tvPowerState = rootView.findViewById(id);
      if (tvPowerState == null) {
        break missingId;
      }

      id = R.id.tvPowerTitle;
      TextView tvPowerTitle = rootView.findViewById(id);
      if (tvPowerTitle == null) {
        break missingId;
      }

      id = R.id.tvTreadmillState;
      TextView tvTreadmillState = rootView.findViewById(id);
      if (tvTreadmillState == null) {
        break missingId;
      }

      id = R.id.tvTreadmillTitle;
      TextView tvTreadmillTitle = rootView.findViewById(id);
      if (tvTreadmillTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchState;
      TextView tvWatchState = rootView.findViewById(id);
      if (tvWatchState == null) {
        break missingId;
      }

      id = R.id.tvWatchTitle;
      TextView tvWatchTitle = rootView.findViewById(id);
      if (tvWatchTitle == null) {
        break missingId;
      }

      // Reached only if all fifteen lookups found a view; the cast to ConstraintLayout fails with
      // ClassCastException if the root of the layout is of another type.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, clEllipticalMachine, clPowerPump,
          clTreadmill, clWatch, guideCenter, guideEnd, guideStart, tvEllipticalState,
          tvEllipticalTitle, tvPowerState, tvPowerTitle, tvTreadmillState, tvTreadmillTitle,
          tvWatchState, tvWatchTitle);
    }
    // id still holds the value set just before the failing lookup, because every break leaves the
    // labeled block right after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
