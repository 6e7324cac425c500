/*
 * Binds the activity_my_research layout to typed references: either inflate it or take an existing
 * root, look up a Button and nine ResearchItemView children by id, and keep them with the
 * ConstraintLayout root in final fields. Both inflate overloads end in bind, which is the single
 * place that checks the views. A caller then reaches the children through the public fields and
 * the root through getRoot.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.ResearchItemView;

public final class ActivityMyResearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFill;

  @NonNull
  public final ResearchItemView rivAge;

  @NonNull
  public final ResearchItemView rivHeight;

  @NonNull
  public final ResearchItemView rivLevel;

  @NonNull
  public final ResearchItemView rivMainTarget;

  @NonNull
  public final ResearchItemView rivPastSports;

  @NonNull
  public final ResearchItemView rivTargetSite;

  @NonNull
  public final ResearchItemView rivTargetWeight;

  @NonNull
  public final ResearchItemView rivWant;

  @NonNull
  public final ResearchItemView rivWeight;

  /**
   * Private, so every instance comes from bind, and only after each argument has been found in the
   * tree.
   */
  private ActivityMyResearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFill,
      @NonNull ResearchItemView rivAge, @NonNull ResearchItemView rivHeight,
      @NonNull ResearchItemView rivLevel, @NonNull ResearchItemView rivMainTarget,
      @NonNull ResearchItemView rivPastSports, @NonNull ResearchItemView rivTargetSite,
      @NonNull ResearchItemView rivTargetWeight, @NonNull ResearchItemView rivWant,
      @NonNull ResearchItemView rivWeight) {
    this.rootView = rootView;
    this.btnFill = btnFill;
    this.rivAge = rivAge;
    this.rivHeight = rivHeight;
    this.rivLevel = rivLevel;
    this.rivMainTarget = rivMainTarget;
    this.rivPastSports = rivPastSports;
    this.rivTargetSite = rivTargetSite;
    this.rivTargetWeight = rivTargetWeight;
    this.rivWant = rivWant;
    this.rivWeight = rivWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params from a container and attaches
    // nothing, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done below with addView; when attachToParent is true the parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyResearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves this block with id still set to the view that failed and skips
    // the constructor; reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.btnFill;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type at this assignment, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      Button btnFill = rootView.findViewById(id);
      if (btnFill == null) {
        break missingId;
      }

      id = R.id.rivAge;
      ResearchItemView rivAge = rootView.findViewById(id);
      if (rivAge == null) {
        break missingId;
      }

      id = R.id.rivHeight;
      ResearchItemView rivHeight = rootView.findViewById(id);
      if (rivHeight == null) {
        break missingId;
      }

      id = R.id.rivLevel;
      ResearchItemView rivLevel = rootView.findViewById(id);
      if (rivLevel == null) {
        break missingId;
      }

      id = R.id.rivMainTarget;
      ResearchItemView rivMainTarget = rootView.findViewById(id);
      if (rivMainTarget == null) {
        break missingId;
      }

      id = R.id.rivPastSports;
      ResearchItemView rivPastSports = rootView.findViewById(id);
      if (rivPastSports == null) {
        break missingId;
      }

      id = R.id.rivTargetSite;
      ResearchItemView rivTargetSite = rootView.findViewById(id);
      if (rivTargetSite == null) {
        break missingId;
      }

      id = R.id.rivTargetWeight;
      ResearchItemView rivTargetWeight = rootView.findViewById(id);
      if (rivTargetWeight == null) {
        break missingId;
      }

      id = R.id.rivWant;
      ResearchItemView rivWant = rootView.findViewById(id);
      if (rivWant == null) {
        break missingId;
      }

      id = R.id.rivWeight;
      ResearchItemView rivWeight = rootView.findViewById(id);
      if (rivWeight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // ClassCastException even after every lookup has passed.
      return new ActivityMyResearchBinding((ConstraintLayout) rootView, btnFill, rivAge, rivHeight,
          rivLevel, rivMainTarget, rivPastSports, rivTargetSite, rivTargetWeight, rivWant,
          rivWeight);
    }
    // Lookups run in a fixed order and stop at the first null, so only one missing view is named;
    // for example, with btnFill and rivAge found but rivHeight absent, id holds R.id.rivHeight and
    // the message ends in "com.pelvitro.android.tuda:id/rivHeight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
