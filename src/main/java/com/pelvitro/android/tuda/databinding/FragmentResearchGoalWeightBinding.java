/*
 * Binds the research goal weight layout, which needs a LinearLayout root with a RuleView,
 * rvWeight, and a TextView, tvWeight. inflate builds the views and passes the root to bind. bind
 * checks the two ids in that order and returns a binding or throws NullPointerException naming the
 * first one missing.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.RuleView;

public final class FragmentResearchGoalWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from findViewById as the custom RuleView type, so a view with this id of another
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final RuleView rvWeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so both child references always come from a successful bind.
   */
  private FragmentResearchGoalWeightBinding(@NonNull LinearLayout rootView,
      @NonNull RuleView rvWeight, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.rvWeight = rvWeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchGoalWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchGoalWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_research_goal_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchGoalWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names rvWeight, not tvWeight.
      id = R.id.rvWeight;
      RuleView rvWeight = rootView.findViewById(id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentResearchGoalWeightBinding((LinearLayout) rootView, rvWeight, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding missing either view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
