/*
 * Binds the research want layout: a LinearLayout root with one RecyclerView, rvList. inflate
 * builds the views and passes the root to bind. bind returns a binding with both, or throws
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

public final class FragmentResearchWantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Searched for only inside this binding's own root, so other layouts that use the id rvList do
   * not interfere.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Private; only bind creates instances, and only once the list has been found.
   */
  private FragmentResearchWantBinding(@NonNull LinearLayout rootView,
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
  public static FragmentResearchWantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root free for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchWantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done separately and only when asked.
    View root = inflater.inflate(R.layout.fragment_research_want, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchWantBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // NullPointerException below.
      return new FragmentResearchWantBinding((LinearLayout) rootView, rvList);
    }
    // Gives e.g. "com.pelvitro.android.tuda:id/rvList" when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the list is missing, so a returned binding always has a non-null rvList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
