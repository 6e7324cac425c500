/*
 * Binds the dialog_time_user_defined layout: a ConstraintLayout root with three text views and
 * three WheelView pickers bound as wvWheelHour, wvWheelMin and wvWheelSecond. inflate produces the
 * view tree and always passes it to bind. bind checks the six IDs in order and returns a binding
 * only when every one resolves. No Button is bound, since every field is either a TextView or a
 * WheelView.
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

import com.contrarywind.view.WheelView;
import com.pelvitro.android.tuda.R;

public final class DialogTimeUserDefinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three wheels are distinct views with distinct IDs; bind checks the hour wheel first, then
   * the minute wheel, then the second wheel.
   */
  @NonNull
  public final WheelView wvWheelHour;

  @NonNull
  public final WheelView wvWheelMin;

  @NonNull
  public final WheelView wvWheelSecond;

  /**
   * Private, so every field is guaranteed non-null by the lookups in bind.
   */
  private DialogTimeUserDefinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull WheelView wvWheelHour, @NonNull WheelView wvWheelMin,
      @NonNull WheelView wvWheelSecond) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvWheelHour = wvWheelHour;
    this.wvWheelMin = wvWheelMin;
    this.wvWheelSecond = wvWheelSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeUserDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeUserDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_time_user_defined, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeUserDefinedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // A missing view leaves this labeled block early, with id set to that view's ID.
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvWheelHour;
      WheelView wvWheelHour = rootView.findViewById(id);
      if (wvWheelHour == null) {
        break missingId;
      }

      id = R.id.wvWheelMin;
      WheelView wvWheelMin = rootView.findViewById(id);
      if (wvWheelMin == null) {
        break missingId;
      }

      id = R.id.wvWheelSecond;
      WheelView wvWheelSecond = rootView.findViewById(id);
      if (wvWheelSecond == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new DialogTimeUserDefinedBinding((ConstraintLayout) rootView, tvClose, tvSure, tvTitle,
          wvWheelHour, wvWheelMin, wvWheelSecond);
    }
    // For example, if wvWheelMin is absent, wvWheelHour has already been found but no binding is
    // built; id equals R.id.wvWheelMin, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
