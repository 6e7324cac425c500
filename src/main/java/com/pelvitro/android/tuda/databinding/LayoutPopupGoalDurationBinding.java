/*
 * Binds layout_popup_goal_duration, whose root is a FrameLayout rather than a LinearLayout, to its
 * single RecyclerView. The inflate overloads hand the tree to bind. bind returns a binding once
 * rvList is found and otherwise throws a NullPointerException naming the missing id.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class LayoutPopupGoalDurationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private LayoutPopupGoalDurationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupGoalDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupGoalDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the layout params here. Attachment is done explicitly after the check,
    // so bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_popup_goal_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupGoalDurationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast is to FrameLayout, so this binding throws ClassCastException if the layout's
      // top view has another type.
      return new LayoutPopupGoalDurationBinding((FrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
