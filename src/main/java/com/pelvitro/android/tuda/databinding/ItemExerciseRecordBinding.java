/*
 * Wraps the item_exercise_record layout, a ConstraintLayout root with a plain separator view and
 * five text views. Inflation goes through either inflate overload into bind, which resolves all
 * six ids in order. The binding is returned only when every id resolves; otherwise bind throws a
 * NullPointerException naming the first missing one.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ItemExerciseRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  private ItemExerciseRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCalorie, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvIntegral, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.line = line;
    this.tvCalorie = tvCalorie;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which keeps the returned view as the record
    // row's root.
    View root = inflater.inflate(R.layout.item_exercise_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The line view is checked first; if it and tvName were both missing, line is the one
      // reported.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root element in the layout, or ClassCastException is
      // thrown.
      return new ItemExerciseRecordBinding((ConstraintLayout) rootView, line, tvCalorie, tvDate,
          tvDuration, tvIntegral, tvName);
    }
    // Reached only after a failed lookup, so id is the resource of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
