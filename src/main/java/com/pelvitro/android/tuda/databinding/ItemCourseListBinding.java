/*
 * Wraps the item_course_list layout with the same five child views and types as the course item
 * binding, inflated from a different layout. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up each id within that root only, so equal id names in other
 * layouts do not interfere, and it throws on the first missing view rather than returning a
 * partial binding.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ItemCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseType, @NonNull ImageView ivImage, @NonNull TextView tvCalorie,
      @NonNull TextView tvLevel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCourseType = ivCourseType;
    this.ivImage = ivImage;
    this.tvCalorie = tvCalorie;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this item's root; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_course_list, parent, false);
    if (attachToParent) {
      // Manual attachment happens before bind, and it requires a non-null parent when the flag is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked in this order; the first null result stops the remaining lookups and goes to the
      // throw below.
      id = R.id.ivCourseType;
      ImageView ivCourseType = rootView.findViewById(id);
      if (ivCourseType == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCourseListBinding((ConstraintLayout) rootView, ivCourseType, ivImage,
          tvCalorie, tvLevel, tvTitle);
    }
    // Only a break reaches this point, so id is always the resource that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
