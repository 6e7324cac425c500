/*
 * Binds the dialog_gender_select layout. Its root is a ConstraintLayout holding three
 * ConstraintLayout rows, a close image and four text views. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, and then call bind. bind looks the
 * eight children up in field order, so a layout missing several of them reports only the first one
 * in that order.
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

public final class DialogGenderSelectBinding implements ViewBinding {
  /**
   * The same object that was given to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three row containers are typed as ConstraintLayout; their text labels are bound separately
   * as tvFemale, tvMale and tvOther.
   */
  @NonNull
  public final ConstraintLayout clFemale;

  @NonNull
  public final ConstraintLayout clMale;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, once all eight views have resolved.
   */
  private DialogGenderSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFemale, @NonNull ConstraintLayout clMale,
      @NonNull ConstraintLayout clOther, @NonNull ImageView ivClose, @NonNull TextView tvFemale,
      @NonNull TextView tvMale, @NonNull TextView tvOther, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFemale = clFemale;
    this.clMale = clMale;
    this.clOther = clOther;
    this.ivClose = ivClose;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the new root and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_gender_select, parent, false);
    // parent must be non-null when attachToParent is true; adding the root here keeps bind working
    // on the root view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw, and id keeps the ID that failed.
    missingId: {
      id = R.id.clFemale;
      ConstraintLayout clFemale = rootView.findViewById(id);
      if (clFemale == null) {
        break missingId;
      }

      id = R.id.clMale;
      ConstraintLayout clMale = rootView.findViewById(id);
      if (clMale == null) {
        break missingId;
      }

      id = R.id.clOther;
      ConstraintLayout clOther = rootView.findViewById(id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DialogGenderSelectBinding((ConstraintLayout) rootView, clFemale, clMale, clOther,
          ivClose, tvFemale, tvMale, tvOther, tvTitle);
    }
    // For example, if tvOther is absent, the six views found before it are discarded, id equals
    // R.id.tvOther, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
