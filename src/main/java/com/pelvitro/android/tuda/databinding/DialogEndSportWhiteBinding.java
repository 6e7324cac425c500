/*
 * Gives typed access to the dialog_end_sport_white layout: a LinearLayout root holding a finish
 * button, a food image and five text views. Both inflate overloads build the view tree and then
 * call bind. bind can also be called directly on a view that was inflated elsewhere. bind resolves
 * every child once, in a fixed order, and either returns a complete binding or throws, so the
 * public fields are never null once an instance exists.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once.
 */
public final class DialogEndSportWhiteBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, already cast to LinearLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUnit;

  private DialogEndSportWhiteBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull ImageView ivFood, @NonNull TextView tvCalorie, @NonNull TextView tvDuration,
      @NonNull TextView tvFood, @NonNull TextView tvStar, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivFood = ivFood;
    this.tvCalorie = tvCalorie;
    this.tvDuration = tvDuration;
    this.tvFood = tvFood;
    this.tvStar = tvStar;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndSportWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndSportWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root itself; when a parent is
    // given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_end_sport_white, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is then added by hand
    // so that bind still receives the inflated root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndSportWhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Any missing view breaks out of this labeled block to the throw below, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ivFood;
      ImageView ivFood = rootView.findViewById(id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFood;
      TextView tvFood = rootView.findViewById(id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogEndSportWhiteBinding((LinearLayout) rootView, btnFinish, ivFood, tvCalorie,
          tvDuration, tvFood, tvStar, tvUnit);
    }
    // Reached only through a break. For example, if tvStar is absent, id still equals R.id.tvStar,
    // getResourceName returns a full name ending in id/tvStar, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
