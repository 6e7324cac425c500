/*
 * Binds the dialog_survey_tip layout: a ConstraintLayout root holding two buttons, an inner
 * ConstraintLayout, a close image and a title. inflate builds the tree and hands it to bind. bind
 * may also be called directly on a view inflated elsewhere, provided that view's root is a
 * ConstraintLayout. The five lookups run in a fixed order, and the first failure aborts the rest
 * with a NullPointerException naming that ID.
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

import com.pelvitro.android.tuda.R;

public final class DialogSurveyTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnSkip;

  /**
   * Found by ID inside the root; it is a separate container from the root, even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDonate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance with all five views set.
   */
  private DialogSurveyTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull Button btnSkip, @NonNull ConstraintLayout clDonate, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnSkip = btnSkip;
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
  public static DialogSurveyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_survey_tip, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Each lookup that returns null leaves this block early, with id naming the view that failed.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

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

      // The cast needs the root to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new DialogSurveyTipBinding((ConstraintLayout) rootView, btnGo, btnSkip, clDonate,
          ivClose, tvTitle);
    }
    // For example, if clDonate is missing, btnGo and btnSkip have already been found but are
    // dropped, and id equals R.id.clDonate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
