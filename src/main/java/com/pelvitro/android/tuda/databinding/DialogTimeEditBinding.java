/*
 * Binds the dialog_time_edit layout: a ConstraintLayout holding a start button, a close image,
 * three text views and a WheelView picker. The two inflate overloads create the view tree and
 * delegate to bind. bind resolves the six children in field order. A binding exists only when all
 * six were found; otherwise bind throws before the constructor runs.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.pelvitro.android.tuda.R;

public final class DialogTimeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserDef;

  /**
   * findViewById's result is cast to WheelView on assignment, so another widget type under this ID
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final WheelView wvWheel;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private DialogTimeEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView ivClose, @NonNull TextView tvGoal, @NonNull TextView tvTitle,
      @NonNull TextView tvUserDef, @NonNull WheelView wvWheel) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivClose = ivClose;
    this.tvGoal = tvGoal;
    this.tvTitle = tvTitle;
    this.tvUserDef = tvUserDef;
    this.wvWheel = wvWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root; a parent, if given,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_time_edit, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // The first null result breaks to the throw below, and id keeps that view's ID.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = rootView.findViewById(id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserDef;
      TextView tvUserDef = rootView.findViewById(id);
      if (tvUserDef == null) {
        break missingId;
      }

      id = R.id.wvWheel;
      WheelView wvWheel = rootView.findViewById(id);
      if (wvWheel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogTimeEditBinding((ConstraintLayout) rootView, btnStart, ivClose, tvGoal,
          tvTitle, tvUserDef, wvWheel);
    }
    // For example, if tvUserDef is missing, the four views before it are discarded, wvWheel is
    // never looked up, and the message names tvUserDef.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
