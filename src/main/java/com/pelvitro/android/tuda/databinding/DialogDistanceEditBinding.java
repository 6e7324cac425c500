/*
 * Binds the distance-edit dialog layout, giving typed access to its root ConstraintLayout and six
 * children, one of them a WheelView from the contrarywind wheel library. Inflating goes through
 * bind, which looks each child up by id and throws on the first missing one. The fields are final
 * and set only by the private constructor.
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

public final class DialogDistanceEditBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding contract requires; typed to match the cast in bind.
   */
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

  @NonNull
  public final WheelView wvWheel;

  private DialogDistanceEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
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
  public static DialogDistanceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistanceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens
    // separately so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_distance_edit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException, so
      // callers must pair them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistanceEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error reports whichever
    // comes first in this sequence, e.g. btnStart before wvWheel.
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
      // The generic findViewById result is cast to WheelView at this assignment; a view of another
      // class under this id throws ClassCastException.
      WheelView wvWheel = rootView.findViewById(id);
      if (wvWheel == null) {
        break missingId;
      }

      return new DialogDistanceEditBinding((ConstraintLayout) rootView, btnStart, ivClose, tvGoal,
          tvTitle, tvUserDef, wvWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the int id, goes into the message so a failed bind can be traced to
    // the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
