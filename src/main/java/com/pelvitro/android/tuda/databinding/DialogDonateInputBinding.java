/*
 * Binds the donate-input dialog layout, holding its root ConstraintLayout and six children, among
 * them a second ConstraintLayout, an AppCompatEditText and a LinearLayout. The inflate overloads
 * produce the view and hand it to bind. bind resolves each child by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id that was not found.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogDonateInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout kept apart from rootView; bind looks it up by its own id rather than reusing
   * the root.
   */
  @NonNull
  public final ConstraintLayout clDonate;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDonate;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each view has passed its null check, so every public field is
   * non-null once constructed.
   */
  private DialogDonateInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDonate, @NonNull AppCompatEditText etInput,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDonate, @NonNull TextView tvPoints,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDonate = clDonate;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llDonate = llDonate;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself. A given parent
    // still generates its layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_donate_input, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonateInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing, e.g. clDonate and tvTitle
      // both absent reports clDonate.
      id = R.id.clDonate;
      ConstraintLayout clDonate = rootView.findViewById(id);
      if (clDonate == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDonate;
      LinearLayout llDonate = rootView.findViewById(id);
      if (llDonate == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogDonateInputBinding((ConstraintLayout) rootView, clDonate, etInput, ivClose,
          llDonate, tvPoints, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the resolved resource name so the failing view can be found in
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
