/*
 * Binds the donate-result dialog layout to a root ConstraintLayout and three children: a nested
 * ConstraintLayout, an ImageView and a TextView. bind finds each by id in order and throws on the
 * first missing one. The inflate overloads wrap LayoutInflater and delegate to bind.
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

public final class DialogDonateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDonate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogDonateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDonate, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDonate = clDonate;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_donate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonateResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // findViewById also checks rootView itself, not only its descendants.
      id = R.id.clDonate;
      ConstraintLayout clDonate = rootView.findViewById(id);
      if (clDonate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new DialogDonateResultBinding((ConstraintLayout) rootView, clDonate, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the last id tried before the break makes the failure message point at a
    // specific view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
