/*
 * Binds the research height and weight layout: a LinearLayout root with two scale views, rvHeight
 * and rvWeight, and two TextViews, tvHeight and tvWeight. inflate builds the views and passes the
 * root to bind. bind looks up all four ids in that fixed order and returns a binding with every
 * field set, or throws NullPointerException naming the first missing id.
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
import com.pelvitro.android.tuda.views.HeightRuleView;
import com.pelvitro.android.tuda.views.RuleView;

public final class FragmentResearchHeightWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as HeightRuleView while rvWeight is a RuleView, so swapping the two in the layout makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final HeightRuleView rvHeight;

  @NonNull
  public final RuleView rvWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so all four child references always come from bind after its checks pass.
   */
  private FragmentResearchHeightWeightBinding(@NonNull LinearLayout rootView,
      @NonNull HeightRuleView rvHeight, @NonNull RuleView rvWeight, @NonNull TextView tvHeight,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.rvHeight = rvHeight;
    this.rvWeight = rvWeight;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchHeightWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and no container's layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchHeightWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays under the flag below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_research_height_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws only after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResearchHeightWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookup order matters for the report: if rvHeight and tvWeight are both missing, only
      // rvHeight's id appears in the exception.
      id = R.id.rvHeight;
      HeightRuleView rvHeight = rootView.findViewById(id);
      if (rvHeight == null) {
        break missingId;
      }

      id = R.id.rvWeight;
      RuleView rvWeight = rootView.findViewById(id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new FragmentResearchHeightWeightBinding((LinearLayout) rootView, rvHeight, rvWeight,
          tvHeight, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller sees a binding with any of the four views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
