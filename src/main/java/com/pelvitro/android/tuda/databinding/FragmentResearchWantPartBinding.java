/*
 * Binds the research want part layout: a LinearLayout root holding one RecyclerView, rvList.
 * inflate builds the views and passes the root to bind. bind returns both references or throws
 * NullPointerException naming the missing id.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class FragmentResearchWantPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found only under this binding's root, so other layouts that reuse the id rvList do not affect
   * it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so every instance comes from bind after its lookup succeeds.
   */
  private FragmentResearchWantPartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchWantPartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchWantPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_research_want_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchWantPartBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the list lookup
      // has passed.
      return new FragmentResearchWantPartBinding((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding whose list is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
