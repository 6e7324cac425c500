/*
 * Binds the edit-weight dialog layout, holding its root ConstraintLayout and six children: a
 * Button, two text inputs, an ImageView and two LinearLayouts. The inflate overloads produce the
 * view and delegate to bind. bind looks up each child by id in a fixed order and constructs the
 * binding. If any lookup fails, it throws a NullPointerException naming that id.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogEditWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as plain EditText, unlike etWeight, which is an AppCompatEditText; bind casts each
   * lookup to the matching field type.
   */
  @NonNull
  public final EditText etHeight;

  @NonNull
  public final AppCompatEditText etWeight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  private DialogEditWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etHeight,
      @NonNull AppCompatEditText etWeight, @NonNull ImageView ivClose,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.ivClose = ivClose;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_edit_weight, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etHeight;
      // findViewById is generic, so its result is cast to EditText at this assignment and throws
      // ClassCastException if the view under this id is of an unrelated class.
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etWeight;
      AppCompatEditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; binding any other view class throws
      // ClassCastException.
      return new DialogEditWeightBinding((ConstraintLayout) rootView, btnConfirm, etHeight,
          etWeight, ivClose, llHeight, llWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name rather than the int id, so the message names the layout entry that
    // was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
